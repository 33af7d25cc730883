/*
 * Holds one snapshot of a connected card reader, set in full by the single constructor and read
 * back through getters; every field is final, so an instance does not change after construction.
 */
package com.fenvevo.readerlib.model;

/** A connected reader: what it is, its firmware, battery and link. */
public class CardReaderDeviceInfo
{
	private final String mSerialNumber;
	private final String mFirmwareVersionString;
	/**
	 * This and mBaseFirmwareVersion are boxed, so callers may pass null; unboxing a null into an
	 * int throws.
	 */
	private final Integer mFirmwareVersionInt;
	private final String mDeviceName;
	private final Integer mBaseFirmwareVersion;
	private final int mBatteryLevel;
	private final ConnectionMode mConnectionMode;
	private final ReaderType mReaderType;

	/**
	 * Stores every argument as given: nothing is checked or defaulted, so null names, modes or
	 * types pass straight through to the getters.
	 */
	public CardReaderDeviceInfo(String serialNumber, String firmwareVersionString, Integer firmwareVersionInt,
			String deviceName, Integer baseFirmwareVersion, int batteryLevel, ConnectionMode connectionMode,
			ReaderType readerType)
	{
		mSerialNumber = serialNumber;
		mFirmwareVersionString = firmwareVersionString;
		mFirmwareVersionInt = firmwareVersionInt;
		mDeviceName = deviceName;
		mBaseFirmwareVersion = baseFirmwareVersion;
		mBatteryLevel = batteryLevel;
		mConnectionMode = connectionMode;
		mReaderType = readerType;
	}

	public String getSerialNumber()
	{
		return mSerialNumber;
	}

	public String getFirmwareVersionString()
	{
		return mFirmwareVersionString;
	}

	public Integer getFirmwareVersionInt()
	{
		return mFirmwareVersionInt;
	}

	public String getDeviceName()
	{
		return mDeviceName;
	}

	public Integer getBaseFirmwareVersion()
	{
		return mBaseFirmwareVersion;
	}

	/** Percent, or -1 when the reader does not tell. */
	public int getBatteryLevel()
	{
		return mBatteryLevel;
	}

	public ConnectionMode getConnectionMode()
	{
		return mConnectionMode;
	}

	public ReaderType getReaderType()
	{
		return mReaderType;
	}
}
