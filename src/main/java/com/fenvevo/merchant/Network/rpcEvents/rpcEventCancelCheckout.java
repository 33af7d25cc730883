package com.fenvevo.merchant.Network.rpcEvents;

import org.json.JSONObject;

/** Reply to a cancelled checkout: the transaction as it stands after the cancel. */
public class rpcEventCancelCheckout extends rpcEventCheckout
{
	/**
	 * Read exactly as a checkout reply.
	 */
	public rpcEventCancelCheckout(JSONObject json)
	{
		super(json);
	}
}
