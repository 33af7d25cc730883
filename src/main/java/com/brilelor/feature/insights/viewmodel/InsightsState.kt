/*
 * Holds load status, period data, the scale (monthly by default) and a per-scale Int map that
 * copy() shares rather than duplicates.
 */
package com.brilelor.feature.insights.viewmodel

import app.base.state.LoadStatus
import app.insights.model.Insight.Period

data class InsightsState(
    val loadingState: LoadStatus = LoadStatus.LOADING,
    val insights: Period = Period(),
    val scale: Period.Scale = Period.Scale.MONTHLY,
    val positionState: MutableMap<Period.Scale, Int> = linkedMapOf()
)
