/*
 * Builds the "get_checkout_flow" request from the amount and currency of the payment being taken.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Models.OrderModel;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckoutFlow;

/** Asks which checkout screens the server offers for the payment being taken. */
public class rpcActionCheckoutFlow extends rpcAction
{
	public rpcActionCheckoutFlow()
	{
		super("get_checkout_flow", "triangle");
		// Reads the shared OrderModel when constructed, so OrderModel.setOrder must be called
		// first. Otherwise both values are null.
		OrderModel order = OrderModel.Instance();
		addKV("amount", order.getAmount());
		addKV("currency", order.getCurrency());
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCheckoutFlow.class;
	}
}
