/*
 * Runs the card reader setup as a wizard: one activity swaps full-screen fragments while a
 * CardReaderSetupController connects and reports back through the Listener callbacks. Screens call
 * the public methods to move on, and the activity picks the next screen from each outcome. The
 * reader type and connection mode come from the launch extras or the preferences. A failure
 * counter and the Bluetooth-toggled flag choose between the first-time and the repeated
 * troubleshooting screens. The controller lives from onCreate to onDestroy.
 */
package com.fenvevo.merchant.ui.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.LogType;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.controllers.CardReaderSetupController;
import com.fenvevo.merchant.events.PythiaLogEvent;
import com.fenvevo.merchant.location.LocationManager;
import com.fenvevo.merchant.managers.PreferencesManager;
import com.fenvevo.merchant.ui.Fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusBtScanFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusBtSmartErrorFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusBtToggleFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusCableModeQuestionFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusConnectCableFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusConnectFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusConnectionSuccessFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusFirmwareUploadCancelledFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusNoAirUsbDeviceFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusNoAudioCableFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusNoLocationFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusNoUsbCableFragment;
import com.fenvevo.merchant.ui.Fragments.PinPlusPowerOnFragment;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a card reader up: asks to power it on, connects over Bluetooth or by cable (USB for the
 * Air, the audio jack for the GMX), updates its firmware when it is behind, and walks the user
 * through the troubleshooting screens when the connection fails. Ends with RESULT_OK once the
 * reader is connected.
 */
public class PinPlusSetupActivity extends AppCompatActivity implements CardReaderSetupController.Listener
{
	public static final String EXTRA_READER_TYPE = "reader_type";
	public static final String EXTRA_CONNECTION_MODE = "connection_mode";

	private ReaderType mReaderType;
	private ConnectionMode mConnectionMode;
	/** Failed connection attempts since the last reset; picks the troubleshooting screen. */
	private int mFragmentCounter;
	/**
	 * Set by the toggle screen; once it is true, a first Bluetooth failure skips the toggle
	 * screen.
	 */
	private boolean mWasBluetoothToggled;
	private CardReaderSetupController mController;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ReaderType readerType = (ReaderType) getIntent().getSerializableExtra(EXTRA_READER_TYPE);
		ConnectionMode mode = (ConnectionMode) getIntent().getSerializableExtra(EXTRA_CONNECTION_MODE);
		// mReaderType must be set before storedConnectionMode runs, because that method reads it;
		// with no extras, the Air and its stored mode are used.
		mReaderType = readerType != null ? readerType : ReaderType.PINPLUS_AIR;
		mConnectionMode = mode != null ? mode : storedConnectionMode();
		mController = new CardReaderSetupController(this, this);
		// After recreation the fragment manager restores the current screen, so the power-on
		// screen is added only on a fresh start.
		if (savedInstanceState == null)
		{
			show(new PinPlusPowerOnFragment());
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mController.release();
	}

	/** The Air's mode follows the device; the GMX keeps the mode it was last set up in (cable at first). */
	private ConnectionMode storedConnectionMode()
	{
		PreferencesManager preferences = CoreState.Instance().get(PreferencesManager.class);
		if (mReaderType != ReaderType.PINPLUS_GMX)
		{
			return preferences.getPinPlusAirConnectionMode();
		}
		ConnectionMode mode = preferences.getPinPlusGmxConnectionMode();
		// A GMX that was never set up gets CABLE: NOT_SET maps to CABLE, and a stored
		// BLUETOOTH_SMART stays as it is.
		return mode == ConnectionMode.NOT_SET ? ConnectionMode.CABLE : mode;
	}

	private void show(Fragment fragment)
	{
		// Allowing state loss lets callbacks that arrive after onSaveInstanceState still switch
		// screens; such a switch may be lost on restore.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
	}

	public ReaderType getReaderType()
	{
		return mReaderType;
	}

	public ConnectionMode getConnectionMode()
	{
		return mConnectionMode;
	}

	public void resetFragmentCounter()
	{
		mFragmentCounter = 0;
	}

	/** Connects in the given mode; payments need a recent location, so that comes first. */
	public void attemptConnection(ConnectionMode connectionMode)
	{
		// Stored first, so screens that read getConnectionMode retry in this mode even when the
		// location check stops here.
		mConnectionMode = connectionMode;
		LocationManager locationManager = CoreState.Instance().get(LocationManager.class);
		// Without a recent location no connection starts; the next try has to go through
		// attemptConnection again.
		if (!locationManager.hasRecentLocation())
		{
			locationManager.startLocationScanning();
			show(new PinPlusNoLocationFragment());
			return;
		}
		// Bluetooth works for either reader; the cable is the audio jack for the GMX and USB for
		// every other type.
		if (connectionMode == ConnectionMode.BLUETOOTH_SMART)
		{
			// The screen is shown before the controller starts, so a callback that comes at once
			// replaces it, and not the other way round.
			show(new PinPlusBtScanFragment());
			mController.connectBluetooth(mReaderType);
		}
		else if (mReaderType == ReaderType.PINPLUS_GMX)
		{
			show(new PinPlusConnectCableFragment());
			mController.connectAudioJack();
		}
		else
		{
			show(new PinPlusConnectFragment());
			mController.connectUsb();
		}
	}

