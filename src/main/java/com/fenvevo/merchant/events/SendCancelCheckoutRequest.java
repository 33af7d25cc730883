/*
 * Adds nothing to DynamicCheckoutEvent; its type alone tells a bus subscriber what to do with the
 * directive and handler it carries.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;


/** Asks to cancel the open checkout. */
public class SendCancelCheckoutRequest extends DynamicCheckoutEvent
{

	public SendCancelCheckoutRequest(Directive directive, RpcEventProgressHelper.RpcEventHandler handler)
	{
		super(directive, handler);

	}

}
