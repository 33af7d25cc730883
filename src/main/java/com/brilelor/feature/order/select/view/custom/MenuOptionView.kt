package com.brilelor.feature.order.select.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2.Option

/**
 * The pooled choice buttons of one option (first checked as the basket line has them); a change
 * of any of them is reported to the listener. Once as many choices as the option allows are checked,
 * the other check boxes are disabled.
 */
class MenuOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    interface Listener {
        fun onOptionSelected(option: Option)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bind(viewPool: MenuOptionViewPool, option: Option, selectedOptions: Basket.SelectedOptions) {
        // Pooled buttons may still sit in a recycled row. A view with a parent cannot be added, so
        // each one is detached first.
        removeAllViews()
        val buttons = viewPool.buttonsOf(context, option, selectedOptions.selected[option].orEmpty())
        buttons.values.forEach { button ->
            (button.parent as? ViewGroup)?.removeView(button)
            // Replaced on every bind, so only the row showing a button reports its changes.
            button.setOnCheckedChangeListener { _, _ ->
                limit(option, buttons.values)
                listener?.onOptionSelected(option)
            }
            addView(button)
        }
        limit(option, buttons.values)
    }

    private fun limit(option: Option, buttons: Collection<CompoundButton>) {
        // A single choice is kept by the radio group. With a maximum of 2 and 2 boxes checked, the
        // others are disabled; checked ones stay enabled so they can be unchecked.
        if (option.maxChoices <= 1) return
        val full = buttons.count { it.isChecked } >= option.maxChoices
        buttons.forEach { it.isEnabled = it.isChecked || !full }
    }
}
