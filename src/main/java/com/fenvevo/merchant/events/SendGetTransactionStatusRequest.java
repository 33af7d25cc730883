package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;


/** Asks for the status of the transaction being paid. */
public class SendGetTransactionStatusRequest extends DynamicCheckoutEvent
{

	/**
	 * Only directive and handler travel with it; the transaction is not named in the event.
	 */
	public SendGetTransactionStatusRequest(Directive directive, RpcEventProgressHelper.RpcEventHandler handler)
	{
		super(directive, handler);

	}

}
