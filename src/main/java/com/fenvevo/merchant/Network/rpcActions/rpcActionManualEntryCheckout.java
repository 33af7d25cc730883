/*
 * Builds the "manual_entry_checkout" request, which pays an open checkout with a card number that
 * arrives already encrypted.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Models.CheckoutResponseData;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;

/** Pays an open checkout with a card number typed in by hand. */
public class rpcActionManualEntryCheckout extends rpcAction
{
	public rpcActionManualEntryCheckout(String encryptedPan, CheckoutResponseData data)
	{
		super("manual_entry_checkout", "txgw");
		// The checkout is named by the id from the server's checkout reply.
		addKV("checkout_id", data.getId());
		addKV("encrypted_pan", encryptedPan);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCheckout.class;
	}
}
