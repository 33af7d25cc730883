package com.brilelor.base.core.view.custom.fastscroll

import com.futuremind.recyclerviewfastscroll.h_2
import com.brilelor.base.core.view.adapter.ItemViewHolder
import e.g.a.f_2

class SectionTitleAdapter(
    private val provider: SectionNameProvider
    ) : f_2<ItemViewHolder>(), h_2 {

    /**
     * Section titles come straight from the provider for the given adapter position.
     */
    override fun a(position: Int): String {
        return provider.getSectionName(position)
    }

    /**
     * Returns the title shown in the bubble for the item at a position.
     */
    interface SectionNameProvider {
        fun getSectionName(position: Int): String
    }
}
