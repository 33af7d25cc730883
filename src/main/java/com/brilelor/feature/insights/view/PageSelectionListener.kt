/*
 * Records the page index selected for one scale into the view model's current state, where
 * createViewPager restores it from.
 */
package com.brilelor.feature.insights.view

import app.insights.model.Insight

class PageSelectionListener(
    private val fragment: InsightsTabFragment,
    private val scale: Insight.Period.Scale
) : (Int) -> Unit {
    override operator fun invoke(count: Int) {
        fragment.viewModel.currentState.positionState[scale] = count
    }
}
