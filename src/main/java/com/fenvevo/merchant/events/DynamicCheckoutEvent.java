package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;

/**
 * A checkout screen's request to the server, posted on the bus: where it goes (the directive,
 * when the screen has one) and who gets the reply.
 */
public abstract class DynamicCheckoutEvent
{
	/**
	 * Not final: the directive may be null when the event is built, and setDirective can fill it
	 * in or replace it afterwards.
	 */
	private Directive mDirective;
	private final RpcEventProgressHelper.RpcEventHandler mHandler;

	protected DynamicCheckoutEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler)
	{
		mDirective = directive;
		mHandler = handler;
	}

	public Directive getDirective()
	{
		return mDirective;
	}

	public void setDirective(Directive directive)
	{
		mDirective = directive;
	}

	/**
	 * Unlike the directive, the reply handler is fixed at construction.
	 */
	public RpcEventProgressHelper.RpcEventHandler getHandler()
	{
		return mHandler;
	}
}
