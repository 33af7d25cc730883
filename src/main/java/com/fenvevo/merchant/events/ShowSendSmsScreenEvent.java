package com.fenvevo.merchant.events;

import com.fenvevo.merchant.serverdriven.model.Directive;

/** Asks for the screen that sends a payment link by SMS. */
public class ShowSendSmsScreenEvent
{
	private final Directive mDirective;
	private final String mTransactionCode;

	/**
	 * Unlike the request events it has no reply handler, and its directive cannot be changed
	 * afterwards.
	 */
	public ShowSendSmsScreenEvent(Directive directive, String transactionCode)
	{
		mDirective = directive;
		mTransactionCode = transactionCode;
	}

	public Directive getDirective()
	{
		return mDirective;
	}

	public String getTransactionCode()
	{
		return mTransactionCode;
	}
}
