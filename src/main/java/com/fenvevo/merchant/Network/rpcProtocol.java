package com.fenvevo.merchant.Network;

import org.json.JSONObject;

/**
 * A JSON-RPC request as the transport sends it: method, where it goes, its parameters and the
 * reply type.
 */
public interface rpcProtocol
{
	String getMethod();

	String getBaseUrl();

	/**
	 * Appended to the base URL to form the address the request is posted to.
	 */
	String getTargetApi();

	JSONObject getParams();
}
