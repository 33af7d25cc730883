/*
 * Lays out one bar per point of each BAR chart inside chartView by adding plain views and
 * recording their constraints in a ConstraintSet supplied by the caller. constrainBars walks the
 * charts and their points and hands each point to addBarViews. addBarViews pairs a 1px anchor
 * view, placed at the value's height, with a bar view stretched from that anchor down to the
 * horizontal axis bottom. Both views are added to chartView at once, but their positions only take
 * effect when the same set is applied to chartView afterwards.
 */
package com.brilelor.feature.insights.view.chart.layouter

import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.resources.AppAttributes as AttrIds
import app.resources.AppDrawables as DrawableIds
import app.ui.extensions.getColorFromAttribute
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.insights.view.chart.model.Chart

class BarLayouter(private val chartView: ChartView) {

    private fun addBarViews(
        set: ConstraintSet,
        index: Int,
        value: Float,
        @ColorInt color: Int?
    ) {
        // A point whose index has no matching tick gets no views at all. The bar for point i is
        // centred on tick i, so bars of several BAR charts at the same index lie over each other,
        // with later ones drawn on top.
        val tickView = chartView.horizontalAxis.ticks.getOrNull(index)?.tickView ?: return
        val tickYAnchorId = tickView.id
        // 1px anchor view placed at the bar's value height; the bar's top is tied to it
        val lineView = View(chartView.context)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            }
        set.connect(
            lineView.id,
            ConstraintSet.START,
            tickYAnchorId,
            ConstraintSet.START,
        )
        set.connect(
            lineView.id,
            ConstraintSet.END,
            tickYAnchorId,
            ConstraintSet.END,
        )
        set.connect(
            lineView.id,
            ConstraintSet.TOP,
            chartView.verticalAxis.verticalAxisViewId,
            ConstraintSet.TOP,
        )
        // Ends at the horizontal axis bottom like the guide lines and the vertical axis, so each
        // bar top meets the guide line of its value.
        set.connect(
            lineView.id,
            ConstraintSet.BOTTOM,
            chartView.horizontalAxis.axisId,
            ConstraintSet.BOTTOM,
        )
        // Bias 0 puts the anchor at the top of its span and 1 at the bottom. With maxAxisValue 100
        // and value 25 the bias is 0.75, so the anchor sits a quarter of the way up.
        set.setVerticalBias(lineView.id, 1 - (value / chartView.verticalAxis.maxAxisValue))
        set.constrainWidth(lineView.id, 1)
        set.constrainHeight(lineView.id, 1)
        chartView.addView(lineView)

        val itemView = View(chartView.context)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                )
                background = chartView.context.getDrawable(DrawableIds.item_chart_bar)
                background.setTint(color ?: chartView.context.getColorFromAttribute(AttrIds.colorPrimary))
            }
        set.connect(
            itemView.id,
            ConstraintSet.START,
            tickYAnchorId,
            ConstraintSet.START,
        )
        set.connect(
            itemView.id,
            ConstraintSet.END,
            tickYAnchorId,
            ConstraintSet.END,
        )
        set.connect(
            itemView.id,
            ConstraintSet.TOP,
            lineView.id,
            ConstraintSet.TOP,
        )
        set.connect(
            itemView.id,
            ConstraintSet.BOTTOM,
            chartView.horizontalAxis.axisId,
            ConstraintSet.BOTTOM,
        )
        // Each bar gets 60% of the width, shared among the ticks. With 5 ticks that is 0.12 of the
        // width, which leaves gaps between neighbouring bars.
        set.constrainPercentWidth(itemView.id, .6f / chartView.horizontalAxis.ticks.size)
        set.constrainWidth(itemView.id, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(itemView.id, ConstraintSet.MATCH_CONSTRAINT)
        // A zero value still adds the bar, but hides it while keeping its place in the layout.
        set.setVisibility(itemView.id, if (value == 0f) ConstraintSet.INVISIBLE else ConstraintSet.VISIBLE)
        chartView.addView(itemView)
    }

    /**
     * Charts of other types are skipped. Points are taken in list order, so each one lines up with
     * the tick at the same index.
     */
    fun constrainBars(constraints: ConstraintSet, charts: List<Chart>) {
        charts
            .filter { chart -> chart.type == Chart.ChartType.BAR }
            .forEach { chart ->
                chart.points.forEachIndexed { index, chartPoint ->
                    addBarViews(
                        set = constraints,
                        index = index,
                        value = chartPoint.value,
                        color = chart.color,
                    )
                }
            }
    }
}
