/*
 * Titles each tab with the label paired with its page, by position; out-of-range positions get
 * null text. It also removes clipping on the tab's parent.
 */
package com.brilelor.feature.insights.view

import app.ui.extensions.removeClipping
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(
    private val fragments: List<Pair<String, InsightsFragment>>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.parent?.removeClipping()
        tab.text = fragments.getOrNull(position)?.first
    }
}
