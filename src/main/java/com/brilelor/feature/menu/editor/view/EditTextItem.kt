package com.brilelor.feature.menu.editor.view

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.google.android.material.textfield.TextInputLayout

/**
 * An editable field of an editor. The shown text is replaced by [text] only when [matches] says
 * it differs, so typing ("2." for a price of 2) is not overwritten by the state it produced.
 */
internal data class EditTextItem(
    private val hint: String,
    private val text: String?,
    private val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
    private val validator: ((EditText) -> Unit)? = null,
    private val matches: (shown: String, text: String?) -> Boolean = { shown, value -> shown == value.orEmpty() },
    private val onTextChanged: (String) -> Unit,
) : BaseItem() {

    // Rows are told apart by hint, so a field keeps its row while its text changes.
    override fun getItemId(): Long = hint.hashCode().toLong()

    override fun getLayoutRes(): Int = LayoutIds.item_edit_text

    // With the default matches, a null text counts as equal to an empty field.
    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextInputLayout>(ViewIds.item_edit_text_input_layout).hint = hint
        val editText = viewHolder.itemView.findViewById<EditText>(ViewIds.item_edit_text)
        // The watcher of the row bound before is removed first, so it cannot report this text.
        (editText.tag as? TextWatcher)?.let(editText::removeTextChangedListener)
        // Set only when it differs, since setting inputType restarts the keyboard's input.
        if (editText.inputType != inputType) editText.inputType = inputType
        if (!matches(editText.text.toString(), text)) {
            // This runs before the new watcher is added, so replacing the text is not reported
            // back as typing.
            editText.setText(text)
            // setText leaves the cursor at the start, so it is moved to the end.
            editText.setSelection(editText.text.length)
        }
        // Runs once on bind, so a loaded value shows its error before any typing.
        validator?.invoke(editText)
        val watcher = Watcher(editText, validator, onTextChanged)
        editText.addTextChangedListener(watcher)
        // The tag keeps the watcher, so the next bind of this EditText can remove it.
        editText.tag = watcher
    }

    private class Watcher(
        private val editText: EditText,
        private val validator: ((EditText) -> Unit)?,
        private val onTextChanged: (String) -> Unit,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            validator?.invoke(editText)
            // A null Editable is reported as an empty string.
            onTextChanged(s?.toString().orEmpty())
        }
    }
}
