/*
 * Looks up the USB device attached when the controller is built, checks that it is an Air reader
 * through PinPlusReaderHelper, and reports the outcome on the CoreState bus as an
 * AirUsbConnectionEvent or an AirUsbConnectionFailedEvent with a reason. Nothing happens until
 * discover() is called. When USB permission is missing, handlePermission registers mUsbReceiver
 * and asks UsbManager for permission. The answer arrives later as a broadcast, and the receiver
 * unregisters itself and posts the result.
 */
package com.fenvevo.merchant.controllers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.events.AirUsbConnectionEvent;
import com.fenvevo.merchant.events.AirUsbConnectionFailedEvent;
import com.fenvevo.merchant.helpers.PinPlusReaderHelper;
import com.fenvevo.merchant.util.OSUtils;

/**
 * Search for a connected USB device and check if SumUp Air attached.
 * <p/>
 * Responds with a {@link AirUsbConnectionEvent} or a {@link AirUsbConnectionFailedEvent}.
 */
class AirUsbDiscoveryController {

    /**
     * The same action string is put on the PendingIntent and on the IntentFilter, and the receiver
     * ignores broadcasts with any other action, so all three must stay in step.
     */
    private static final String ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION";

    private Context mContext = CoreState.Instance().getContext();
    /**
     * Field initializers run in declaration order, so mContext must stay above this line. The
     * device is read only once per instance, so a reader plugged in later needs a new controller.
     */
    private final UsbDevice mDevice = OSUtils.retrieveConnectedUsbDevice(mContext);

    void discover() {
        if (mDevice == null) {
            CoreState.getBus().post(new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.NO_USB_DEVICE));
            return;
        }

        if (!PinPlusReaderHelper.isAirUbsDevice(mDevice)) {
            Log.w("UsbDevice plugged in is not an Air");
            CoreState.getBus().post(new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.NO_AIR_USB_DEVICE));
            return;
        }

        handlePermission();
    }

    private void handlePermission() {
        final UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // With permission already granted, no receiver is registered and success is posted at
        // once.
        if (usbManager.hasPermission(mDevice)) {
            CoreState.getBus().post(new AirUsbConnectionEvent());
        } else {
            // Mutable, so the USB service can add its answer; explicit (this package) and flagged,
            // as Android 12 and 14 require, or getBroadcast and registerReceiver throw.
            Intent permission = new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName());
            PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, permission, PendingIntent.FLAG_MUTABLE);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mUsbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mUsbReceiver, filter);
            }
            // This returns at once; the user's answer reaches mUsbReceiver asynchronously through
            // the permission broadcast.
            usbManager.requestPermission(mDevice, permissionIntent);
        }
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // A missing extra defaults to false, so it counts as a denial.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    // Both branches unregister before posting, so each permission request leaves
                    // no receiver registered.
                    unregister();
                    CoreState.getBus().post(new AirUsbConnectionEvent());
                } else {
                    Log.w("Permission denied");
                    unregister();
                    CoreState.getBus().post(new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.PERMISSION_DENIED));
                }
            }
        }
    };

    private void unregister() {
        mContext.unregisterReceiver(mUsbReceiver);
    }
}
