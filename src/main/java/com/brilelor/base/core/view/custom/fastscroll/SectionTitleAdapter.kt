/*
 * Groupie adapter that also serves the fast scroller's section titles by passing each position to
 * the provider it is given.
 */
package com.brilelor.base.core.view.custom.fastscroll

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.xwray.groupie.GroupAdapter

class SectionTitleAdapter(
    private val provider: SectionNameProvider
    ) : GroupAdapter<ItemViewHolder>(), SectionTitleProvider {

    override fun getSectionTitle(position: Int): String {
        return provider.getSectionName(position)
    }

    interface SectionNameProvider {
        fun getSectionName(position: Int): String
    }
}
