/*
 * Groups the series plotted together; the prefix and suffix wrap every vertical axis label's text.
 */
package com.brilelor.feature.insights.view.chart.model

data class Charts(
    val charts: List<Chart> = listOf(),
    val verticalAxisLabelPrefix: String = "",
    val verticalAxisLabelSuffix: String = "",
)
