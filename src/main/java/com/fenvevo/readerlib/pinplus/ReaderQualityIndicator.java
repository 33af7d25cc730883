/*
 * Carries the link statistics of one reader command exchange; the constructor sets all eight
 * values and the class offers only getters, so they stay as constructed.
 */
package com.fenvevo.readerlib.pinplus;

/**
 * Link-quality counters of one reader command: bytes each way, acks, nacks, resends, timeouts
 * and how long it took.
 */
public class ReaderQualityIndicator
{
	private int mCmdLength;
	private int mRspLength;
	private int mAckRecv;
	private int mNackSent;
	private int mNackRecv;
	private int mResend;
	private int mAckTimeouts;
	/**
	 * Elapsed milliseconds, a long unlike the int counters.
	 */
	private long mDurationMs;

	/**
	 * Stores the values in argument order without range checks, so two swapped int arguments would
	 * go unnoticed; keep call sites in this order.
	 */
	public ReaderQualityIndicator(int cmdLength, int rspLength, int ackRecv, int nackSent, int nackRecv, int resend,
			int ackTimeouts, long durationMs)
	{
		mCmdLength = cmdLength;
		mRspLength = rspLength;
		mAckRecv = ackRecv;
		mNackSent = nackSent;
		mNackRecv = nackRecv;
		mResend = resend;
		mAckTimeouts = ackTimeouts;
		mDurationMs = durationMs;
	}

	public int getCmdLength()
	{
		return mCmdLength;
	}

	public int getRspLength()
	{
		return mRspLength;
	}

	public int getAckRecv()
	{
		return mAckRecv;
	}

	public int getNackSent()
	{
		return mNackSent;
	}

	public int getNackRecv()
	{
		return mNackRecv;
	}

	public int getResend()
	{
		return mResend;
	}

	public int getAckTimeouts()
	{
		return mAckTimeouts;
	}

	public long getDurationMs()
	{
		return mDurationMs;
	}
}
