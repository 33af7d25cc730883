package com.fenvevo.readerlib.model;

/** How a reader is linked to the device. The preferences store the ordinal: keep the order. */
public enum ConnectionMode
{
	BLUETOOTH_SMART,
	CABLE,
	/**
	 * Add new modes after NOT_SET only: inserting one earlier shifts the stored ordinals of the
	 * modes that follow it.
	 */
	NOT_SET
}
