/*
 * Loads a drawable resource and tints it with the colour that a theme attribute resolves to in the
 * given context.
 */
package com.fenvevo.merchant.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Drawables tinted with a theme colour. */
public final class DrawableUtils
{
	private DrawableUtils()
	{
	}

	public static Drawable getColoredDrawable(Context context, int drawable, int colorAttribute)
	{
		// mutate keeps the tint off other users of the same resource drawable.
		Drawable tinted = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawable).mutate());
		DrawableCompat.setTint(tinted, ThemeUtils.getColorFromThemeAttribute(colorAttribute, context));
		return tinted;
	}
}
