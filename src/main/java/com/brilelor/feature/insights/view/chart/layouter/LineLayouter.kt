/*
 * Draws each LINE chart inside chartView as a polyline with a gradient fill below it.
 * constrainLines places one 1px anchor view per point at its tick and value height, then adds a
 * LineGraphView over the plot area and hands it those anchors. LineGraphView reads the anchors'
 * positions when its size changes, builds the line path and then the fill path from it, and onDraw
 * paints the stored paths. The constraints only hold once the caller applies the ConstraintSet to
 * chartView.
 */
package com.brilelor.feature.insights.view.chart.layouter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.resources.AppAttributes as AttrIds
import app.resources.AppDimensions as Dimens
import app.ui.extensions.getColorFromAttribute
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.withAlpha
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.insights.view.chart.model.Chart

class LineLayouter(private val chartView: ChartView) {

    private val strokeWeight = chartView.context.getDimensionPixel(Dimens.space_xsmall)
    private val pointRadius = chartView.context.getDimensionPixel(Dimens.space_small)

    private fun addPoint(
        set: ConstraintSet,
        index: Int,
        value: Float,
    ): View? {
        // A point with no tick at its index gets no anchor and returns null, so it is left out of
        // the line.
        val tickView = chartView.horizontalAxis.ticks.getOrNull(index)?.tickView ?: return null
        val tickYAnchorId = tickView.id
        // 1px anchor view at the point's value height, used as a vertex of the line path
        val circleView = View(chartView.context)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            }
        set.connect(
            circleView.id,
            ConstraintSet.START,
            tickYAnchorId,
            ConstraintSet.START,
        )
        set.connect(
            circleView.id,
            ConstraintSet.END,
            tickYAnchorId,
            ConstraintSet.END,
        )
        set.connect(
            circleView.id,
            ConstraintSet.TOP,
            chartView.verticalAxis.verticalAxisViewId,
            ConstraintSet.TOP,
        )
        set.connect(
            circleView.id,
            ConstraintSet.BOTTOM,
            chartView.verticalAxis.verticalAxisViewId,
            ConstraintSet.BOTTOM,
        )
        // Same bias rule and range as the bars: the whole vertical axis view, top to bottom, which
        // ends at the horizontal axis bottom.
        set.setVerticalBias(circleView.id, 1 - (value / chartView.verticalAxis.maxAxisValue))
        set.constrainWidth(circleView.id, 1)
        set.constrainHeight(circleView.id, 1)
        chartView.addView(circleView)
        return circleView
    }

    private fun addLine(
        set: ConstraintSet,
        @ColorInt color: Int?,
        points: List<View>,
    ) {
        // The graph spans the horizontal axis from start to end and runs from the parent top down
        // to the vertical axis bottom. A null chart color falls back to the theme's colorPrimary.
        val lineView = LineGraphView(
            context = chartView.context,
            points = points,
            color = color ?: chartView.context.getColorFromAttribute(AttrIds.colorPrimary),
            strokeWidth = strokeWeight,
        )
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                )
            }
        set.connect(
            lineView.id,
            ConstraintSet.START,
            chartView.horizontalAxis.axisId,
            ConstraintSet.START,
        )
        set.connect(
            lineView.id,
            ConstraintSet.END,
            chartView.horizontalAxis.axisId,
            ConstraintSet.END,
        )
        set.connect(
            lineView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
        )
        set.connect(
            lineView.id,
            ConstraintSet.BOTTOM,
            chartView.verticalAxis.verticalAxisViewId,
            ConstraintSet.BOTTOM,
        )
        chartView.addView(lineView)
    }

    fun constrainLines(constraints: ConstraintSet, charts: List<Chart>) {
        charts
            .filter { chart -> chart.type == Chart.ChartType.LINE }
            .forEach { chart ->
                val points = mutableListOf<View>()
                // Anchors are collected in point order, which is the order the path joins them. A
                // skipped point leaves no gap: the line joins its neighbours directly.
                chart.points.forEachIndexed { index, chartPoint ->
                    addPoint(
                        set = constraints,
                        index = index,
                        value = chartPoint.value,
                    )?.let { pointView ->
                        points.add(pointView)
                    }
                }
                addLine(
                    set = constraints,
                    color = chart.color,
                    points = points
                )
            }

    }

    /**
     * Holds the anchor views rather than their coordinates, so the shape follows wherever layout
     * has put them when the paths are built.
     */
    class LineGraphView(
        context: Context,
        private val points: List<View>,
        @ColorInt private val color: Int,
        @Px private val strokeWidth: Int,
    ) : View(context) {

        private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                style = Paint.Style.STROKE
                strokeWidth = this@LineGraphView.strokeWidth.toFloat()
            }

        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                style = Paint.Style.FILL
            }

        private var linePath = Path()

        private val fillPath = Path()

        /**
         * Starts at the first anchor's x and y and draws a straight segment to each next one. x
         * and y are the top-left of each 1px anchor within its parent.
         */
        private fun buildLinePath() {
            linePath.reset()
            points.forEachIndexed { index, view ->
                if (index == 0) {
                    linePath.moveTo(view.x, view.y)
                } else {
                    val previousView = points[index - 1]
                    linePath.lineTo(view.x, view.y)
                }
            }
            // The fill is derived from the finished line path, so it must be rebuilt after it.
            // invalidate then requests a redraw with the new paths.
            buildFillPath()
            invalidate()
        }

        private fun buildFillPath() {
            // Closes the shape along this view's bottom edge. From the last vertex it goes to the
            // bottom corner under the right edge of the line's bounds, then across to the left
            // corner, and close() returns to the first vertex. The gradient runs vertically from
            // the bounds' top, starting at withAlpha(color, 0.25f), to transparent at the bottom.
            // CLAMP holds the end colors beyond that range.
            val bottomY = height.toFloat()
            val boundBox = RectF()
            linePath.computeBounds(boundBox, true)
            fillPath.set(linePath)
            fillPath.lineTo(boundBox.right, bottomY)
            fillPath.lineTo(boundBox.left, bottomY)
            fillPath.close()
            val gradient = LinearGradient(
                /* x0 = */boundBox.left,
                /* y0 = */boundBox.top,
                /* x1 = */boundBox.left,
                /* y1 = */bottomY,
                /* color0 = */withAlpha(color, 0.25f),
                /* color1 = */Color.TRANSPARENT,
                /* tile = */Shader.TileMode.CLAMP,
            )
            fillPaint.shader = gradient
        }

        /**
         * The stroke is drawn first and the fill second, so the fill is painted over the stroke.
         */
        override fun onDraw(canvas: Canvas) {
            linePaint.color = color
            canvas.drawPath(linePath, linePaint)
            canvas.drawPath(fillPath, fillPaint)
        }

        /**
         * Paths are rebuilt only here, so they reflect the anchors' positions as of this view's
         * last size change.
         */
        override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
            buildLinePath()
        }
    }
}
