/*
 * Gives each setup screen one frame: onCreateView inflates the setup layout and adds the
 * subclass's instruction view, up to two buttons and, if asked, a close button. Subclasses
 * override the text, layout and click hooks. The protected helpers forward to the hosting
 * PinPlusSetupActivity, so every screen shares its mode, reader type and failure counter.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;

/**
 * One screen of the reader setup: an instruction view from the subclass above up to two buttons
 * (a text of 0 leaves a button out), and a close button when asked for. Hosted by
 * {@link PinPlusSetupActivity}.
 */
public abstract class PinPlusSetupFragment extends Fragment
{
	/**
	 * Read only in onCreateView, so it must be set before the view is made; it is not saved, so a
	 * recreated fragment starts with false.
	 */
	private boolean mShowCloseButton;

	protected abstract View createInstructionView(ViewGroup parent);

	protected int getLeftButtonText()
	{
		return 0;
	}

	protected int getRightButtonText()
	{
		return 0;
	}

	protected int getLeftButtonLayout()
	{
		return R.layout.button_setup_primary;
	}

	protected int getRightButtonLayout()
	{
		return R.layout.button_setup_primary;
	}

	protected void handleLeftButtonClick()
	{
	}

	protected void handleRightButtonClick()
	{
	}

	public void setShowCloseButton(boolean showCloseButton)
	{
		mShowCloseButton = showCloseButton;
	}

	protected void resetFragmentCounter()
	{
		setupActivity().resetFragmentCounter();
	}

	protected void attemptConnection(ConnectionMode connectionMode)
	{
		setupActivity().attemptConnection(connectionMode);
	}

	protected ConnectionMode getConnectionMode()
	{
		return setupActivity().getConnectionMode();
	}

	protected ReaderType getReaderType()
	{
		return setupActivity().getReaderType();
	}

	private PinPlusSetupActivity setupActivity()
	{
		// Before attach or after detach this is null and the helpers throw; a host of another
		// class throws ClassCastException.
		return (PinPlusSetupActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_setup, container, false);
		ViewGroup instructions = root.findViewById(R.id.container_instructions);
		// createInstructionView must return a view with no parent, because addView throws for one
		// that already has a parent.
		instructions.addView(createInstructionView(instructions));

		ViewGroup buttons = root.findViewById(R.id.container_buttons);
		addButton(inflater, buttons, getLeftButtonLayout(), getLeftButtonText(), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handleLeftButtonClick();
			}
		});
		addButton(inflater, buttons, getRightButtonLayout(), getRightButtonText(), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handleRightButtonClick();
			}
		});

		if (mShowCloseButton)
		{
			// Passing root as the parent attaches the close button to root at once.
			inflater.inflate(R.layout.button_close, root);
		}
		return root;
	}

	private static void addButton(LayoutInflater inflater, ViewGroup parent, int layout, int text,
		View.OnClickListener listener)
	{
		// Both texts default to 0, so a screen shows only the buttons it names.
		if (text == 0)
		{
			return;
		}
		TextView button = (TextView) inflater.inflate(layout, parent, false);
		button.setText(text);
		button.setOnClickListener(listener);
		parent.addView(button);
	}
}
