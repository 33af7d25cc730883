/*
 * Validation callback that passes a name EditText to setErrorMessageIfBlank with the message "Name
 * required".
 */
package com.brilelor.feature.menu.editor.view

import android.widget.EditText
import app.ui.extensions.setErrorMessageIfBlank

internal object NameRequiredValidator : (EditText) -> Unit {

    override fun invoke(nameEditor: EditText) {
        nameEditor.setErrorMessageIfBlank("Name required")
    }
}
