/*
 * Builds the "start_ecom_checkout" request, which pays an open checkout with card data a reader
 * read.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Models.CheckoutResponseData;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.readerlib.model.ReaderType;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;

/** Pays an open checkout with the card data a reader read (Base64). */
public class rpcActionTxGwStartEcomCheckout extends rpcAction
{
	public rpcActionTxGwStartEcomCheckout(CheckoutResponseData data, ReaderType readerType, String cardData)
	{
		super("start_ecom_checkout", "txgw");
		addKV("checkout_id", data.getId());
		// The reader type is sent as its enum constant name. It is null when no type is known, as
		// CoreState.getReaderType returns when no reader is connected.
		addKV("reader_type", readerType != null ? readerType.name() : null);
		// The card data is passed on exactly as it was given.
		addKV("card_data", cardData);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCheckout.class;
	}
}
