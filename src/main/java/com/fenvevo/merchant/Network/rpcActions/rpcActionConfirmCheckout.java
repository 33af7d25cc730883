package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Models.TransactionStatus;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;

/** Tells the server the app has taken note of the checkout and the status it saw. */
public class rpcActionConfirmCheckout extends rpcAction
{
	public rpcActionConfirmCheckout(int transactionId, TransactionStatus status)
	{
		super("confirm_checkout", "triangle");
		addKV("transaction_id", transactionId);
		// status must not be null; it is sent as its code.
		addKV("status", status.getCode());
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		// No reply data is read, so the plain rpcEvent is enough.
		return rpcEvent.class;
	}
}
