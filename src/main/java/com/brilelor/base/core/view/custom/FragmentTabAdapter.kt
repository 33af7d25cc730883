package com.brilelor.base.core.view.custom

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(
    fragment: Fragment,
    private val tabs: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = tabs.size

    /**
     * Hands out a new instance of the tab's fragment, with a copy of its arguments, each time the
     * pager asks, as the pager destroys the fragments it pages away from.
     */
    override fun createFragment(position: Int): Fragment = tabs[position].let { tab ->
        tab.javaClass.getDeclaredConstructor().newInstance().apply { arguments = tab.arguments?.let(::Bundle) }
    }
}
