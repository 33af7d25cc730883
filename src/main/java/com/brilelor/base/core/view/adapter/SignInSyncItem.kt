package com.brilelor.base.core.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.setMargin
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Promotion row: an image, a title and a text, then optionally an input layout and an action
 * button with an icon. Without [actionText] it is a plain empty-state row. [space] is the gap
 * between the parts.
 */
class SignInSyncItem(
    private val title: String,
    private val subtitle: String,
    @DrawableRes private val promoImage: Int? = null,
    @LayoutRes private val inputLayout: Int? = null,
    private val actionText: String? = null,
    @DrawableRes private val icon: Int? = null,
    @DimenRes private val space: Int? = null
) : BaseItem() {

    /**
     * This is null until set, and a tap with no listener does nothing.
     */
    private var actionListener: (() -> Unit)? = null

    /** Runs [listener] when the action button is tapped. */
    fun setActionListener(listener: () -> Unit) {
        actionListener = listener
    }

    /**
     * The id comes from the title only, so two rows with the same title share an id.
     */
    override fun getItemId(): Long = title.hashCode().toLong()

    override fun getLayoutRes(): Int = LayoutIds.item_empty_state

    override fun bind(viewHolder: ItemViewHolder, position: Int) = with(viewHolder.itemView) {
        bindImage()
        bindTexts()
        bindInput()
        bindAction()
        bindSpacing()
    }

    private fun View.bindImage() {
        findViewById<ImageView>(ViewIds.item_empty_state_icon).apply {
            promoImage?.let { setImageResource(it) } ?: setImageDrawable(null)
            isVisible = promoImage != null
        }
    }

    private fun View.bindTexts() {
        findViewById<MaterialTextView>(ViewIds.item_empty_state_title).text = title
        findViewById<MaterialTextView>(ViewIds.item_empty_state_subtitle).text = subtitle
    }

    /** The input layout goes right above the button; one added by an earlier bind is removed. */
    private fun View.bindInput() {
        // The input is added only when the root is a LinearLayout. Otherwise no input is added and
        // none is removed.
        val container = this as? LinearLayout ?: return
        // A recycled row still holds the input an earlier bind added. Without this removal the
        // inputs would pile up.
        container.findViewWithTag<View>(INPUT_TAG)?.let { container.removeView(it) }
        inputLayout?.let { layout ->
            val input = LayoutInflater.from(context).inflate(layout, container, false)
            input.tag = INPUT_TAG
            // Adding it at the button's index pushes the button down one place. If the button is
            // not found the index is -1, and the input goes last.
            container.addView(input, container.indexOfChild(findViewById(ViewIds.item_empty_state_button)))
        }
    }

    private fun View.bindAction() {
        findViewById<MaterialButton>(ViewIds.item_empty_state_button).apply {
            text = actionText
            // setIcon(null) clears an icon that a recycled button still had.
            this@SignInSyncItem.icon?.let { setIconResource(it) } ?: setIcon(null)
            // With no action text the button is gone, which leaves a plain empty-state row.
            isVisible = actionText != null
            // Read on tap, so a listener set after the bind still runs.
            setOnClickListener { actionListener?.invoke() }
        }
    }

    private fun View.bindSpacing() {
        // Without space the margins are left as they are. Every child except the first gets the
        // gap as its top margin, so the gap falls between the parts and not above the first.
        val gap = space?.let { context.getDimensionPixel(it) } ?: return
        (this as? ViewGroup)?.let { group ->
            for (index in 1 until group.childCount) group.getChildAt(index).setMargin(top = gap)
        }
    }

    private companion object {
        /**
         * This marks the inflated input, so a later bind can find and remove it.
         */
        const val INPUT_TAG = "sign_in_sync_input"
    }
}
