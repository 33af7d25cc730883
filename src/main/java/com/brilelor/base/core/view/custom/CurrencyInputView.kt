/*
 * Amount field for the app currency built on the view_currency layout. The input layout gets the
 * hint and the currency symbol as prefix, and AmountKeyListener limits what can be typed. A text
 * watcher parses every change into amount and reports it to onAmountChanged. The constructor fills
 * the field from initialValue unless it is zero, focuses it and opens the keyboard. Pressing Done
 * clears focus and hands this view to onDone; setAmountManually writes a value from code and goes
 * through the same watcher.
 */
package com.brilelor.base.core.view.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.format.formatPrice
import app.format.isNotZero
import app.format.parsePrice
import app.settings.AppState
import app.ui.extensions.showKeyboard
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal

class CurrencyInputView(
    context: Context,
    initialValue: BigDecimal,
    private val hint: String,
    private val maxAmount: BigDecimal? = null,
    private val onAmountChanged: ((BigDecimal) -> Unit)? = null,
    private val onDone: ((CurrencyInputView?) -> Unit)? = null
) : FrameLayout(context), KeyboardEditText.KeyboardEditTextListener {

    private val editText: KeyboardEditText

    /**
     * Starts as initialValue even when zero, though the field is then left empty; after that the
     * text watcher updates it on every edit.
     */
    var amount = initialValue

    init {
        val view = View.inflate(context, LayoutIds.view_currency, null)

        editText = view.findViewById<KeyboardEditText>(ViewIds.currency_edit_text).apply {
            if (initialValue.isNotZero()) {
                setText(initialValue.formatPrice(withSymbol = false))
            }

            requestFocus()
            // The keyboard is asked for 100 ms later rather than straight away.
            postDelayed({ showKeyboard(this) }, 100L)
        }

        // These run after editText is set up and before the inflated view is added to this layout.
        bindHint(view)
        bindFilters(view)
        bindEditor(view)

        addView(view)
    }

    private fun bindHint(view: View) {
        view.findViewById<TextInputLayout>(ViewIds.currency_input_layout).apply {
            hint = this@CurrencyInputView.hint
        }

        view.findViewById<TextInputLayout>(ViewIds.currency_input_layout).apply {
            prefixText = AppState.currency.symbol
        }
    }

    private fun bindEditor(view: View) {
        view.findViewById<KeyboardEditText>(ViewIds.currency_edit_text).apply {
            setListener(this@CurrencyInputView)
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Focus is cleared before onDone runs, so the callback sees the field
                    // unfocused.
                    view.findViewById<KeyboardEditText>(ViewIds.currency_edit_text).clearFocus()
                    onDone?.invoke(this@CurrencyInputView)
                }

                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                false
            }
        }
    }

    private fun bindFilters(view: View) {
        view.findViewById<KeyboardEditText>(ViewIds.currency_edit_text).apply {
            // Assigning the array replaces any filters the layout set, leaving AmountKeyListener
            // as the only one.
            filters = arrayOf(AmountKeyListener(maxAmount))
        }
        view.findViewById<KeyboardEditText>(ViewIds.currency_edit_text)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Runs on every change, including text set from code, so amount always follows
                    // the field's text.
                    amount = editable?.toString().parsePrice()
                    onAmountChanged?.invoke(amount)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No impl.
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit
            })
    }

    /**
     * Called by the edit text through the listener set in bindEditor.
     */
    override fun dispatchClearFocus() {
        editText.clearFocus()
    }

    fun setAmountManually(amount: BigDecimal?) {
        // A null amount clears the field. setText goes through the text watcher, so amount and
        // onAmountChanged follow the new value.
        editText.setText(amount?.formatPrice(withSymbol = false))
        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.text?.length ?: 0)
    }
}
