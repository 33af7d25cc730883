/*
 * Carries the checkout reply data needed to start the payment, plus the directive and handler.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.Models.CheckoutResponseData;

/** Starts the open checkout on a partner gateway terminal. */
public class SendTxGwStoneStartRequestEvent extends DynamicCheckoutEvent
{
	private final CheckoutResponseData mData;

	/**
	 * The data is stored as given and not checked for null, so getCheckoutResponseData may return
	 * null.
	 */
	public SendTxGwStoneStartRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, CheckoutResponseData data)
	{
		super(directive, handler);
		mData = data;
	}

	public CheckoutResponseData getCheckoutResponseData()
	{
		return mData;
	}
}
