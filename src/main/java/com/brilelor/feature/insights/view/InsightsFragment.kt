/*
 * Builds one page of insights for a single scale and date: a bar chart of completed orders, a
 * two-line chart of sales and refunds, and a numbered best-seller list, each in its own headed
 * Groupie section. Data comes from the view model held by the parent InsightsTabFragment; scale
 * and date come from the arguments that newInstance writes. onViewCreated must first set the
 * section headers and attach the adapter, then render. Rendering shows a loading row, builds each
 * section's items on the background dispatcher, swaps them into the shared sections, and after
 * layout sets overscroll by whether the whole list fits on screen.
 */
package com.brilelor.feature.insights.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.settings.AppState
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.LoadingStateItem
import com.brilelor.base.core.view.adapter.NumberedListItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.feature.insights.R
import app.insights.model.Insight
import app.insights.model.Insight.Period.Scale
import com.brilelor.feature.insights.view.item.ChartItem
import com.brilelor.feature.insights.view.chart.model.Chart
import com.brilelor.feature.insights.view.chart.model.Charts
import com.brilelor.feature.insights.viewmodel.InsightsState
import com.brilelor.feature.insights.viewmodel.InsightsViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Content fragment of insights, hosted by [InsightsTabFragment]. Each instance shows the insights
 * of one [Scale] and [Insight.Date].
 *
 * This fragment extends [BaseFragment] that inflates the content and provides the coroutine scope
 * and the background dispatcher.
 *
 * This fragment receives the data from the [viewModel] instance shared with the parent fragment.
 */
