package com.fenvevo.merchant.Network.rpcEvents;

import com.fenvevo.merchant.serverdriven.model.Screen;

import org.json.JSONObject;

/** Reply to the checkout flow request: the screens the server offers for this checkout, by name. */
public class rpcEventCheckoutFlow extends rpcEvent
{
	public rpcEventCheckoutFlow(JSONObject json)
	{
		super(json);
	}

	/** The named screen, or null when the server offers none by that name. */
	public Screen getScreen(String name)
	{
		JSONObject screens = getResultObject().optJSONObject("screens");
		// A reply with no "screens" object, including an error reply, gives null for every name.
		JSONObject screen = screens != null ? screens.optJSONObject(name) : null;
		return screen != null ? Screen.fromJson(screen) : null;
	}
}
