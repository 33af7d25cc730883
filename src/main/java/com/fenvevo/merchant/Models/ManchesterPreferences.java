/*
 * Holds three settings for an audio-jack reader link, fixed at construction.
 */
package com.fenvevo.merchant.Models;

/** Audio-jack reader link settings: receive and send sample-rate dividers, voice-recognition input. */
public class ManchesterPreferences
{
	private final int mRxDivider;
	private final int mTxDivider;
	private final boolean mUseVoiceRec;

	/**
	 * Values are stored as given, with no range checks or defaults.
	 */
	public ManchesterPreferences(int rxDivider, int txDivider, boolean useVoiceRec)
	{
		mRxDivider = rxDivider;
		mTxDivider = txDivider;
		mUseVoiceRec = useVoiceRec;
	}

	public int getRxDivider()
	{
		return mRxDivider;
	}

	public int getTxDivider()
	{
		return mTxDivider;
	}

	public boolean isUseVoiceRec()
	{
		return mUseVoiceRec;
	}
}
