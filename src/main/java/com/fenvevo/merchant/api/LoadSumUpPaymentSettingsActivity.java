/*
 * Builds its layout in code: a label showing the reader's name, serial number and battery level,
 * and a button that clears the stored terminal settings. With no reader it shows "none" and opens
 * the reader setup screen. When setup reports success it recreates itself, so onCreate runs again
 * and finds the reader. The caller gets RESULT_OK whatever happens.
 */
package com.fenvevo.merchant.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.cardreader.ReaderLibManager;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;

/** Card reader settings for an app: shows the reader in use and forgets it on request. */
public class LoadSumUpPaymentSettingsActivity extends AppCompatActivity
{
	/**
	 * Matched only in onActivityResult; it only needs to be distinct from other request codes this
	 * activity uses.
	 */
	private static final int REQUEST_READER_SETUP = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final ReaderLibManager readerManager = CoreState.Instance().get(ReaderLibManager.class);
		final TextView reader = new TextView(this);
		Button forget = new Button(this);
		forget.setText(R.string.sumup_reader_settings_forget);
		forget.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The label changes to "none" at once, without reading the reader info again.
				SumUpAPI.clearCardTerminalSettings();
				reader.setText(R.string.sumup_reader_settings_none);
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(reader);
		layout.addView(forget);
		setContentView(layout);

		// Waking first lets a stored reader be connected again before getDeviceInfo is checked.
		readerManager.wakePinPlusDevice();
		CardReaderDeviceInfo info = readerManager.getDeviceInfo();
		if (info != null)
		{
			reader.setText(getString(R.string.sumup_reader_settings_reader, info.getDeviceName(), info.getSerialNumber(),
				info.getBatteryLevel()));
		}
		else
		{
			reader.setText(R.string.sumup_reader_settings_none);
			startActivityForResult(new Intent(this, PinPlusSetupActivity.class), REQUEST_READER_SETUP);
		}
		setResult(Activity.RESULT_OK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_READER_SETUP && resultCode == Activity.RESULT_OK)
		{
			// recreate reruns onCreate, which now finds the connected reader and shows it.
			recreate();
		}
	}
}
