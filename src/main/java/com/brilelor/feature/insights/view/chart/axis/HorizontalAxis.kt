/*
 * Builds the x axis of a ChartView: one tick and one label for each point of the longest chart,
 * plus a horizontal axis line. Each tick is constrained between the axis line's top and its own
 * label, and is spread across the line's width by horizontal bias. Labels sit on the parent's
 * bottom. The line runs from the parent's start to the vertical axis view, and its bottom rests on
 * the last tick, so ticks must exist before the line is laid out.
 */
package com.brilelor.feature.insights.view.chart.axis

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import app.resources.AppDimensions as Dimens
import app.resources.ids.LayoutIds
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.spToPx
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.insights.view.chart.model.Chart

class HorizontalAxis(private val chartView: ChartView) {

  /**
   * Pairs a tick with its label so callers can constrain other views to either one.
   */
  data class AxisPoint(val tickView: View, val labelView: View)

  private val tickSize = chartView.context.getDimensionPixel(Dimens.space_xxsmall)
  private val labelSpacing = chartView.context.getDimensionPixel(Dimens.space_small)
  private val margin = spToPx(16f)
  val axisId = View.generateViewId()

  /**
   * This is replaced on every layoutCharts call and holds the views of the current rebuild only.
   */
  var ticks: List<AxisPoint> = listOf()
    private set

  private fun layoutAxisLine(set: ConstraintSet) {
    val axis = chartView.inflateView(LayoutIds.chart_horizontal_axis, axisId)
    set.connect(axis.id, START, PARENT_ID, START)
    // The line stops where the vertical axis view starts, so the axis ends there rather than at
    // the parent's end.
    set.connect(axis.id, END, chartView.verticalAxis.verticalAxisViewId, START)
    set.connect(axis.id, TOP, PARENT_ID, TOP)
    // The axis line sits on the last tick; when the charts have no points it sits on the bottom of
    // the parent instead.
    val lastTick = ticks.lastOrNull()
    if (lastTick != null) {
      set.connect(axis.id, BOTTOM, lastTick.tickView.id, TOP)
    } else {
      set.connect(axis.id, BOTTOM, PARENT_ID, BOTTOM)
    }
    // A bias of 1 pushes the line to the bottom of its vertical span.
    set.setVerticalBias(axis.id, 1f)
    set.constrainHeight(axis.id, tickSize)
    set.constrainWidth(axis.id, MATCH_CONSTRAINT)
    chartView.addView(axis)
  }

  private fun addTick(set: ConstraintSet, label: String?, i: Int, n: Float): AxisPoint {
    val tick = chartView.inflateView(LayoutIds.chart_horizontal_axis)
    tick.id = View.generateViewId()
    val tickLabel = chartView.inflateLabel(LayoutIds.chart_horizontal_axis_label, label)
    set.connect(tick.id, START, axisId, START)
    set.connect(tick.id, END, axisId, END)
    set.connect(tick.id, TOP, axisId, TOP)
    // Chaining the tick's bottom to its label's top keeps the tick directly above its label.
    set.connect(tick.id, BOTTOM, tickLabel.id, TOP)
    // i / n spreads ticks from 0 to 1 across the axis; with four points n is 3, giving biases 0,
    // 0.33, 0.67 and 1. A single point keeps the default bias, as 0 / 0 would be NaN.
    if (n > 0f) set.setHorizontalBias(tick.id, i / n)
    set.setMargin(tick.id, START, margin)
    set.setMargin(tick.id, END, margin)
    set.constrainWidth(tick.id, tickSize)
    set.constrainHeight(tick.id, labelSpacing)

    set.connect(tickLabel.id, START, tick.id, START)
    set.connect(tickLabel.id, END, tick.id, END)
    set.connect(tickLabel.id, BOTTOM, PARENT_ID, BOTTOM)
    set.constrainWidth(tickLabel.id, WRAP_CONTENT)
    set.constrainHeight(tickLabel.id, WRAP_CONTENT)

    chartView.addView(tick)
    chartView.addView(tickLabel)

    return AxisPoint(tick, tickLabel)
  }

  fun layoutCharts(constraints: ConstraintSet, charts: List<Chart>) {
    // n is the largest last index over all charts. For charts with 3 and 5 points it is 4. With no
    // charts it is 0. With only empty charts it is -1, but then no ticks are made.
    val maxPoints = charts.map { chart -> chart.points.lastIndex.toFloat() }.maxOrNull() ?: 0f
    // Labels come from the chart with the most points. On a tie, the first such chart is used.
    val pointList = charts.maxByOrNull { chart -> chart.points.size }?.points
    ticks = pointList?.mapIndexed { i: Int, point: Chart.Point -> addTick(constraints, point.label, i, maxPoints) } ?: listOf()
    // This must follow the tick assignment, because the line reads ticks.lastOrNull() to choose
    // its bottom anchor.
    layoutAxisLine(constraints)
  }

}
