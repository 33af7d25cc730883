package com.fenvevo.merchant.Models;

/**
 * A transaction's state as the server reports it, by code.
 */
public enum TransactionStatus
{
	/**
	 * These codes are the server's. Changing one changes how replies are read.
	 */
	UNKNOWN(-1),
	PENDING(0),
	SUCCESSFUL(1),
	FAILED(2),
	CANCELLED(3),
	CUSTOMER_ENTRY_PENDING(4),
	CANCELLED_IN_APP(5);

	private final int mCode;

	TransactionStatus(int code)
	{
		mCode = code;
	}

	public int getCode()
	{
		return mCode;
	}

	/** The status with this code; a code the server does not define is UNKNOWN. */
	public static TransactionStatus valueOf(int code)
	{
		// Scans all values. A code that matches none, such as 7 or -2, gives UNKNOWN.
		for (TransactionStatus status : values())
		{
			if (status.mCode == code)
			{
				return status;
			}
		}
		return UNKNOWN;
	}

	/** Pending means the card or the customer has yet to act, so the result is not known. */
	public static boolean isTransactionPending(TransactionStatus status)
	{
		return status == PENDING || status == CUSTOMER_ENTRY_PENDING;
	}
}
