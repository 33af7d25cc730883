/*
 * Builds the "cancel_stone_checkout" request for the partner gateway's terminal.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCancelCheckout;

/** Cancels a checkout started on a terminal of the partner gateway. */
public class rpcActionTxGwCancelStoneCheckoutRequest extends rpcAction
{
	public rpcActionTxGwCancelStoneCheckoutRequest()
	{
		super("cancel_stone_checkout", "txgw");
		// Reads OrderModel's client id when constructed. It must be built before
		// clearCardAndCustomerData or setOrder runs, because either one replaces that id.
		addKV("client_unique_transaction_id", com.fenvevo.merchant.Models.OrderModel.Instance().getClientUniqueTransactionId());
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCancelCheckout.class;
	}
}
