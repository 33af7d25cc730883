/*
 * Builds images ready for the printer. Drawables and text are rendered onto ARGB bitmaps, and
 * align then pads them to the printer's full dot width. align is the last step of both toBitmap
 * overloads, so every bitmap they return is exactly maxDotsPerLine wide. toPrintableByteArray
 * turns such a bitmap into raster bands, each framed by an EscCodes header and closing sequences.
 */
package printing.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Align
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.annotation.DrawableRes

import app.printer.command.EscCodes

import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer

import java.io.ByteArrayOutputStream

import kotlin.experimental.or
import kotlin.math.ceil
import kotlin.math.min

/**
 * Bitmaps y rasterización para impresoras.
 */
fun Bitmap.align(printer: Printer, alignment: Align): Bitmap {
    // The new bitmap keeps the source height and takes the printer's dot width. Its background
    // starts fully transparent, so the padding prints as blank dots.
    val finalBitmap = Bitmap.createBitmap(printer.maxDotsPerLine, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(finalBitmap)
    val left = when (alignment) {
        Align.LEFT -> 0f
        // Integer halves centre the image: a 100-wide image on a 384-dot line starts at 192 - 50 =
        // 142. A source wider than the line gets a negative offset and is clipped on both sides.
        Align.CENTER -> (canvas.width / 2 - width / 2).toFloat()
        Align.RIGHT -> (canvas.width - width).toFloat()
    }
    canvas.drawBitmap(this, left, 0F, null)
    return finalBitmap
}

fun Context.toBitmap(
    printer: Printer,
    @DrawableRes id: Int,
    alignment: Align
): Bitmap? {
    // Returns null only when no drawable is found. Otherwise the drawable is drawn at its
    // intrinsic size and then aligned.
    val drawable = getDrawable(id)
    drawable?.let {
        val bitmap = Bitmap.createBitmap(
            it.intrinsicWidth,
            it.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        it.setBounds(0, 0, canvas.width, canvas.height)
        it.draw(canvas)
        return bitmap.align(printer, alignment)
    }
    return null
}

fun String.toBitmap(printer: Printer, typeface: Typeface, size: Float, alignment: Align): Bitmap {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = typeface
        textSize = size
        color = Color.BLACK
        textAlign = Align.LEFT
    }
    // The measured text width is rounded to the nearest dot and capped at the line width. Longer
    // text therefore wraps inside the StaticLayout instead of overflowing the paper.
    val width = min((textPaint.measureText(this) + 0.5F).toInt(), printer.maxDotsPerLine)
    val staticLayout = StaticLayout(this,
        textPaint, width,
        Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true)
    // The bitmap takes the layout's exact size, so its height grows with the number of wrapped
    // lines.
    val bitmap = Bitmap.createBitmap(staticLayout.width, staticLayout.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    staticLayout.draw(canvas)
    return bitmap.align(printer, alignment)
}

/**
 * Rasteriza el bitmap en bandas de hasta 128 filas; cada píxel con alfa mayor que 128
 * es un punto impreso, empaquetado en bytes de 8 píxeles con el bit más alto a la izquierda.
 */
fun Bitmap.toPrintableByteArray(): ByteArray {
    val maxY = 128
    val outputStream = ByteArrayOutputStream()
    for (y in 0 until height step maxY) {
        // The row length in bytes rounds up: a width of 385 pixels needs 49 bytes, and the last
        // byte holds one real pixel.
        val byteWidth = ceil(width / 8.0).toInt()
        // This is the number of rows in the current band: a height of 300 gives bands of 128, 128
        // and 44 rows.
        val nW = minOf(maxY, height - y)
        outputStream.write(EscCodes.rasterBitImageHeader(byteWidth, nW))
        for (estimatedY in y until nW + y) {
            for (x in 0 until byteWidth) {
                var currentByte: Byte = 0
                for (bit in 0..7) {
                    // Bits past the right edge stay 0 and print blank. Pixels that are half
                    // transparent or more are also left unprinted.
                    if ((x * 8 + bit < width) && (estimatedY < height) &&
                        (Color.alpha(getPixel(x * 8 + bit, estimatedY)) > 128)) {
                        currentByte = currentByte or (1 shl (7 - bit)).toByte()
                    }
                }
                outputStream.write(byteArrayOf(currentByte))
            }
        }
        // Each band, the last one included, is closed with both the end and the trailer sequences
        // before the next header.
        outputStream.write(EscCodes.rasterBandEnd())
        outputStream.write(EscCodes.rasterBandTrailer())
    }
    return outputStream.toByteArray()
}
