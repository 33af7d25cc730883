/*
 * Holds one snapshot of firmware loading progress: percent done and estimated time left.
 */
package com.fenvevo.merchant.events;

/** Progress of a firmware file being loaded onto the reader. */
public class FirmwareFileLoadUpdateEvent
{
	private final int mProgressPercent;
	/**
	 * The time is in milliseconds, and neither constructor argument is range-checked.
	 */
	private final long mEstimatedRemainingTimeMs;

	public FirmwareFileLoadUpdateEvent(int progressPercent, long estimatedRemainingTimeMs)
	{
		mProgressPercent = progressPercent;
		mEstimatedRemainingTimeMs = estimatedRemainingTimeMs;
	}

	public int getProgressPercent()
	{
		return mProgressPercent;
	}

	public long getEstimatedRemainingTimeMs()
	{
		return mEstimatedRemainingTimeMs;
	}
}
