/*
 * Sets JSONObject fields and reads nested ones without checked exceptions. Setters go through put,
 * which rethrows a JSONException as an IllegalArgumentException carrying the key. Getters go
 * through find, which walks the dotted path and gives null at the first missing or JSON-null step,
 * so the getter returns its default.
 */
package com.fenvevo.merchant.jsonRpcUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes JSON fields without checked exceptions. Getters take dotted paths
 * ("checkout.app") and give the default when a step is missing.
 */
public final class jsonUtil
{
	private jsonUtil()
	{
	}

	public static void setString(JSONObject object, String key, String value)
	{
		put(object, key, value);
	}

	public static void setInt(JSONObject object, String key, int value)
	{
		put(object, key, value);
	}

	public static void setBool(JSONObject object, String key, boolean value)
	{
		put(object, key, value);
	}

	public static void setArrayObject(JSONObject object, String key, JSONArray value)
	{
		put(object, key, value);
	}

	public static String getString(JSONObject object, String path)
	{
		return getString(object, path, "");
	}

	public static String getString(JSONObject object, String path, String defaultValue)
	{
		Object value = find(object, path);
		// Any non-null value is turned into text, so a number 5 gives "5".
		return value != null ? value.toString() : defaultValue;
	}

	public static int getInt(JSONObject object, String path, int defaultValue)
	{
		Object value = find(object, path);
		// A double 4.9 truncates to 4; the string "42" parses, but "4.5" gives the default.
		if (value instanceof Number)
		{
			return ((Number) value).intValue();
		}
		if (value instanceof String)
		{
			try
			{
				return Integer.parseInt((String) value);
			}
			catch (NumberFormatException e)
			{
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static JSONArray getArrayObject(JSONObject object, String path)
	{
		Object value = find(object, path);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	private static Object find(JSONObject object, String path)
	{
		Object current = object;
		for (String step : path.split("\\."))
		{
			// On {"checkout":"x"}, "checkout.app" stops here because "x" is no object.
			if (!(current instanceof JSONObject) || ((JSONObject) current).isNull(step))
			{
				return null;
			}
			current = ((JSONObject) current).opt(step);
		}
		return current;
	}

	private static void put(JSONObject object, String key, Object value)
	{
		try
		{
			object.put(key, value);
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException(key, e);
		}
	}
}
