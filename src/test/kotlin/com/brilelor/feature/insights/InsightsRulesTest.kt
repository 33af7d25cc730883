/*
 * Feeds hand-built completed orders through ComputeInsightsUseCase and checks the year, month, day
 * and hour tree it returns, then renders a ChartView for given values and reads back its currency
 * axis labels. order() wraps its lines in one GBP cash transaction paying the basket total with
 * the given refund, and compute() runs the use case under runBlocking before reading its result.
 */
package com.brilelor.feature.insights

import android.view.ContextThemeWrapper
import android.widget.TextView
import app.insights.model.Insight
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.brilelor.feature.insights.usecase.ComputeInsightsUseCase
import com.brilelor.feature.insights.view.chart.ChartView
import com.brilelor.feature.insights.view.chart.model.Chart
import com.brilelor.feature.insights.view.chart.model.Charts
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** The rules the insights screen rests on: how orders group and merge, and the axis steps. */
@RunWith(RobolectricTestRunner::class)
class InsightsRulesTest {

    private fun item(id: Long, price: String) = Menu2.Item(id = id, categoryId = 1, name = "Item $id", description = "",
        price = BigDecimal(price), stock = -1, orderPosition = id.toInt(), labels = emptyList(), options = emptyList())

    /**
     * A null time leaves created unset; the first test shows such an order is left out of every
     * total.
     */
    private fun order(time: ZonedDateTime?, refunded: String = "0", vararg lines: Pair<Menu2.Item, Int>): Order {
        val basket = Basket(items = lines.map { (item, quantity) -> Basket.BasketItem(menuItem = item, quantity = quantity) })
        return Order(status = Order.OrderStatus.DONE, basket = basket, timestamps = Order.Timestamps(created = time),
            transactions = setOf(Order.Transaction(1, time ?: ZonedDateTime.now(), null, Currency.getInstance("GBP"),
                PaymentType.CASH, basket.total, BigDecimal(refunded))))
    }

    private fun compute(vararg orders: Order): Insight.Period {
        // runBlocking waits for coroutines launched in its scope, so result is read after
        // execute's work has ended.
        val useCase = ComputeInsightsUseCase(Dispatchers.Unconfined)
        runBlocking { useCase.execute(this, ComputeInsightsUseCase.Argument(orders.toList())) }
        return useCase.result.value!!.insights
    }

    private fun at(month: Int, day: Int, hour: Int) = ZonedDateTime.of(2025, month, day, hour, 15, 0, 0, ZoneId.of("UTC"))

    @Test
    fun ordersGroupByYearMonthDayAndHourInTimeOrderAndEachLevelSumsItsChildren() {
        val a = item(1, "2.50")
        val period = compute(
            order(at(4, 2, 12), "2.50", a to 1),
            order(at(3, 20, 9), "0", a to 1),
            order(at(3, 14, 18), "0", a to 4),
            order(at(3, 14, 10), "1.00", a to 2),
            order(at(3, 14, 10), "0", a to 1),
            order(ZonedDateTime.of(2024, 12, 31, 23, 0, 0, 0, ZoneId.of("UTC")), "0", a to 1),
            order(null, "0", a to 9),
        )

        // Keys come in time order although the orders were listed newest first.
        assertEquals(listOf(2024, 2025), period.years.keys.toList())
        // Six orders and 10 items at 2.50 = 25.00: the order with no time and its nine items are
        // left out; refunds 2.50 + 1.00 = 3.50.
        assertEquals(Insight(6, BigDecimal("25.00"), BigDecimal("3.50"), listOf(Insight.BestSeller(a, 10))), period.insight)
        val year = period.years.getValue(2025)
        assertEquals(5, year.insight.numberOfOrders)
        assertEquals(listOf(3, 4), year.months.keys.toList())
        val march = year.months.getValue(3)
        // March holds four orders with 1 + 4 + 2 + 1 = 8 items, 20.00 of sales and the 1.00
        // refund.
        assertEquals(Insight(4, BigDecimal("20.00"), BigDecimal("1.00"), listOf(Insight.BestSeller(a, 8))), march.insight)
        assertEquals(listOf(14, 20), march.days.keys.toList())
        val day = march.days.getValue(14)
        assertEquals(3, day.insight.numberOfOrders)
        assertEquals(BigDecimal("17.50"), day.insight.salesTotal)
        assertEquals(listOf(10, 18), day.hours.keys.toList())
        // The two 10:15 orders merge into one hour: 3 items, 7.50.
        assertEquals(Insight(2, BigDecimal("7.50"), BigDecimal("1.00"), listOf(Insight.BestSeller(a, 3))), day.hours.getValue(10).insight)
        assertEquals(Insight(1, BigDecimal("2.50"), BigDecimal("2.50"), listOf(Insight.BestSeller(a, 1))), year.months.getValue(4).insight)
    }

    @Test
    fun bestSellersAddUpAcrossHoursEvenForItemsOutsideEachHoursTopTen() {
        val steady = item(99, "1.00")
        val others = (1L..20L).map { item(it, "1.00") }
        // Each hour ten other items sell 3 each and the steady item 2, so it is eleventh in every
        // hour, yet first over the day (2 x 12 = 24 against 3 x 6 = 18 for each other item).
        val orders = (0 until 12).map { hour ->
            val ten = (0 until 10).map { others[(hour * 10 + it) % 20] to 3 }
            // (hour * 10 + it) % 20 picks items 1 to 10 in even hours and 11 to 20 in odd ones, so
            // each other item sells in six hours.
            order(at(5, 1, hour), "0", *(ten + (steady to 2)).toTypedArray())
        }
        val day = compute(*orders.toTypedArray()).years.getValue(2025).months.getValue(5).days.getValue(1)

        assertEquals(Insight.BestSeller(steady, 24), day.insight.bestSellers.first())
        // All 21 items sold that day are listed, the 20 others and the steady one.
        assertEquals(21, day.insight.bestSellers.size)
        // Each other item sells 3 in each of its six hours, 18 in all.
        assertEquals(listOf(18), others.map { item -> day.insight.bestSellers.single { it.item == item }.quantity }.distinct())
    }

    private fun axisLabels(vararg values: Float): List<String> {
        // A themed context, so the view can resolve its theme attributes.
        val chart = ChartView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme_Default))
        chart.charts = Charts(listOf(Chart(values.map { Chart.Point(value = it) }, Chart.ChartType.BAR)), "£")
        // Children holding a text1 TextView are labels; only those with the currency prefix are
        // kept.
        return (0 until chart.childCount).mapNotNull { chart.getChildAt(it).findViewById<TextView>(android.R.id.text1)?.text?.toString() }
            .filter { it.startsWith("£") }
    }

    @Test
    fun axisHasFiveStepsFromZeroRoundedUpFromAQuarterOfTheLargestValue() {
        // 437 / 4 = 109.25 rounds up to a step of 110; 1500 / 4 = 375 rounds up to 400, shown in
        // thousands from 1200; 2.25 / 4 = 0.5625 rounds up to 1, and all zeros still step by 1.
        assertEquals(listOf("£0", "£110", "£220", "£330", "£440"), axisLabels(12f, 437f, 3f))
        assertEquals(listOf("£0", "£400", "£800", "£1.2k", "£1.6k"), axisLabels(1500f))
        assertEquals(listOf("£0", "£1", "£2", "£3", "£4"), axisLabels(2.25f, 0.5f))
        assertEquals(listOf("£0", "£1", "£2", "£3", "£4"), axisLabels(0f, 0f))
    }
}
