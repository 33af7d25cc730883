/*
 * Hides the soft keyboard for whichever view has focus in an activity.
 */
package com.fenvevo.merchant.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard. */
public final class KeyboardUtils
{
	private KeyboardUtils()
	{
	}

	public static void hideKeyboard(Activity activity)
	{
		// A null activity or no focused view means there is no window token, so nothing happens.
		View focus = activity != null ? activity.getCurrentFocus() : null;
		if (focus != null)
		{
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
