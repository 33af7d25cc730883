/*
 * Builds the "start_stone_checkout" request, which hands an open checkout to the partner gateway's
 * terminal.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Models.CheckoutResponseData;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;

/** Starts an open checkout on a terminal of the partner gateway. */
public class rpcActionTxGwStartStoneCheckout extends rpcAction
{
	public rpcActionTxGwStartStoneCheckout(CheckoutResponseData data)
	{
		super("start_stone_checkout", "txgw");
		// Only the checkout's server id is sent.
		addKV("checkout_id", data.getId());
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCheckout.class;
	}
}