	@Override
	public void onReaderConnected(CardReaderDeviceInfo info)
	{
		// Outdated firmware skips the success screen; retryUpdate uploads now, or reconnects
		// first.
		if (mController.needsFirmwareUpdate(info))
		{
			retryUpdate();
			return;
		}
		Bundle args = new Bundle();
		args.putString(PinPlusConnectionSuccessFragment.EXTRA_FIRMWARE_VERSION, info.getFirmwareVersionString());
		PinPlusConnectionSuccessFragment success = new PinPlusConnectionSuccessFragment();
		success.setArguments(args);
		show(success);
	}

	@Override
	public void onReaderConnectionFailed(CardReaderSetupController.Failure failure)
	{
		switch (failure)
		{
			// Example: after a reset, the first failure makes the counter 1 and, if Bluetooth was
			// not toggled, shows the toggle screen; the second makes it 2 and shows the error
			// screen. The count rises even when Bluetooth was toggled.
			case BLUETOOTH:
				// Toggling Bluetooth comes first; once that was tried, the error screen offers help.
				show(++mFragmentCounter == 1 && !mWasBluetoothToggled
					? new PinPlusBtToggleFragment() : new PinPlusBtSmartErrorFragment());
				break;
			case NO_AUDIO_CABLE:
				show(new PinPlusNoAudioCableFragment());
				break;
			case NO_AUDIO_ANSWER:
				// The counter is shared with the Bluetooth case, so this asks the cable question
				// only on the first counted failure since the last reset.
				show(++mFragmentCounter == 1 ? new PinPlusCableModeQuestionFragment() : new PinPlusErrorFragment());
				break;
			case NO_USB_DEVICE:
				show(new PinPlusNoUsbCableFragment());
				break;
			case NO_AIR_USB_DEVICE:
				show(new PinPlusNoAirUsbDeviceFragment());
				break;
			default:
				show(new PinPlusErrorFragment());
				break;
		}
	}

	@Override
	public void onFirmwareUpdateFailed()
	{
		show(new PinPlusFirmwareUploadFailedFragment());
	}

	/** Loads the firmware; a reader that dropped the link after a failed update is reconnected first. */
	public void retryUpdate()
	{
		show(new PinPlusFirmwareUploadOngoingFragment());
		// Without a link, the Bluetooth reconnect ends in onReaderConnected, which calls this
		// again, now connected, if the firmware is still behind.
		if (mController.isConnected())
		{
			mController.updateFirmware();
		}
		else
		{
			mController.connectBluetooth(mReaderType);
		}
	}

	public void showConfirmCancelFWUpdateDialog()
	{
		// Yes cancels the upload in the controller and shows the cancelled screen; no only closes
		// the dialog.
		new AlertDialog.Builder(this)
			.setMessage(R.string.sumup_pp_setup_firmware_update_cancel_question)
			.setPositiveButton(R.string.sumup_btn_yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					mController.cancelFirmwareUpdate();
					show(new PinPlusFirmwareUploadCancelledFragment());
				}
			})
			.setNegativeButton(R.string.sumup_btn_no, null)
			.show();
	}

	public void showBtHelpScreen()
	{
		show(new PinPlusBtMoreHelpFragment());
	}

	public void showPinPlusMoreHelp()
	{
		show(new PinPlusBtMoreHelpFragment());
	}

	public void switchGmxConnectionMode()
	{
		// Resets the counter so the new mode starts at its first-time screens, and stores the mode
		// so later GMX setups open in it.
		resetFragmentCounter();
		// CABLE becomes BLUETOOTH_SMART; any other mode, NOT_SET included, becomes CABLE.
		ConnectionMode mode = mConnectionMode == ConnectionMode.CABLE ? ConnectionMode.BLUETOOTH_SMART : ConnectionMode.CABLE;
		CoreState.Instance().get(PreferencesManager.class).setPinPlusGmxConnectionMode(mode);
		attemptConnection(mode);
	}

	public boolean isNotPinPlusLite()
	{
		return !CoreState.Instance().get(PreferencesManager.class).getPinPlusIsPinLiteReader();
	}

	public void setWasBluetoothToogled(boolean wasBluetoothToggled)
	{
		mWasBluetoothToggled = wasBluetoothToggled;
	}

	public void buildAndPostBtResetScreenLog(String action)
	{
		// Posts an INFO event bt_reset_screen on the shared bus with two string tags, for example
		// the action and bt_toggled "false".
		Map<String, String> tags = new HashMap<>();
		tags.put("action", action);
		tags.put("bt_toggled", String.valueOf(mWasBluetoothToggled));
		CoreState.getBus().post(new PythiaLogEvent(LogType.INFO, "bt_reset_screen", tags));
	}

	public void onSetupSuccessful()
	{
		// The only setResult in this activity: closing it any other way leaves the default
		// RESULT_CANCELED.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/** The close button (layout button_close) of the setup screens. */
	public void onCloseButtonClicked(View view)
	{
		finish();
	}
}
