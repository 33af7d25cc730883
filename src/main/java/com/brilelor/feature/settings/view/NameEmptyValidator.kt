/*
 * Validates a name field by handing the EditText and the message "Name empty" to
 * setErrorMessageIfBlank.
 */
package com.brilelor.feature.settings.view

import android.widget.EditText
import app.ui.extensions.setErrorMessageIfBlank

object NameEmptyValidator : (EditText) -> Unit {

    fun validateNameNotEmpty(editText: EditText) = editText.setErrorMessageIfBlank(message = "Name empty")

    override fun invoke(editText: EditText) = validateNameNotEmpty(editText = editText)
}
