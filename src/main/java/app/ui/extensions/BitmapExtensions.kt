/*
 * Renders a view into a transparent ARGB_8888 bitmap and wraps bitmaps as drawables, so a view can
 * stand in as a drawable.
 */
package app.ui.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Uses the view's current size, so the view must be laid out; zero width or height makes
 * createBitmap throw.
 */
fun View.toBitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
    eraseColor(Color.TRANSPARENT)
    draw(Canvas(this))
}

fun Bitmap.toDrawable(resources: Resources): Drawable = BitmapDrawable(resources, this)

fun View.toDrawable(resources: Resources): Drawable = toBitmap().toDrawable(resources)
