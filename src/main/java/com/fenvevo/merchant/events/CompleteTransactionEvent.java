package com.fenvevo.merchant.events;

import com.fenvevo.merchant.Models.TransactionStatus;

/** A checkout came to its end: the transaction, its final status and the server's reason. */
public class CompleteTransactionEvent
{
	/**
	 * A string id here, while ConfirmCheckoutRequestEvent carries an int.
	 */
	private final String mTransactionId;
	private final TransactionStatus mStatus;
	private final String mReason;

	/**
	 * Without a reason, getReason returns null.
	 */
	public CompleteTransactionEvent(String transactionId, TransactionStatus status)
	{
		this(transactionId, status, null);
	}

	public CompleteTransactionEvent(String transactionId, TransactionStatus status, String reason)
	{
		mTransactionId = transactionId;
		mStatus = status;
		mReason = reason;
	}

	public String getTransactionId()
	{
		return mTransactionId;
	}

	public TransactionStatus getStatus()
	{
		return mStatus;
	}

	public String getReason()
	{
		return mReason;
	}
}
