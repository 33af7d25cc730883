/*
 * Bundles what paying the open checkout with read card data needs: the checkout reply data, the
 * reader type and the card data, plus the directive and handler.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.Models.CheckoutResponseData;
import com.fenvevo.readerlib.model.ReaderType;

/** Pays the open checkout with the card data a reader read. */
public class SendEcomTxGwStartRequestEvent extends DynamicCheckoutEvent
{
	private final CheckoutResponseData mData;
	private final ReaderType mReaderType;
	/**
	 * Kept exactly as the String given; the class neither parses nor changes it.
	 */
	private final String mCardData;

	/**
	 * All three fields are set only here and none is checked for null, so the getters may return
	 * null.
	 */
	public SendEcomTxGwStartRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, CheckoutResponseData data, ReaderType readerType, String cardData)
	{
		super(directive, handler);
		mData = data;
		mReaderType = readerType;
		mCardData = cardData;
	}

	public CheckoutResponseData getCheckoutResponseData()
	{
		return mData;
	}

	public ReaderType getReaderType()
	{
		return mReaderType;
	}

	public String getCardData()
	{
		return mCardData;
	}
}
