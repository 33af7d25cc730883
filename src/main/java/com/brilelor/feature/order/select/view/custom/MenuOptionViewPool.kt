package com.brilelor.feature.order.select.view.custom

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.format.formatNameWithPrice
import com.brilelor.base.core.view.model.Menu2.Option
import com.google.android.material.checkbox.MaterialCheckBox
import javax.inject.Inject

/**
 * The choice buttons of one basket line's options, kept for the screen's life so that a
 * recycled option row shows the same buttons and the selection can be read from them: a radio
 * button per choice when one may be chosen, a check box per choice otherwise. A button starts
 * checked when its choice is among [chosen]; from then on it holds the selection.
 */
class MenuOptionViewPool @Inject constructor() {

    /**
     * Options are kept in the order their buttons were first made.
     */
    private val buttons = LinkedHashMap<Option, Map<Option.OptionItem, CompoundButton>>()

    fun optionButtons(): Map<Option, Map<Option.OptionItem, CompoundButton>> = buttons

    /**
     * chosen is used only when an option's buttons are first made. Later calls return the existing
     * buttons, whose checks then hold the selection.
     */
    fun buttonsOf(context: Context, option: Option, chosen: List<Option.OptionItem>): Map<Option.OptionItem, CompoundButton> = buttons.getOrPut(option) {
        option.items.sortedBy { it.orderPosition ?: Int.MAX_VALUE }.associateWith { item ->
            val button = if (option.maxChoices == 1) MenuOptionRadioButton(context) else MaterialCheckBox(context)
            button.apply {
                // Each button needs its own id for the radio group to track which one is checked.
                id = View.generateViewId()
                text = item.formatNameWithPrice()
                isChecked = item in chosen
            }
        }
    }
}
