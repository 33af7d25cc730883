package com.brilelor.feature.insights.view.chart.axis

import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintSet
import app.resources.ids.LayoutIds
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.spToPx
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.insights.view.chart.model.Chart
import com.brilelor.feature.insights.view.chart.model.Charts
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow

/**
 * A class to manage the layout of the vertical axis decorations in a chart.
 *
 * @param chartView The [ChartView] where axis elements are placed.
 */
internal class AxisLayoutManager(
    private val chartView: ChartView,
) {
    private val axisWidth = chartView.context.getDimensionPixel(app.resources.AppDimensions.space_xxsmall)
    private val guideLineHeight = chartView.context.getDimensionPixel(app.resources.AppDimensions.space_xxsmall)
    private val verticalAxisMargin = spToPx(8f)
    private val valueFormatter = DecimalFormat("#.#")
    /**
     * Id of the barrier at the start edge of the labels; the axis ends and the labels begin there.
     */
    private val anchorViewId = View.generateViewId()
    var maxAxisValue = 0f
        private set

    val verticalAxisViewId = View.generateViewId()

    private fun addVerticalAxis(
        constraints: ConstraintSet,
    ) {
        val verticalAxisView = chartView.inflateView(LayoutIds.chart_vertical_axis, verticalAxisViewId)

        // Constraint: Align top to chartView and bottom to the horizontal axis
        constraints.connect(verticalAxisView.id, ConstraintSet.END, anchorViewId, ConstraintSet.START)
        constraints.connect(verticalAxisView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraints.connect(verticalAxisView.id, ConstraintSet.BOTTOM, chartView.horizontalAxis.axisId, ConstraintSet.BOTTOM)

        constraints.constrainHeight(verticalAxisView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraints.constrainWidth(verticalAxisView.id, axisWidth)
        constraints.setMargin(verticalAxisView.id, ConstraintSet.TOP, verticalAxisMargin)
        chartView.addView(verticalAxisView)
    }

    private fun addAxisPoint(
        constraints: ConstraintSet,
        axisValue: Float,
        highlightLastGuideLine: Boolean,
        axisPrefix: String,
        axisSuffix: String,
    ): AxisPoint {
        val lineView = chartView.inflateView(LayoutIds.chart_value_guide_line)

        // Connect to vertical axis view and horizontal axis view
        constraints.connect(lineView.id, ConstraintSet.TOP, verticalAxisViewId, ConstraintSet.TOP)
        constraints.connect(lineView.id, ConstraintSet.BOTTOM, chartView.horizontalAxis.axisId, ConstraintSet.BOTTOM)
        constraints.connect(lineView.id, ConstraintSet.START, chartView.horizontalAxis.axisId, ConstraintSet.START)
        constraints.connect(lineView.id, ConstraintSet.END, verticalAxisViewId, ConstraintSet.END)
        constraints.constrainWidth(lineView.id, 0)
        constraints.constrainHeight(lineView.id, guideLineHeight)
        // A bias of 1 puts the line at the bottom (value 0) and a bias of 0 puts it at the top
        // (maxAxisValue). maxAxisValue must be set before this runs, or the division yields a
        // non-finite bias.
        constraints.setVerticalBias(lineView.id, 1f - axisValue / maxAxisValue)

        // Hide the zero guide line to avoid overlapping with the horizontal axis
        if (highlightLastGuideLine) {
            constraints.setVisibility(lineView.id, ConstraintSet.INVISIBLE)
        } else {
            constraints.setVisibility(lineView.id, ConstraintSet.VISIBLE)
        }

        // With the "#.#" format, 1500 is shown as "1.5k" and 2.25 as "2.2", keeping at most one
        // decimal.
        val formattedValue = if (axisValue >= 1000) {
            // Format large values in 'k' notation
            "${valueFormatter.format(axisValue / 1000)}k"
        } else {
            // Format normal values
            "${valueFormatter.format(axisValue)}"
        }

        val labelView = chartView.inflateLabel(LayoutIds.chart_vertical_axis_label, "$axisPrefix$formattedValue$axisSuffix")

        // Constraint: Center the label vertically on the top of the guide line view
        constraints.connect(labelView.id, ConstraintSet.TOP, lineView.id, ConstraintSet.TOP)
        // Tying both edges of the label to the line's top centers the label on that edge.
        constraints.connect(labelView.id, ConstraintSet.BOTTOM, lineView.id, ConstraintSet.TOP)
        constraints.connect(labelView.id, ConstraintSet.START, anchorViewId, ConstraintSet.END)
        constraints.connect(labelView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // Against the end: the barrier the axis ends at is made of the labels' own starts, so a
        // label placed from the barrier (bias 0) leaves it free and the chart collapses to its
        // narrowest; from the end, the barrier lands at the widest label's start.
        constraints.setHorizontalBias(labelView.id, 1f)
        constraints.constrainWidth(labelView.id, ConstraintSet.WRAP_CONTENT)
        constraints.constrainHeight(labelView.id, ConstraintSet.WRAP_CONTENT)

        // Add views to the chart view
        chartView.addView(lineView)
        chartView.addView(labelView)

        return AxisPoint(lineView, labelView)
    }

    /**
     * Always returns numOfPoints + 1 values starting at 0, and the last one is never below the
     * largest point value.
     */
    private fun computeAxisValues(chartList: List<Chart>, numOfPoints: Int = 4): List<Float> {
        val allValues = chartList.flatMap { it.points.map { point -> point.value } }

        // Determine the maximum value
        val maxValue = allValues.maxOrNull()
            // Use 1f if there are no positive values.
            ?.takeIf { it > 0 }
            ?: 1f

        // Power of 10 one order of magnitude below the max value
        val orderOfMagnitude = 10.0.pow(
            log10(maxValue).toInt() - 1,
        ).toFloat()
        // Example: max 437 gives log10 of 2.64, truncated to 2, so the magnitude is 10 and the
        // normalized max is 43.7.
        val normalizedMax = (maxValue / orderOfMagnitude)

        // Rounding up here keeps the top point at or above the max: 43.7 / 4 is 10.925, which
        // rounds to 11, giving a step of 110 and points 0, 110, 220, 330, 440.
        val normalizedDistance = ceil(normalizedMax / numOfPoints)

        // Calculate actual distance between points
        val distance = ceil(normalizedDistance * orderOfMagnitude)

        // Generate points list
        val points = (0..numOfPoints).map { i -> i * distance }

        return points
    }

    fun layoutCharts(
        constraints: ConstraintSet,
        charts: Charts,
    ) {
        // Axis values always run from 0 upward in equal steps, so the last entry is the largest
        // and becomes the top of the scale.
        val axisPoints = computeAxisValues(charts.charts)

        maxAxisValue = axisPoints.last()

        val addedAxisPoints = mutableListOf<AxisPoint>()

        // Index 0 is the zero value, and only that guide line is hidden.
        axisPoints.forEachIndexed { index, value ->
            addedAxisPoints.add(
                addAxisPoint(constraints, value, index == 0, charts.verticalAxisLabelPrefix, charts.verticalAxisLabelSuffix),
            )
        }

        // Create a barrier along the start edge of the labels
        constraints.createBarrier(
            anchorViewId,
            Barrier.START,
            0,
            *addedAxisPoints.map { it.labelView.id }.toIntArray(),
        )

        // This is added after the points because it is anchored to the barrier built from the
        // label ids.
        addVerticalAxis(constraints)
    }

    data class AxisPoint(
        val guideLineView: View,
        val labelView: View,
    )
}
