/*
 * A list row for entering a money amount. On each bind it stores the row's edit field, resets it,
 * then fills in the amount, hint, input action, currency prefix, input filter and listeners. Each
 * text change is parsed and sent to onCurrencyUpdated. Finishing input, either through the Done
 * action or the field's own listener, clears focus and sends the parsed text to onKeyboardClosed.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.view.inputmethod.EditorInfo
import com.brilelor.base.core.R
import app.format.formatPrice
import app.format.isZero
import app.format.parsePrice
import app.settings.AppState
import com.google.android.material.textfield.TextInputLayout
import com.brilelor.base.core.view.custom.AmountKeyListener
import com.brilelor.base.core.view.custom.KeyboardEditText
import java.math.BigDecimal

data class CurrencyInputItem(
    private val amount: () -> BigDecimal?,
    private val hint: String? = null,
    private val maxValue: BigDecimal? = null,
    private val imeOption: Int = EditorInfo.IME_ACTION_NEXT,
    private val onKeyboardClosed: ((BigDecimal?) -> Unit)? = null,
    private val onCurrencyUpdated: ((BigDecimal?) -> Unit)? = null
) : BaseItem(),
    KeyboardEditText.KeyboardEditTextListener {

    /**
     * The field from the latest bind; onDone reads and unfocuses it, and it stays null until the
     * row is first bound.
     */
    private var keyboardEditText: KeyboardEditText? = null

    override fun onDone() {
        keyboardEditText?.clearFocus()
        // Reads the current text at the moment input finishes, so the reported value is whatever
        // the field holds then.
        onKeyboardClosed?.invoke(keyboardEditText?.text?.toString().parsePrice())
    }

    /**
     * The id comes from the hint's hash, so two rows with the same hint share an id; a null hint
     * falls back to the base id.
     */
    override fun getItemId() = hint?.hashCode()?.toLong() ?: super.getItemId()

    override fun getLayoutRes() = R.layout.item_currency_input

    override fun bindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val view = viewHolder.itemView

        keyboardEditText = view.findViewById(R.id.item_currency_text)
        view.findViewById<KeyboardEditText>(R.id.item_currency_text).reset()

        view.bindAmount()
        view.bindHint()
        view.bindImeOptions()
        view.bindPrefix()
        view.bindFilters()
        view.bindListeners()
    }

    private fun View.bindPrefix() {
        findViewById<TextInputLayout>(R.id.item_currency_input_layout).let {
            it.prefixText = AppState.currency.symbol
        }
    }

    private fun View.bindHint() {
        findViewById<TextInputLayout>(R.id.item_currency_input_layout).let {
            it.hint = hint
        }
    }

    private fun View.bindImeOptions(){
        findViewById<KeyboardEditText>(R.id.item_currency_text)
            .let {
                it.imeOptions = imeOption
            }
    }

    private fun View.bindListeners() {
        findViewById<KeyboardEditText>(R.id.item_currency_text)
            .setListener(this@CurrencyInputItem)
        // The Done action goes through the same onDone path as the field's own listener.
        findViewById<KeyboardEditText>(R.id.item_currency_text).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> onDone()
            }
            // Returning false leaves the platform's default handling of the action in place.
            false
        }
    }

    private fun View.bindAmount() {
        val currentAmount = amount.invoke()
        findViewById<KeyboardEditText>(R.id.item_currency_text).let {
            // A null or zero amount gives an empty field. The amount is formatted without a symbol
            // because the layout's prefix shows it.
            it.setText(
                if (currentAmount == null || currentAmount.isZero()) null
                else currentAmount.formatPrice(withSymbol = false)
            )
        }
        findViewById<TextInputLayout>(R.id.item_currency_input_layout).let {
            it.clearFocus()
        }
    }

    private fun View.bindFilters() {
        findViewById<KeyboardEditText>(R.id.item_currency_text).let {
            // Sets the filters to a single amount filter limited by maxValue, replacing any
            // filters the field already had.
            it.filters = arrayOf(AmountKeyListener(maxValue))
        }
        findViewById<KeyboardEditText>(R.id.item_currency_text).setOnTextChanged {
            onCurrencyUpdated?.invoke(it?.toString().parsePrice())
        }
    }

}
