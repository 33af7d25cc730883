/*
 * A radio button for menu options that, when toggled while already checked, clears its RadioGroup
 * so the choice can be undone.
 */
package com.brilelor.feature.order.select.view.custom

import android.content.Context
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton

internal class MenuOptionRadioButton(context: Context) : MaterialRadioButton(context) {

    override fun getAccessibilityClassName(): CharSequence = MenuOptionRadioButton::class.java.name

    override fun toggle() {
        if (isChecked) {
            (parent as? RadioGroup)?.clearCheck()
        } else {
            super.toggle()
        }
    }
}
