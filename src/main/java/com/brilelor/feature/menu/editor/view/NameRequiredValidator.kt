package com.brilelor.feature.menu.editor.view

import android.widget.EditText
import app.ui.extensions.setErrorMessageIfBlank

/**
 * Puts an error on the name field when its text is blank.
 */
internal object NameRequiredValidator : (EditText) -> Unit {

    override fun invoke(nameEditor: EditText) {
        nameEditor.setErrorMessageIfBlank("Name required")
    }
}
