package com.fenvevo.merchant.helpers;

import android.hardware.usb.UsbDevice;

/** Tells the provider's readers apart from other hardware. */
public final class PinPlusReaderHelper
{
	/** USB vendor and product id of the Air reader. */
	public static final int AIR_USB_VENDOR_ID = 0x1FC9;
	public static final int AIR_USB_PRODUCT_ID = 0x0117;

	/** Bluetooth name prefix of the provider's readers. */
	public static final String READER_NAME_PREFIX = "PIN+";

	private PinPlusReaderHelper()
	{
	}

	/**
	 * Both ids must match; another device from the same vendor is not an Air reader.
	 */
	public static boolean isAirUbsDevice(UsbDevice device)
	{
		return device.getVendorId() == AIR_USB_VENDOR_ID && device.getProductId() == AIR_USB_PRODUCT_ID;
	}

	public static boolean isReaderName(String bluetoothName)
	{
		// Case-sensitive prefix match; a null name is never a reader.
		return bluetoothName != null && bluetoothName.startsWith(READER_NAME_PREFIX);
	}
}
