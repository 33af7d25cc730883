/*
 * Resolves a theme attribute through the context's current theme, following references, and
 * returns the raw data word, which for a colour attribute is the colour itself.
 */
package com.fenvevo.merchant.util;

import android.content.Context;
import android.util.TypedValue;

/** Reads colours from the current theme. */
public final class ThemeUtils
{
	private ThemeUtils()
	{
	}

	public static int getColorFromThemeAttribute(int attribute, Context context)
	{
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attribute, value, true);
		return value.data;
	}
}