class InsightsFragment(override val layoutResourceId: Int = R.layout.fragment_insights) :
    BaseFragment() {

    companion object {
        /**
         * Creates a new instance of the [InsightsFragment] with the provided [scale] and [date].
         */
        fun newInstance(scale: Scale, date: Insight.Date) =
            InsightsFragment().apply {
                // The two keys written here are the ones the lazy date and scale read back; a
                // fragment built without this factory has no arguments, and its first read of
                // either one throws.
                val args = Bundle()
                args.putParcelable("arg_insight_scale", scale)
                args.putParcelable("arg_insight_date", date)
                arguments = args
            }
    }

    /**
     * Kept for the fragment's lifetime; renderContentState checks its first item to decide whether
     * content is already shown.
     */
    private val adapter = GroupAdapter<ItemViewHolder>()
    private val orderCountSection = Section()
    private val salesSection = Section()
    private val bestSellersSection = Section()

    /**
     * Resolved on first use, in onViewCreated; the cast throws if the fragment is not hosted by an
     * InsightsTabFragment.
     */
    private val viewModel: InsightsViewModel by lazy {
        (this.parentFragment as InsightsTabFragment).viewModel
    }

    /**
     * Taken from the parent rather than created here, so view holders come from the pool the
     * parent owns.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        (parentFragment as InsightsTabFragment).recycledViewPool
    }

    private val date: Insight.Date by lazy {
        arguments?.getParcelable("arg_insight_date") ?: throw NullPointerException()
    }

    private val scale: Scale by lazy {
        arguments?.getParcelable("arg_insight_scale") ?: throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        renderContentState(viewModel.currentState)
    }

    /**
     * Renders the best sellers list.
     */
    private fun renderBestSellers(state: InsightsState): List<NumberedListItem> {
        // Years absent from the map give null, and every branch below then falls back to an empty
        // list.
        val year = state.insights.years[date.year]
        // The scale sets how deep the lookup goes. DAILY reads year, then month, then day; MONTHLY
        // stops at the month; YEARLY uses the year's own insight. Any missing level yields an
        // empty list.
        val names = when (scale) {
            Scale.DAILY -> year?.months?.get(date.month)?.days?.get(date.day)?.insight?.bestSellers?.map {
                getString(
                    R.string.insight_bestseller,
                    it.item.name,
                    it.quantity
                )
            } ?: emptyList()

            Scale.MONTHLY -> year?.months?.get(date.month)?.insight?.bestSellers?.map {
                getString(R.string.insight_bestseller, it.item.name, it.quantity)
            } ?: emptyList()

            Scale.YEARLY -> year?.insight?.bestSellers?.map {
                getString(R.string.insight_bestseller, it.item.name, it.quantity)
            } ?: emptyList()
        }
        // All names go into one numbered list item, even when the list is empty; the ten highest
        // are shown.
        return listOf(NumberedListItem(names.take(10)))
    }


    private fun renderContentState(state: InsightsState) {
        /*No need to re-render everything if not needed.*/
        if (adapter.itemCount != 0 && adapter.getItem(0) != LoadingStateItem) {
            return
        }

        // Each withContext suspends until its builder is done, so the three builders run one after
        // another on the dispatcher, while the adapter updates run in uiScope.
        uiScope.launch {

            /*Clear UI and show loading indicators*/
            adapter.update(listOf(LoadingStateItem))

            /*Render UI*/
            val orderCountItems = withContext(dispatcher) { renderOrderCount(state) }
            val salesItems = withContext(dispatcher) { renderSales(state) }
            val bestSellersItems = withContext(dispatcher) { renderBestSellers(state) }

            /*Update sections*/
            updateSections(orderCountItems, salesItems, bestSellersItems)
            // This single update replaces the loading row with all three sections at once, headers
            // included.
            adapter.update(listOf(orderCountSection, salesSection, bestSellersSection))

            val rv = requireView().findViewById<RecyclerView>(R.id.insights_recycler_view)

            // post defers the check until the new items have been laid out, so visible positions
            // match the new content.
            rv.post {
                /*Apply overscroll*/
                val lm = rv.layoutManager
                val lastVisibleItemPosition = when (lm) {
                    is LinearLayoutManager -> lm.findLastCompletelyVisibleItemPosition()
                    is GridLayoutManager -> lm.findLastCompletelyVisibleItemPosition()
                    is StaggeredGridLayoutManager -> {
                        // With null, the manager allocates the array itself, one entry per span;
                        // the largest entry is used, and an empty array gives 0.
                        val lastVisibleItemPositions = lm.findLastCompletelyVisibleItemPositions(null)
                        lastVisibleItemPositions.maxOfOrNull { it } ?: 0
                    }
                    else -> 0
                }
                // With 6 items, a last fully visible position of 5 means everything fits, so
                // overscroll is turned off; otherwise it stays on. With no items, -1 (no position)
                // equals 0 - 1, which also turns it off.
                if (lastVisibleItemPosition == (rv.adapter?.itemCount ?: 0) - 1) {
                    rv.overScrollMode = View.OVER_SCROLL_NEVER
                } else {
                    rv.overScrollMode = View.OVER_SCROLL_ALWAYS
                }


            }
        }
    }

    /**
     * Renders the order count chart.
     */
    private fun renderOrderCount(state: InsightsState): List<ChartItem> {
        val year = state.insights.years[date.year]
        /*Render chart*/
        val points: List<Chart.Point> = when (scale) {
            // Twelve points, indices 0 to 11. Months are looked up as it + 1, so month keys run 1
            // to 12. Each label is the first three characters of the month name.
            Scale.YEARLY -> {
                (0..11).map {
                    Chart.Point(
                        label = resources.getStringArray(R.array.insight_months)[it]?.take(3),
                        value = year?.months?.get(it + 1)?.insight?.numberOfOrders?.toFloat() ?: 0f
                    )
                }
            }
            // Always 31 points, whatever the month's length; days without data plot as 0. Only
            // days 5, 10, 15, 20, 25 and 30 get a label, read from insight_days at it - 1.
            Scale.MONTHLY -> {
                (1..31).map {
                    Chart.Point(
                        label = if (it % 5 != 0) null else resources.getStringArray(R.array.insight_days)[it - 1],
                        value = year?.months?.get(date.month)?.days?.get(it)?.insight?.numberOfOrders?.toFloat() ?: 0f
                    )
                }
            }
            // Twenty-four points keyed by hours 0 to 23, labelled every third hour: 0, 3, 6, and
            // so on up to 21.
            Scale.DAILY -> {
                (0..23).map {
                    Chart.Point(
                        label = if (it % 3 != 0) null else resources.getStringArray(R.array.insight_hours)[it],
                        value = year?.months?.get(date.month)?.days?.get(date.day)?.hours?.get(it)?.insight?.numberOfOrders?.toFloat()
                            ?: 0f
                    )
                }
            }
        }

        // One bar chart with no name, colour or currency symbol given.
        val chart = Chart(
            points = points,
            type = Chart.ChartType.BAR
        )

        val chartItem = ChartItem(Charts(listOf(chart)))

        return listOf(chartItem)
    }

    /**
     * Renders the sales chart.
     */
    private fun renderSales(state: InsightsState): List<ChartItem> {
        // Read from AppState at render time and applied to both lines through Charts.
        val currencySymbol = AppState.currency.symbol
        val year = state.insights.years[date.year]

        /*Refund Chart*/
        val refunds: List<Chart.Point> = when (scale) {
            // Refund points follow the same scale, key and label rules as the order count chart,
            // but read refundTotal.
            Scale.YEARLY -> {
                (0..11).map {
                    Chart.Point(
                        label = resources.getStringArray(R.array.insight_months)[it]?.take(3),
                        value = year?.months?.get(it + 1)?.insight?.refundTotal?.toFloat() ?: 0f
                    )
                }
            }
            Scale.MONTHLY -> {
                (1..31).map {
                    Chart.Point(
                        label = if (it % 5 != 0) null else resources.getStringArray(R.array.insight_days)[it - 1],
                        value = year?.months?.get(date.month)?.days?.get(it)?.insight?.refundTotal?.toFloat() ?: 0f
                    )
                }
            }
            Scale.DAILY -> {
                (0..23).map {
                    Chart.Point(
                        label = if (it % 3 != 0) null else resources.getStringArray(R.array.insight_hours)[it],
                        value = year?.months?.get(date.month)?.days?.get(date.day)?.hours?.get(it)?.insight?.refundTotal?.toFloat()
                            ?: 0f
                    )
                }
            }
        }
        // Only the refunds line gets an explicit colour here; the sales line uses whatever Chart
        // applies by default.
        val refundsChart = Chart(
            points = refunds,
            type = Chart.ChartType.LINE,
            name = "Refunds",
            color = requireContext().getColor(R.color.orange_dark)
        )

        /*Sales Chart*/
        val sales = when (scale) {
            // Same layout as the refunds series, reading salesTotal instead.
            Scale.YEARLY -> {
                (0..11).map {
                    Chart.Point(
                        label = resources.getStringArray(R.array.insight_months)[it]?.take(3),
                        value = year?.months?.get(it + 1)?.insight?.salesTotal?.toFloat() ?: 0f
                    )
                }
            }
            Scale.MONTHLY -> {
                (1..31).map {
                    Chart.Point(
                        label = if (it % 5 != 0) null else resources.getStringArray(R.array.insight_days)[it - 1],
                        value = year?.months?.get(date.month)?.days?.get(it)?.insight?.salesTotal?.toFloat() ?: 0f
                    )
                }
            }
            Scale.DAILY -> {
                (0..23).map {
                    Chart.Point(
                        label = if (it % 3 != 0) null else resources.getStringArray(R.array.insight_hours)[it],
                        value = year?.months?.get(date.month)?.days?.get(date.day)?.hours?.get(it)?.insight?.salesTotal?.toFloat()
                            ?: 0f
                    )
                }
            }
        }

        val salesChart = Chart(
            points = sales,
            type = Chart.ChartType.LINE,
            name = "Sales"
        )

        // Refunds come first and sales second in the list passed to Charts.
        val charts = Charts(listOf(refundsChart, salesChart), currencySymbol)
        // Keys name the two lines of the sales chart.
        val chartItem = ChartItem(charts = charts, renderKeys = true)

        return listOf(chartItem)
    }

    private fun setupBestSellersSection() {
        // A header, not a row: updateSections replaces the rows and keeps it.
        bestSellersSection.setHeader(
            HeaderItem(
                "Best sellers",
                iconResId = R.drawable.ic_orderun_star,
                iconTint = requireContext().getColorStateList(R.color.orange)
            )
        )
    }

    private fun setupOrderCountSection() {
        // A header, not a row: updateSections replaces the rows and keeps it.
        orderCountSection.setHeader(
            HeaderItem(
                "Completed orders",
                iconResId = R.drawable.ic_orderun_check,
                iconTint = requireContext().getColorStateList(R.color.orange)
            )
        )
    }

    private fun setupRecyclerView() {
        // Headers must be set before the first adapter update. Otherwise the sections would appear
        // without titles.
        setupOrderCountSection()
        setupSalesSection()
        setupBestSellersSection()

        val rv = requireView().findViewById<RecyclerView>(R.id.insights_recycler_view)
        // Assigning the pool before the adapter lets the first layout reuse holders from the pool.
        rv.setRecycledViewPool(recycledViewPool)
        rv.adapter = adapter
        // With no item animator, swapping the loading row for the sections changes the list at
        // once.
        rv.itemAnimator = null
    }

    private fun setupSalesSection() {
        // A header, not a row: updateSections replaces the rows and keeps it.
        salesSection.setHeader(
            HeaderItem(
                "Sales & refunds",
                iconResId = R.drawable.ic_orderun_trending_up,
                iconTint = requireContext().getColorStateList(R.color.orange)
            )
        )
    }

    /**
     * Called before adapter.update, so the sections already hold their new rows when they are
     * added. Each update replaces a section's rows and keeps its header.
     */
    private fun updateSections(
        orderCount: List<ChartItem>,
        sales: List<ChartItem>,
        bestSellers: List<NumberedListItem>
    ) {
        /*Update Order Count*/
        orderCountSection.update(orderCount)

        /*Update Sales*/
        salesSection.update(sales)

        /*Update Best Sellers*/
        bestSellersSection.update(bestSellers)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
