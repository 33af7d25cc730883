/*
 * Hosts a chart that is built entirely in code, and assigning charts throws away every child view
 * and rebuilds the whole layout. A rebuild refreshes one shared ConstraintSet, then the horizontal
 * axis, vertical axis, bar layouter and line layouter each add their views and constraints to it
 * in turn. The set is then applied to this layout. The inflate helpers give each child a usable id
 * so that the layouters can point constraints at it.
 */
package com.brilelor.feature.insights.view.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.brilelor.feature.insights.view.chart.axis.AxisLayoutManager
import com.brilelor.feature.insights.view.chart.axis.HorizontalAxis
import com.brilelor.feature.insights.view.chart.layouter.BarLayouter
import com.brilelor.feature.insights.view.chart.layouter.LineLayouter
import com.brilelor.feature.insights.view.chart.model.Charts
import kotlin.properties.Delegates

class ChartView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  private val constraints = ConstraintSet()
  private val barPlotter = BarLayouter(this)
  private val linePlotter = LineLayouter(this)

  internal val verticalAxis = AxisLayoutManager(this)
  internal val horizontalAxis = HorizontalAxis(this)

  /**
   * Any assignment rebuilds, even one that passes an equal Charts value.
   */
  var charts: Charts by Delegates.observable(Charts()) { _, _, _ -> rebuildLayout() }

  private fun applyCharts(charts: Charts) {
    horizontalAxis.layoutCharts(constraints, charts.charts)
    verticalAxis.layoutCharts(constraints, charts)
    barPlotter.constrainBars(constraints, charts.charts)
    linePlotter.constrainLines(constraints, charts.charts)
  }

  private fun rebuildLayout() {
    removeAllViews()
    // After removeAllViews the layout has no children, so cloning leaves nothing of the old views'
    // constraints in the set.
    constraints.clone(this)
    applyCharts(charts)
    // The set is applied only after applyCharts has added every view, because it can only affect
    // views that are already children.
    constraints.applyTo(this)
  }

  fun inflateView(@LayoutRes layoutId: Int, viewId: Int? = null): View {
    val view = inflater.inflate(layoutId, this, false)
    // An explicit viewId wins. Otherwise the layout's own id is kept, and a new id is generated
    // only when the layout has none.
    view.id = viewId ?: view.id.takeIf { id -> id != View.NO_ID } ?: View.generateViewId()
    return view
  }

  fun inflateLabel(@LayoutRes layoutId: Int, labelText: String?): View {
    val view = inflateView(layoutId)
    val label = view.findViewById<TextView>(android.R.id.text1)
    label.text = labelText ?: ""
    // Each label gets a fresh id even if its layout declares one, so several labels from the same
    // layout never share an id.
    view.id = View.generateViewId()
    return view
  }
}
