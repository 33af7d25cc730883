/*
 * Carries the tutorial params with the directive and handler; the params are stored as given, not
 * copied.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;

/** Records the merchant's tutorial progress. */
public class SendMerchantTutorialUpdateEvent extends DynamicCheckoutEvent
{
	private final Params mParams;

	/**
	 * The params reference is kept, so later changes by the caller show through getParams.
	 */
	public SendMerchantTutorialUpdateEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, Params params)
	{
		super(directive, handler);
		mParams = params;
	}

	public Params getParams()
	{
		return mParams;
	}
}
