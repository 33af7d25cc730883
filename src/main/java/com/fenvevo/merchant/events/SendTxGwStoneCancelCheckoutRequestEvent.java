package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;


/** Asks to cancel a checkout started on a partner gateway terminal. */
public class SendTxGwStoneCancelCheckoutRequestEvent extends DynamicCheckoutEvent
{

	/**
	 * Carries no checkout data, only the directive and the reply handler.
	 */
	public SendTxGwStoneCancelCheckoutRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler)
	{
		super(directive, handler);

	}

}
