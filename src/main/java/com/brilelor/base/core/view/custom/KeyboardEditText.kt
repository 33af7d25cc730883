package com.brilelor.base.core.view.custom

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that tells its [KeyboardEditTextListener] when the keyboard is closed with the back
 * key, and holds at most one text-change callback, so a recycled row can drop its old one.
 */
class KeyboardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Both callbacks do nothing unless overridden; a listener overrides the one it needs.
     */
    interface KeyboardEditTextListener {
        /** Input is finished: the keyboard was closed with back. */
        fun onDone() {}

        /** The field should give up focus. */
        fun dispatchClearFocus() {}
    }

    /**
     * This is null until set and after reset. While it is null, the back key only does its usual
     * work.
     */
    private var listener: KeyboardEditTextListener? = null
    /**
     * This is the only watcher added through setOnTextChanged. It is kept so it can be removed
     * again.
     */
    private var textWatcher: TextWatcher? = null

    fun setListener(listener: KeyboardEditTextListener?) {
        this.listener = listener
    }

    /**
     * Replaces the text-change callback set before; [onTextChanged] gets the new text.
     */
    fun setOnTextChanged(onTextChanged: (CharSequence?) -> Unit) {
        // Without this removal, every call on a recycled field would add one more watcher, and an
        // earlier row's callback would keep firing.
        textWatcher?.let { removeTextChangedListener(it) }
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged(s)
            override fun afterTextChanged(s: Editable?) = Unit
        }.also { addTextChangedListener(it) }
    }

    /**
     * Drops the listener, the text-change callback and the input filters, then clears the text,
     * so nothing of an earlier binding runs when the field is filled again.
     */
    fun reset() {
        listener = null
        textWatcher?.let { removeTextChangedListener(it) }
        textWatcher = null
        // An empty array drops any length or other limit set by an earlier binding.
        filters = arrayOf<InputFilter>()
        // The text is cleared only after the watcher is gone, so clearing it reports to no
        // callback.
        text = null
        error = null
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // This acts only on key up, so one back press reports once and not twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Focus is cleared before onDone runs.
            listener?.dispatchClearFocus()
            listener?.onDone()
        }
        // The event is still passed on, so the keyboard closes as it normally would.
        return super.onKeyPreIme(keyCode, event)
    }
}
