package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;

/** Asks for the receipt of a transaction by email or SMS (the params name the transaction and the customer). */
public class SendRequestReceiptEvent extends DynamicCheckoutEvent
{
	private final Params mParams;

	/**
	 * The params object is kept by reference; values put into it after construction still show in
	 * getParams.
	 */
	public SendRequestReceiptEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, Params params)
	{
		super(directive, handler);
		mParams = params;
	}

	public Params getParams()
	{
		return mParams;
	}
}
