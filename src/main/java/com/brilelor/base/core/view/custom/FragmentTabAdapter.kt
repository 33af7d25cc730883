package com.brilelor.base.core.view.custom

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(
    fragment: Fragment,
    private val tabs: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = tabs.size

    /**
     * Hands out the held instance and does not create a new one per position.
     */
    override fun createFragment(position: Int) = tabs[position]
}
