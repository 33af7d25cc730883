/*
 * List item that binds a Charts model to the ChartView in its layout and, when renderKeys is set,
 * builds a legend row for each chart. bind pushes the charts into the ChartView first and then
 * rebuilds the key container. equals, hashCode and toString all use only the two constructor
 * values.
 */
package com.brilelor.feature.insights.view.item

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.insights.view.chart.model.Charts
import app.resources.AppAttributes as AttrIds
import app.resources.AppDimensions as Dimens
import app.resources.AppDrawables as DrawableIds
import app.resources.ids.FontIds
import app.resources.ids.LayoutIds
import app.resources.AppStyles as StyleIds
import app.resources.ids.ViewIds
import app.ui.extensions.getColorFromAttribute
import app.ui.extensions.getDimensionPixel

class ChartItem(
    private val charts: Charts,
    private val renderKeys: Boolean = false,
) : BaseItem() {

    private fun bindKeys(view: View) {
        view
            .findViewById<LinearLayout>(ViewIds.item_chart_key_container)
            .apply {
                // GONE rather than INVISIBLE, so a hidden key container takes no space.
                visibility = if (renderKeys) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        // Cleared on every bind, so rows from a view's earlier binding don't pile up when it is
        // bound again.
        view
            .findViewById<LinearLayout>(ViewIds.item_chart_key_container)
            .removeAllViews()

        if (!renderKeys) return
        charts.charts.forEach { chart ->
            view
                .findViewById<LinearLayout>(ViewIds.item_chart_key_container)
                .addView(
                    MaterialTextView(view.context)
                        .apply {
                            // Small top and bottom margins space the legend rows apart.
                            layoutParams = ViewGroup.MarginLayoutParams(
                                /* width = */LinearLayout.LayoutParams.MATCH_PARENT,
                                /* height = */LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                setMargins(
                                    0,
                                    context.getDimensionPixel(Dimens.space_small),
                                    0,
                                    context.getDimensionPixel(Dimens.space_small),
                                )
                            }
                            setTextAppearance(StyleIds.Text_Caption)
                            typeface = ResourcesCompat.getFont(context, FontIds.font_family_circular_std_regular)
                            text = chart.name
                            compoundDrawablePadding = context.getDimensionPixel(Dimens.space_regular)
                            // Each row shows the chart's name with a tinted indicator at its left.
                            // A null chart color falls back to colorPrimary, as for bars and
                            // lines, and a missing drawable leaves the row without an indicator.
                            val indicator = context.getDrawable(DrawableIds.item_chart_key_indicator)?.apply {
                                setTint(chart.color ?: context.getColorFromAttribute(AttrIds.colorPrimary))
                            }
                            setCompoundDrawablesWithIntrinsicBounds(indicator, null, null, null)
                        }
                )

        }
    }

    private fun bindChart(view: View) {
        view
            .findViewById<ChartView>(ViewIds.item_chart_view)
            .charts = charts
    }

    override fun getLayoutId(): Int =
        LayoutIds.item_chart

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        bindChart(view = viewHolder.itemView)
        bindKeys(view = viewHolder.itemView)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartItem) return false

        if (charts != other.charts) return false
        return renderKeys == other.renderKeys
    }

    override fun hashCode(): Int {
        var result = charts.hashCode()
        // Mixes the same two fields that equals compares, so equal items give equal hashes. For a
        // charts hash h, the result is 31·h + 1 with keys on and 31·h with keys off.
        result = 31 * result + if (renderKeys) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ChartItem(charts=$charts, renderKeys=$renderKeys)"
    }
}
