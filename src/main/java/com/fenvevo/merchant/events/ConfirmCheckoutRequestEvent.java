/*
 * Carries a numeric transaction id and the status the app saw, together with the handler that gets
 * the server's reply.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.Models.TransactionStatus;

/** Confirms the checkout the server opened, with the status the app saw. */
public class ConfirmCheckoutRequestEvent extends DynamicCheckoutEvent
{
	private final int mTransactionId;
	private final TransactionStatus mStatus;

	public ConfirmCheckoutRequestEvent(int transactionId, TransactionStatus status, RpcEventProgressHelper.RpcEventHandler handler)
	{
		// No directive is passed here, so getDirective returns null until someone calls
		// setDirective.
		super(null, handler);
		mTransactionId = transactionId;
		mStatus = status;
	}

	public int getTransactionId()
	{
		return mTransactionId;
	}

	public TransactionStatus getStatus()
	{
		return mStatus;
	}
}
