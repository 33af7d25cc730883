/*
 * Pairs a card number string with the checkout reply data for the subscriber that pays.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.Models.CheckoutResponseData;

/** Pays the open checkout with a card number typed in. */
public class SendManualEntryRequestEvent extends DynamicCheckoutEvent
{
	/**
	 * Stored unchanged as the caller passes it; this class does no encryption or validation
	 * itself.
	 */
	private final String mEncryptedPan;
	private final CheckoutResponseData mData;

	/**
	 * Neither value is checked for null before being stored.
	 */
	public SendManualEntryRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, String encryptedPan, CheckoutResponseData data)
	{
		super(directive, handler);
		mEncryptedPan = encryptedPan;
		mData = data;
	}

	public String getEncryptedPan()
	{
		return mEncryptedPan;
	}

	public CheckoutResponseData getCheckoutResponseData()
	{
		return mData;
	}
}
