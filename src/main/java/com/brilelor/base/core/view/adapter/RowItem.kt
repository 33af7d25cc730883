/*
 * Binds a general list row with an optional title, description, icon, trailing button and row
 * click. Each part that is null is hidden with GONE or has its listener cleared. bind runs one
 * helper per part against the row's item view.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

// ====================================================================================================================
// Row item
// ====================================================================================================================

data class RowItem(
    private val title: String? = null,
    private val description: String? = null,
    @DrawableRes private val icon: Int? = null,
    private val buttonOnClick: RowItemButton? = null,
    private val onItemClick: (() -> Unit)? = null
) : BaseItem() {

    data class RowItemButton(
        val onClick: () -> Unit,
        val text: String,
    )

    /**
     * The id is the sum of the title and description hash codes, with null counting as 0. Icon,
     * button and click do not affect it. Example: a title hash of 5 and a description hash of 7
     * give 12, the same as a title hash of 12 with no description.
     */
    override fun getItemId(): Long {
        var id = 0L

        id += (title?.hashCode() ?: 0)
        id += (description?.hashCode() ?: 0)

        return id
    }

    override fun getLayoutRes(): Int = LayoutIds.item_row

    override fun bind(viewHolder: ItemViewHolder, bindingAdapterPosition: Int) = viewHolder.itemView.run {
        bindTitle()
        bindDescription()
        bindIcon()
        bindButton()
        bindItemClick()
    }

    // region Bind

    private fun View.bindTitle() {
        findViewById<MaterialTextView>(ViewIds.item_row_title).apply {
            text = title
            visibility = when (title) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    private fun View.bindDescription() {
        findViewById<MaterialTextView>(ViewIds.item_row_description).apply {
            text = description
            visibility = when (description) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    private fun View.bindIcon() {
        findViewById<ImageView>(ViewIds.item_row_icon).apply {
            // The image is set only when an icon is given. With null the old drawable stays, but
            // the view is GONE.
            icon?.let { setImageResource(it) }
            visibility = when (icon) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    private fun View.bindButton() {
        findViewById<MaterialButton>(ViewIds.item_row_button).run {
            // When buttonOnClick is null, the text and listener are left untouched, and only the
            // visibility hides the button.
            buttonOnClick
                ?.also { rowButton ->
                    text = rowButton.text
                    setOnClickListener { rowButton.onClick.invoke() }
                }

            visibility = when (buttonOnClick) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    private fun View.bindItemClick() = when (onItemClick) {
        null -> setOnClickListener(null)
        else -> setOnClickListener { onItemClick() }
    }
}
