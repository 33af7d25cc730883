/*
 * Activity helpers to fetch the root content view and keep the screen awake.
 */
package app.ui.extensions

import android.app.Activity
import android.view.View
import android.view.WindowManager

fun Activity.getContentView(): View = findViewById(android.R.id.content)

fun Activity.keepScreenOn() = window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
