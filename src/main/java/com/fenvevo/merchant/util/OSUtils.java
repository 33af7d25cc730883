package com.fenvevo.merchant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;

import java.util.Iterator;

/** Intents of the platform the SDK hands work to. */
public final class OSUtils
{
	private OSUtils()
	{
	}

	/** The USB device plugged into the phone, or null. */
	public static UsbDevice retrieveConnectedUsbDevice(Context context)
	{
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		Iterator<UsbDevice> devices = usbManager.getDeviceList().values().iterator();
		// Only the first device is returned. The device list is a HashMap, so with several devices
		// plugged in, which one comes back is not fixed.
		return devices.hasNext() ? devices.next() : null;
	}

	/** Opens the dialler with the support number. */
	public static void startIntentDialSupportAction(Activity activity)
	{
		String number = CoreState.Instance().get(UserModel.class).getUserVisibleSupportPhoneNumber();
		// Checks neither the number nor a dialler. startActivity throws ActivityNotFoundException
		// when nothing handles ACTION_DIAL; getPhoneButtonTextOrDisable makes both checks.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/** Sends a text (such as a payment link) through an app the user picks. */
	public static Intent getActionShareIntent(String text)
	{
		// Returned, not started. The text/plain type is what share targets match on.
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}
}
