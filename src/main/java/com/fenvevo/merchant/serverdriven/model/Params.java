/*
 * Collects the values a server-driven request carries, under their wire names, and renders them as
 * one JSON object. Whole maps and single Key entries land in the same map, so a later value under
 * a name replaces an earlier one.
 */
package com.fenvevo.merchant.serverdriven.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The values a server-driven screen sends with its request: the directive's parameters and what
 * the user entered, by the server's key names.
 */
public class Params
{
	public enum Key
	{
		CUSTOMER_MOBILE_PHONE("customer_mobile_phone"),
		CUSTOMER_EMAIL_ADDRESS("customer_email_address"),
		PAYMENT_TYPE("payment_type"),
		SIGNATURE("signature"),
		TRANSACTION_CODE("transaction_code");

		private final String mName;

		Key(String name)
		{
			mName = name;
		}
	}

	private final Map<String, Object> mValues = new HashMap<>();

	public void put(Map<String, Object> values)
	{
		if (values != null)
		{
			mValues.putAll(values);
		}
	}

	public void put(Key key, Object value)
	{
		mValues.put(key.mName, value);
	}

	public boolean hasKey(Key key)
	{
		return mValues.containsKey(key.mName);
	}

	public Object get(Key key)
	{
		return mValues.get(key.mName);
	}

	public JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		for (Map.Entry<String, Object> entry : mValues.entrySet())
		{
			try
			{
				json.put(entry.getKey(), entry.getValue());
			}
			catch (JSONException e)
			{
				// JSONObject rejects a null key or a non-finite number; that checked failure is
				// rethrown unchecked, with the offending key as its message.
				throw new IllegalArgumentException(entry.getKey(), e);
			}
		}
		return json;
	}
}
