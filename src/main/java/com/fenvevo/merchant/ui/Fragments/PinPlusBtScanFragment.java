/*
 * Shows a searching screen while the reader is scanned for, with an animation and a status line
 * that changes every four seconds. createInstructionView creates the text view and the animation
 * controller, so it must run before onResume and onPause, which use both. onResume starts the text
 * cycle and starts the animation after the next layout pass. onPause stops both, so the cycle only
 * runs while the fragment is resumed.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.ui.animations.BtScanAnimationController;

public class PinPlusBtScanFragment extends PinPlusSetupFragment {

	/**
	 * Bound to the main looper so the runnable can touch views; one handler and one runnable are
	 * shared, which lets onPause cancel the pending post with a single removeCallbacks.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created once per fragment, so its index survives pause and resume and the text continues
	 * from where it stopped.
	 */
	Runnable mChangeTextRunnable = new ChangeTextRunnable();

	private BtScanAnimationController mSetupAnimationController;

	private TextView mStatusTextView;
	private ViewGroup mAnimationContainer;

	@Override
	public void onPause() {
		super.onPause();

		mHandler.removeCallbacks(mChangeTextRunnable);

		mSetupAnimationController.stopScanAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();

		cycleText();

		// The animation is started only after a layout pass, so the container has its measured
		// size when the controller animates it.
		mAnimationContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed at the first callback so each resume starts the animation only once,
				// even though layout passes repeat.
				mAnimationContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				mSetupAnimationController.startScanAnimation();
			}
		});
	}

	private void cycleText() {
		// With a 4000 ms delay, the searching text set in createInstructionView stays for 4 s, the
		// first message appears at 4 s, the second at 8 s, and the searching text returns at 12 s.
		long delay = 4000;
		mHandler.postDelayed(mChangeTextRunnable, delay);
	}

	@Override
	protected View createInstructionView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View instructionView = inflater.inflate(R.layout.instruction_bt_scan, parent, false);

		mStatusTextView = (TextView) instructionView.findViewById(R.id.tv_status);
		mStatusTextView.setText(R.string.sumup_pp_setup_searching);

		mAnimationContainer = (ViewGroup) instructionView.findViewById(R.id.container_animation);
		mSetupAnimationController = new BtScanAnimationController();
		mSetupAnimationController.init(mAnimationContainer);

		return instructionView;
	}

	private class ChangeTextRunnable implements Runnable {

		private static final int INSTRUCTIONS_SIZE = 3;
		/**
		 * Cycles 0, 1, 2, 0 and so on; the modulo step below keeps it in that range, so the
		 * default case is not reached.
		 */
		int mInstructionIndex = 0;

		@Override
		public void run() {
			String status;
			switch (mInstructionIndex) {
			case 0:
				status = getString(R.string.sumup_pp_setup_charge_batteries);
				break;
			case 1:
				status = getString(R.string.sumup_pp_setup_check_power);
				break;
			case 2:
				status = getString(R.string.sumup_pp_setup_searching);
				break;
			default:
				throw new IllegalStateException("Unknown index " + mInstructionIndex);
			}

			// The alpha is set to 0 instantly, then the new text fades back in over 500 ms, so
			// each change looks like a fade-in.
			mStatusTextView.animate().setDuration(0).alpha(0).start();
			mStatusTextView.setText(status);
			mStatusTextView.animate().setDuration(500).alpha(1).start();

			mInstructionIndex = (mInstructionIndex + 1) %  INSTRUCTIONS_SIZE;

			// Each run posts the next one, so the cycle keeps going until onPause removes the
			// pending callback.
			cycleText();
		}
	}
}
