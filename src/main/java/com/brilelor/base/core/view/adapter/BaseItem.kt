package com.brilelor.base.core.view.adapter

import android.view.View
import com.xwray.groupie.Item

/**
 * Shared base so every item in these adapters binds through the same ItemViewHolder type.
 */
abstract class BaseItem : Item<ItemViewHolder>() {
    override fun createViewHolder(itemView: View): ItemViewHolder = ItemViewHolder(itemView)
}
