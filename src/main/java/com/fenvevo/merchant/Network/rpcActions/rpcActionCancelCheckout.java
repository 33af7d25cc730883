/*
 * Builds the "cancel_checkout" request, which names the checkout by its numeric transaction id.
 * Its reply is matched with rpcEventCancelCheckout.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCancelCheckout;

/** Cancels an open checkout. */
public class rpcActionCancelCheckout extends rpcAction
{
	public rpcActionCancelCheckout(int transactionId)
	{
		super("cancel_checkout", "triangle");
		// The id is sent as an int.
		addKV("transaction_id", transactionId);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCancelCheckout.class;
	}
}
