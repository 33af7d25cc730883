/*
 * Seeds four completed orders, starts the app, opens the settings sheet from the orders tab and
 * clicks its second row to reach InsightsTabFragment. For each scale chip it checks the tab
 * titles, then on every page reads both charts' values back from view geometry and compares them,
 * the section headings, the top sales label and the ranked best sellers with a table of expected
 * pages. Fragments, pagers and the view model settle asynchronously, so each step waits through
 * waitUntil; tearDown calls OrderScreens.reset() after each test.
 */
package com.brilelor.feature.insights

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.res2.ViewIds
import app.resources.ids.ViewIds as InsightsIds
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.feature.insights.view.InsightsTabFragment
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.burger
import com.brilelor.feature.order.OrderScreens.fries
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.list.view.SettingsBottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.math.BigDecimal
import java.util.Currency
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * From the start (signed in, a subscription paid by this test's own call) to the insights screen
 * through the order board's settings sheet: each scale shows a page per period with its order
 * counts, sales, refunds and best sellers; a screenshot of the charts goes to
 * target/insights-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h1280dp-mdpi")
class InsightsScreenTest {

    @After
    fun tearDown() = OrderScreens.reset()

    /**
     * Related ids are offset from the order id, basket by 1000, lines by 2000 plus index,
     * transaction by 3000, so none collide; done comes five minutes after creation.
     */
    private fun done(id: Long, time: ZonedDateTime, refunded: String, vararg lines: Pair<com.brilelor.base.core.view.model.Menu2.Item, Int>): Order {
        val basket = Basket(id = id + 1000, items = lines.mapIndexed { i, (item, quantity) -> Basket.BasketItem(id + 2000 + i, item, quantity) })
        return Order(id = id, displayId = "$id", status = Order.OrderStatus.DONE, basket = basket,
            timestamps = Order.Timestamps(created = time, done = time.plusMinutes(5)),
            transactions = setOf(Order.Transaction(id + 3000, time, null, Currency.getInstance("GBP"),
                Settings.BusinessSettings.PaymentType.CASH, basket.total, BigDecimal(refunded))))
    }

    /** Runs the main thread's work, its clock moving on, until [condition] holds. */
    private fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        // A wall-clock deadline, apart from the looper clock that idleMainLooper moves.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Real time for work on other threads, while each pass moves the looper clock 50 ms.
            Thread.sleep(5)
        }
    }

    /**
     * The values a chart draws, read from where its bars and line points sit against the
     * vertical axis labels (the last five labels; each centred on its guide line).
     */
    private fun chartValues(chart: ChartView): List<Float> {
        val children = (0 until chart.childCount).map { chart.getChildAt(it) }
        // The last five label children form the value axis, first the zero label at the bottom,
        // last the top one.
        val labels = children.filter { it.findViewById<TextView>(android.R.id.text1) != null }.takeLast(5)
        // The value labels stand at the chart's end, the plot spanning the width before them.
        assertEquals(labels.map { chart.width }, labels.map { it.right })
        fun centre(view: View) = view.top + view.height / 2f
        // The top label's number, e.g. "£20" gives 20.
        val top = labels.last().findViewById<TextView>(android.R.id.text1).text.toString().trimStart('£').toFloat()
        // Pixels per pound: the distance between the zero and top label centres over the top
        // value, e.g. 200 px for 20 gives 10.
        val unit = (centre(labels.first()) - centre(labels.last())) / top
        val zero = centre(labels.first())
        val bars = children.filter { it.background is GradientDrawable }
        return if (bars.isNotEmpty()) {
            // A hidden bar reads as zero, a shown one as its height over the unit.
            bars.map { if (it.visibility == View.VISIBLE) it.height / unit else 0f }
        } else {
            // Without bars the chart is a line: its points are 1x1 views with no background, and a
            // point's height above zero gives its value.
            children.filter { it.width == 1 && it.height == 1 && it.background == null }.map { (zero - it.top) / unit }
        }
    }

    /**
     * Rounds to the nearest half to absorb pixel rounding, e.g. 14.47 doubles to 28.94, rounds to
     * 29 and halves to 14.5.
     */
    private fun rounded(values: List<Float>) = values.map { (it * 2).roundToInt() / 2f }

    @Test
    fun eachScaleShowsItsPeriodsCountsSalesRefundsAndBestSellers() {
        // Times are in the default zone, the zone in which the expected days and hours below are
        // written.
        val zone = ZoneId.systemDefault()
        // The sales below work out with a burger at 6.50 and fries at 2.00, e.g. 15 March is 3 x
        // 6.50 = 19.50 and 2 April 6.50 + 4 x 2.00 = 14.50.
        OrderScreens.store(
            done(1, ZonedDateTime.of(2025, 3, 14, 10, 15, 0, 0, zone), "0", burger to 2),
            done(2, ZonedDateTime.of(2025, 3, 14, 10, 40, 0, 0, zone), "2.00", fries to 1),
            done(3, ZonedDateTime.of(2025, 3, 15, 18, 30, 0, 0, zone), "0", burger to 3),
            done(4, ZonedDateTime.of(2025, 4, 2, 12, 0, 0, 0, zone), "0", burger to 1, fries to 4),
        )
        val activity = OrderScreens.startPaid()
        val navController = OrderScreens.navController(activity)
        navController.navigate(ViewIds.OrdersTabFragment_to_SettingsBottomSheetGraph)
        fun sheetRows() = OrderScreens.navHost(activity).childFragmentManager.fragments.filterIsInstance<SettingsBottomSheetDialog>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(ViewIds.order_list_settings_recycler_view)
        // The sheet must list its four rows before one is clicked; index 1 leads to insights.
        waitUntil { sheetRows()?.childCount == 4 }
        sheetRows()!!.getChildAt(1).performClick()
        waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is InsightsTabFragment }
        val insights = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as InsightsTabFragment
        val view = insights.requireView()
        // Chips are read only once the switcher shows its second child.
        waitUntil { view.findViewById<ViewAnimator>(InsightsIds.insights_view_switcher).displayedChild == 1 }

        val chips = view.findViewById<ChipGroup>(InsightsIds.insights_chips_group)
        assertEquals(listOf("Yearly", "Monthly", "Daily"), texts(chips))
        // Chart values are keyed by point index, and any index absent must read zero; salesAxisTop
        // is the highest sales label.
        data class Page(val title: String, val counts: Map<Int, Float>, val sales: Map<Int, Float>,
                        val refunds: Map<Int, Float>, val salesAxisTop: String, val bestSellers: List<String>)
        // Axis tops follow the quarter-step rule: 34.50 / 4 = 8.63 rounds up to 9, top 36; 19.50
        // gives 5 and 20; 15.00 and 14.50 give 4 and 16.
        val scales = listOf(
            Triple("Yearly", "yearly", listOf(
                Page("2025", mapOf(2 to 3f, 3 to 1f), mapOf(2 to 34.5f, 3 to 14.5f), mapOf(2 to 2f), "£36", listOf("1. Burger (6)", "2. Fries (5)")),
            )),
            Triple("Monthly", "monthly", listOf(
                Page("March 2025", mapOf(13 to 2f, 14 to 1f), mapOf(13 to 15f, 14 to 19.5f), mapOf(13 to 2f), "£20", listOf("1. Burger (5)", "2. Fries (1)")),
                Page("April 2025", mapOf(1 to 1f), mapOf(1 to 14.5f), emptyMap(), "£16", listOf("1. Fries (4)", "2. Burger (1)")),
            )),
            Triple("Daily", "daily", listOf(
                Page("14 March 2025", mapOf(10 to 2f), mapOf(10 to 15f), mapOf(10 to 2f), "£16", listOf("1. Burger (2)", "2. Fries (1)")),
                Page("15 March 2025", mapOf(18 to 1f), mapOf(18 to 19.5f), emptyMap(), "£20", listOf("1. Burger (3)")),
                Page("2 April 2025", mapOf(12 to 1f), mapOf(12 to 14.5f), emptyMap(), "£16", listOf("1. Fries (4)", "2. Burger (1)")),
            )),
        )
        for ((chipText, key, pages) in scales) {
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == chipText }.performClick()
            // The view model's scale is an enum such as MONTHLY, so the chip's key is compared
            // ignoring case.
            waitUntil { insights.viewModel.currentState.scale.name.equals(key, ignoreCase = true) }
            val ids = InsightsIds::class.java
            // Each scale has its own container, tabs and pager, found by field name through
            // reflection, e.g. insights_tab_layout_monthly.
            val container = view.findViewById<View>(ids.getField("insights_container_$key").getInt(null))
            waitUntil { container.visibility == View.VISIBLE }
            val tabs = view.findViewById<TabLayout>(ids.getField("insights_tab_layout_$key").getInt(null))
            assertEquals(pages.map { it.title }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            val pager = view.findViewById<ViewPager2>(ids.getField("insights_view_pager_$key").getInt(null))
            pages.forEachIndexed { index, page ->
                pager.setCurrentItem(index, false)
                // ViewPager2's first child is its internal RecyclerView; the bound page's first
                // child is the section list.
                fun page() = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)?.itemView as? ViewGroup)
                    ?.getChildAt(0) as? RecyclerView
                // A page is ready once bound, with six sections and the best sellers heading among
                // their texts.
                waitUntil { page()?.let { texts(it).contains("Best sellers") && it.childCount == 6 } == true }
                val pageView = page()!!
                val shown = texts(pageView)
                // Two of the six sections hold a chart: counts first, then sales and refunds.
                val charts = (0 until 6).mapNotNull { pageView.getChildAt(it).findViewById<ChartView?>(InsightsIds.item_chart_view) }
                // 12 months, 31 days or 24 hours, indexed from 0, so March is 2 and the 14th is
                // 13.
                val points = if (key == "yearly") 12 else if (key == "monthly") 31 else 24
                fun expected(values: Map<Int, Float>) = (0 until points).map { values[it] ?: 0f }
                assertEquals("${page.title} counts", expected(page.counts), rounded(chartValues(charts[0])))
                // The line chart holds two series of points in child order, refunds first, then
                // sales.
                val lines = rounded(chartValues(charts[1]))
                assertEquals("${page.title} refunds", expected(page.refunds), lines.take(points))
                assertEquals("${page.title} sales", expected(page.sales), lines.drop(points))
                assertEquals(page.title, listOf("Completed orders", "Sales & refunds", "Refunds", "Sales", "Best sellers"),
                    shown.filter { it in setOf("Completed orders", "Sales & refunds", "Refunds", "Sales", "Best sellers") })
                assertEquals(page.title, page.salesAxisTop, shown.last { it.startsWith("£") })
                // Everything after the heading is the ranked list, e.g. "1. Burger (6)".
                assertEquals(page.title, page.bestSellers, shown.dropWhile { it != "Best sellers" }.drop(1))
            }
        }

        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Monthly" }.performClick()
        view.findViewById<ViewPager2>(InsightsIds.insights_view_pager_monthly).setCurrentItem(0, false)
        waitUntil { insights.viewModel.currentState.scale.name == "MONTHLY" }
        val root = activity.window.decorView
        // Measured and laid out at the qualifier's 480x1280, so the tree fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 1280)
        val bitmap = Bitmap.createBitmap(480, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/insights-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
