package com.brilelor.feature.menu.editor.view

import android.widget.EditText
import app.ui.extensions.setErrorMessageIfBlank

/**
 * Sets the "name required" error message on an edit text.
 *
 */
internal object NameRequiredValidator : (EditText) -> Unit {
    override fun invoke(view: EditText) {
        // Only blank text gets the error; the message is a fixed, untranslated literal.
        view.setErrorMessageIfBlank("Name required")
    }
}
