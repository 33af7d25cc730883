/*
 * Describes one button for a list adapter. The style picks which layout is inflated, and bind
 * copies the text, enabled state and optional click handler onto the MaterialButton found by id.
 * The default id is the text's hash code, so two buttons with the same text share an id unless one
 * is passed in.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.button.MaterialButton

// ====================================================================================================================
// Button item
// ====================================================================================================================

data class ButtonItem(
    private val text: String,
    private val id: Long = text.hashCode().toLong(),
    private val isEnabled: Boolean = true,
    private val style: ButtonStyle = ButtonStyle.PRIMARY,
    private val onClick: (() -> Unit)? = null
) : BaseItem() {

    override fun getItemId(): Long = id
    /**
     * Each style maps to its own layout. The when has no else, so adding a style to the enum needs
     * a matching branch here.
     */
    override fun getLayoutRes(): Int = when (style) {
        ButtonStyle.PRIMARY -> LayoutIds.item_button_primary
        ButtonStyle.PRIMARY_LARGE -> LayoutIds.item_button_primary_large
        ButtonStyle.SECONDARY -> LayoutIds.item_button_secondary
        ButtonStyle.SECONDARY_LARGE -> LayoutIds.item_button_secondary_large
        ButtonStyle.TERTIARY -> LayoutIds.item_button_tertiary
        ButtonStyle.TERTIARY_DESTRUCTIVE -> LayoutIds.item_button_tertiary_destructive
    }

    enum class ButtonStyle {
        PRIMARY,
        PRIMARY_LARGE,
        SECONDARY,
        SECONDARY_LARGE,
        TERTIARY,
        TERTIARY_DESTRUCTIVE
    }

    override fun bind(viewHolder: ItemViewHolder, bindingAdapterPosition: Int) = viewHolder.itemView.run {
        bindText()
        applyEnabled()
        bindClick()
    }

    // region Bind

    private fun View.bindText() {
        findViewById<MaterialButton>(ViewIds.item_button).text = text
    }

    private fun View.applyEnabled() {
        findViewById<MaterialButton>(ViewIds.item_button).isEnabled = this@ButtonItem.isEnabled
    }

    private fun View.bindClick() {
        when {
            // The listener is cleared when onClick is null, so a view that is bound again does not
            // keep a listener from an earlier bind.
            onClick == null -> findViewById<MaterialButton>(ViewIds.item_button).setOnClickListener(null)
            else -> findViewById<MaterialButton>(ViewIds.item_button).setOnClickListener { onClick.invoke() }
        }
    }
}
