/*
 * Parses a server screen description into its named buttons, kept in a map that getButton reads. A
 * missing buttons object gives a screen with no buttons, and an unknown name returns null.
 */
package com.fenvevo.merchant.serverdriven.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/** A screen the server describes: its buttons by name. */
public class Screen implements Serializable
{
	private final HashMap<String, ButtonData> mButtons = new HashMap<>();

	public static Screen fromJson(JSONObject json)
	{
		Screen screen = new Screen();
		JSONObject buttons = json.optJSONObject("buttons");
		if (buttons != null)
		{
			for (Iterator<String> keys = buttons.keys(); keys.hasNext(); )
			{
				String name = keys.next();
				// Entries that are not objects give null here and are skipped.
				JSONObject button = buttons.optJSONObject(name);
				if (button != null)
				{
					screen.mButtons.put(name, new ButtonData(button));
				}
			}
		}
		return screen;
	}

	public ButtonData getButton(String name)
	{
		return mButtons.get(name);
	}
}
