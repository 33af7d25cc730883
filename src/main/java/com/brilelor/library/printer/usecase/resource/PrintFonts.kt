/*
 * Loads the regular and bold print typefaces from font resources on first access and reuses each
 * afterwards; a font that fails to load throws at that first access instead of returning null.
 */
package com.brilelor.library.printer.usecase.resource

import android.app.Application
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.brilelor.library.printer.R
import javax.inject.Inject

class PrintFonts @Inject constructor(application: Application) {

    private val context = application.applicationContext

    private val regularDelegate = lazy {
        ResourcesCompat.getFont(context, R.font.font_family_circular_std_regular)!!
    }
    val regular: Typeface by regularDelegate

    private val boldDelegate = lazy {
        ResourcesCompat.getFont(context, R.font.font_family_circular_std_bold)!!
    }
    val bold: Typeface by boldDelegate
}
