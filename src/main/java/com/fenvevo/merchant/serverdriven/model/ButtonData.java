package com.fenvevo.merchant.serverdriven.model;

import java.io.Serializable;

import org.json.JSONObject;

/** A button of a server-driven screen: its label and what it does. */
public class ButtonData implements Serializable
{
	private final String mTitle;
	private final Directive mDirective;

	ButtonData(JSONObject json)
	{
		// Null, not empty, when the title is missing.
		mTitle = json.optString("title", null);
		JSONObject directive = json.optJSONObject("directive");
		// A button without a directive object gets a null directive.
		mDirective = directive != null ? Directive.fromJson(directive) : null;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public Directive getDirective()
	{
		return mDirective;
	}
}
