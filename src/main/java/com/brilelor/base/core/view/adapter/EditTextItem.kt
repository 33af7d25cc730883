package com.brilelor.base.core.view.adapter

import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.textfield.TextInputLayout

/**
 * A text field under a hint. Each bind shows [text] (unless the field was last bound to this item
 * and [matches] says it already shows it, so typing "2." for a price of 2 keeps its text and
 * cursor) and runs [validator]; every edit goes to [onTextChanged], then to [validator].
 */
class EditTextItem(
    private val hintText: String,
    private val id: Long = hintText.hashCode().toLong(),
    private val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    private val text: () -> String?,
    private val validator: ((EditText) -> Unit)? = null,
    private val matches: (shown: String, text: String?) -> Boolean = { shown, value -> shown == value.orEmpty() },
    private val onTextChanged: (String?) -> Unit
) : BaseItem() {

    // By default the id is the hint's hash, so two fields with the same hint share an id unless
    // one is passed.
    override fun getItemId(): Long = id

    override fun getLayoutRes(): Int = LayoutIds.item_edit_text

    override fun bind(viewHolder: ItemViewHolder, position: Int) = with(viewHolder.itemView) {
        findViewById<TextInputLayout>(ViewIds.item_edit_text_input_layout).hint = hintText
        bindField(findViewById(ViewIds.item_edit_text))
    }

    private fun bindField(field: EditText) {
        // The watcher of the item bound here before is removed first, so setting the text does
        // not report it, and a recycled field never reports to another item.
        (field.tag as? TextWatcher)?.let { field.removeTextChangedListener(it) }
        // The type is written only when it differs, so a recycled field takes this item's type
        // without being reset on every bind.
        if (field.inputType != inputType) field.inputType = inputType
        val current = text()
        // The tag under item_edit_text holds the id of the item last bound to the field. A
        // different id always replaces the text.
        if (field.getTag(ViewIds.item_edit_text) != id || !matches(field.text.toString(), current)) {
            field.setText(current.orEmpty())
            // The cursor goes to the end, so typing carries on after the shown text.
            field.setSelection(field.text.length)
        }
        field.setTag(ViewIds.item_edit_text, id)
        // This runs before the watcher is added, so the bound text is validated once and
        // onTextChanged is not called.
        validator?.invoke(field)
        // The plain tag keeps this watcher, so the next bind can remove it.
        field.tag = field.doAfterTextChanged { editable ->
            onTextChanged(editable?.toString())
            validator?.invoke(field)
        }
    }
}
