package com.fenvevo.merchant.serverdriven.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * What a server-driven button does: which of the server's APIs a request goes to, and the
 * parameters the request takes along. Numbers in the parameters are kept as Double.
 */
public class Directive implements Serializable
{
	public enum Api
	{
		TRIANGLE("triangle"),
		TXGW("txgw");

		private final String mPath;

		Api(String path)
		{
			mPath = path;
		}

		public String getPath()
		{
			return mPath;
		}
	}

	public enum Method
	{
		CHECKOUT,
		GET_TRANSACTION_STATUS
	}

	/**
	 * Null when the server's api is missing or unknown; EndpointResolver then keeps the default
	 * target.
	 */
	private final Api mApi;
	/**
	 * Only createForApiCall sets a method; fromJson leaves it null.
	 */
	private final Method mMethod;
	private final HashMap<String, Object> mParams;

	private Directive(Api api, Method method, HashMap<String, Object> params)
	{
		mApi = api;
		mMethod = method;
		mParams = params;
	}

	public static Directive createForApiCall(Api api, Method method)
	{
		return new Directive(api, method, new HashMap<String, Object>());
	}

	/** From the server's {"api": "txgw", "params": {...}}; an unknown api keeps the default. */
	public static Directive fromJson(JSONObject json)
	{
		Api api = null;
		for (Api candidate : Api.values())
		{
			// The paths are distinct, so at most one candidate matches.
			if (candidate.mPath.equals(json.optString("api")))
			{
				api = candidate;
			}
		}
		HashMap<String, Object> params = new HashMap<>();
		JSONObject values = json.optJSONObject("params");
		if (values != null)
		{
			for (Iterator<String> keys = values.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				Object value = values.opt(key);
				// Numbers become Double, so 5 is stored as 5.0; anything else becomes its text,
				// e.g. true as "true".
				params.put(key, value instanceof Number ? (Object) ((Number) value).doubleValue() : String.valueOf(value));
			}
		}
		return new Directive(api, null, params);
	}

	public Api getApi()
	{
		return mApi;
	}

	public Method getMethod()
	{
		return mMethod;
	}

	public HashMap<String, Object> getParams()
	{
		return mParams;
	}
}
