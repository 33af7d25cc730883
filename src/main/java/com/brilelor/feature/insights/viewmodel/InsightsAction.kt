/*
 * Actions for the insights view model; UpdateScale carries a new Period.Scale.
 */
package com.brilelor.feature.insights.viewmodel

import app.insights.model.Insight.Period

sealed class InsightsAction {

    data class UpdateScale(val scale: Period.Scale) : InsightsAction()
}
