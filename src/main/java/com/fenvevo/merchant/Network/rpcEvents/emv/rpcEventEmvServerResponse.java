package com.fenvevo.merchant.Network.rpcEvents.emv;

import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;

import org.json.JSONObject;

/** The server's answer to what a reader sent: the transaction as it stands afterwards. */
public class rpcEventEmvServerResponse extends rpcEventCheckout
{
	/**
	 * Read as a checkout reply; it adds nothing of its own.
	 */
	public rpcEventEmvServerResponse(JSONObject json)
	{
		super(json);
	}
}
