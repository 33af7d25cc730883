package com.fenvevo.merchant.Network.rpcEvents;

import org.json.JSONObject;

/**
 * A JSON-RPC reply: its "result", or its "error".
 */
public class rpcEvent
{
	private final JSONObject mJson;

	public rpcEvent(JSONObject json)
	{
		// A null reply becomes an empty object, so the getters never meet null; such a reply reads
		// as success.
		mJson = json != null ? json : new JSONObject();
	}

	public boolean isError()
	{
		// A missing "error" and a JSON null "error" both count as success.
		return !mJson.isNull("error");
	}

	public JSONObject jsonObject()
	{
		return mJson;
	}

	/** The result object; empty for an error or a result that is not an object. */
	public JSONObject getResultObject()
	{
		JSONObject result = mJson.optJSONObject("result");
		return result != null ? result : new JSONObject();
	}

	/** The error's message, or the result's message; "" when there is none. */
	public String getResultString()
	{
		if (isError())
		{
			JSONObject error = mJson.optJSONObject("error");
			// An error that is a plain string, not an object, is its own message.
			return error != null ? error.optString("message", "") : mJson.optString("error", "");
		}
		return getResultObject().optString("message", "");
	}
}
