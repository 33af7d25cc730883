package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;

/** Asks to send the payment link by SMS to the customer's phone (in the params). */
public class SendSmsRequestEvent extends DynamicCheckoutEvent
{
	private final Params mParams;

	/**
	 * The phone travels in the params as CUSTOMER_MOBILE_PHONE; the object is kept by reference.
	 */
	public SendSmsRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, Params params)
	{
		super(directive, handler);
		mParams = params;
	}

	public Params getParams()
	{
		return mParams;
	}
}
