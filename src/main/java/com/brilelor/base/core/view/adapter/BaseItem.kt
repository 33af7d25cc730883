package com.brilelor.base.core.view.adapter

import android.view.View
import com.xwray.groupie.Item

/**
 * Shared base so every item in these adapters binds through the same ItemViewHolder type.
 *
 * Rows name their id, layout and binding in several forms; each form leads to the one groupie
 * member: [getItemId] to `getId`, [getLayoutRes] through [getLayoutId] to `getLayout`, and
 * [bindViewHolder] to `bind`. A row overrides whichever form it uses.
 */
abstract class BaseItem : Item<ItemViewHolder>() {
    override fun createViewHolder(itemView: View): ItemViewHolder = ItemViewHolder(itemView)

    override fun getId(): Long = getItemId()

    /** Without an override, each instance keeps groupie's own id. */
    open fun getItemId(): Long = super.getId()

    override fun getLayout(): Int = getLayoutId()

    open fun getLayoutId(): Int = getLayoutRes()

    open fun getLayoutRes(): Int =
        throw IllegalStateException("${javaClass.simpleName} names no layout")

    override fun bind(viewHolder: ItemViewHolder, position: Int) = bindViewHolder(viewHolder, position)

    /** Binding for rows that do not override [bind]; binds nothing by default. */
    open fun bindViewHolder(viewHolder: ItemViewHolder, position: Int) = Unit
}
