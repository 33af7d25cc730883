package com.fenvevo.merchant.events;

/** USB discovery found no usable Air reader; the reason says why. */
public class AirUsbConnectionFailedEvent
{
	public enum Reason
	{
		NO_USB_DEVICE,
		NO_AIR_USB_DEVICE,
		/**
		 * CardReaderSetupController reports this as Failure.USB_PERMISSION_DENIED.
		 */
		PERMISSION_DENIED
	}

	private final Reason mReason;

	public AirUsbConnectionFailedEvent(Reason reason)
	{
		mReason = reason;
	}

	public Reason getReason()
	{
		return mReason;
	}
}
