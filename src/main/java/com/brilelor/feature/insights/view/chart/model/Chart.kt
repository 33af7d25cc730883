/*
 * Describes one plotted series of points, drawn as bars or a line, with an optional name and
 * color.
 */
package com.brilelor.feature.insights.view.chart.model

import androidx.annotation.ColorInt

data class Chart(
    val points: List<Point>,
    val type: ChartType,
    val name: String? = null,
    @ColorInt
    val color: Int? = null,
) {
    enum class ChartType {
        BAR,
        LINE,
    }

    /**
     * Each value counts toward the vertical axis scale, whose top reaches at least the largest
     * value.
     */
    data class Point(
        val label: String? = null,
        val value: Float,
        val valueOverride: String? = null,
    )
}
