/*
 * Builds a nested summary of orders by creation year, month, day and hour, where every period
 * carries an Insight with order count, sales total, refund total and best sellers. Only the hour
 * level reads orders directly. Each higher level merges its children's insights through flatten,
 * so figures roll up from hours to days, months, years and a grand total. Orders without a created
 * timestamp are dropped when grouped by year and appear nowhere.
 */
package com.brilelor.feature.insights.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Order
import app.insights.model.Insight
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import javax.inject.Inject

class ComputeInsightsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) : BaseUseCase<ComputeInsightsUseCase.Result, ComputeInsightsUseCase.Argument>() {

    override suspend fun onExecute(argument: Argument) {
        // The grouping and summing run on the injected dispatcher. setResult is called only after
        // the whole tree is built.
        val insights = withContext(dispatcher) {
            // run hands the same year map to the period and to toInsightsTotal, so the grand total
            // is merged from exactly the yearly insights shown.
            toYears(
                // Oldest first, so the keys of every level run in time order and the screen's
                // pages end with the newest period.
                orders = argument.orders.sortedBy { it.timestamps.created?.toEpochSecond() },
            ).run {
                Insight.Period(
                    years = this,
                    insight = toInsightsTotal(this)
                )
            }
        }

        setResult(Result(insights = insights))
    }

    /**
     * 1. a) Get highest values at the level
     *    b) Count quantity sold
     *    c) Update insight accordingly
     * 2. a) Iterate over upper periods, starting from the level lowest upper period to the most upper period
     *    b) Merge insights
     */

    private fun toMonths(orders: List<Order>): Map<Int, Insight.Period.Month> = orders
        .groupBy { it.timestamps.created?.month }
        .mapNotNull { (month, monthOrders) ->
            month?.let { key ->
                toDays(
                    orders = monthOrders
                ).run {
                    // key.value turns the month into the Int key that the map and
                    // Insight.Period.Month use.
                    key.value to
                            Insight.Period.Month(
                                days = this,
                                insight = toInsightsMonth(
                                    days = this
                                )
                            )
                }
            }
        }
        .toMap()

    /**
     * Each year has at least one order, so its month map is never empty here; an empty map would
     * still give zero orders, zero totals and no best sellers.
     */
    private fun toInsightsYear(months: Map<Int, Insight.Period.Month>): Insight = months
        .values
        .map { it.insight }
        .let(::flatten)

    /**
     * Orders reaching this level share a year and month, so keys are days of that month and never
     * clash across months.
     */
    private fun toDays(orders: List<Order>): Map<Int, Insight.Period.Day> = orders
        .groupBy { it.timestamps.created?.dayOfMonth }
        .mapNotNull { (day, dayOrders) ->
            day?.let { key ->
                toHours(
                    orders = dayOrders
                ).run {
                    key to
                            Insight.Period.Day(
                                hours = this,
                                insight = toInsightsDay(
                                    hours = this
                                )
                            )
                }
            }
        }
        .toMap()

    private fun toInsightsMonth(days: Map<Int, Insight.Period.Day>): Insight = days
        .values
        .map { it.insight }
        .let(::flatten)

    /**
     * Orders are grouped by hour, and this is the only level that sums raw order amounts. For
     * example, two orders at hour 14 with totals 10.00 and 5.50 and refunds 0 and 1.00 give 2
     * orders, 15.50 sales and 1.00 refunded.
     */
    private fun toHours(orders: List<Order>): Map<Int, Insight.Period.Hour> = orders
        .groupBy { it.timestamps.created?.hour }
        .mapNotNull { (hour, hourOrders) ->
            hour?.let { key ->
                Insight(
                    numberOfOrders = hourOrders.size,
                    salesTotal = hourOrders
                        .fold(BigDecimal.ZERO) { acc, order ->
                            acc.add(order.total)
                        },
                    refundTotal = hourOrders
                        .fold(BigDecimal.ZERO) { acc, order ->
                            acc.add(order.refund)
                        },
                    bestSellers = calculateBestSellers(orders = hourOrders)
                ).run {
                    key to Insight.Period.Hour(
                        insight = this
                    )
                }
            }
        }
        .toMap()

    /**
     * The day's insight is the merge of its hourly insights, so it equals what summing the day's
     * orders directly would give.
     */
    private fun toInsightsDay(hours: Map<Int, Insight.Period.Hour>): Insight = hours
        .values
        .map { it.insight }
        .let(::flatten)

    private fun toYears(orders: List<Order>): Map<Int, Insight.Period.Year> = orders
        .groupBy { it.timestamps.created?.year }
        .mapNotNull { (year, yearOrders) ->
            year?.let { key ->
                toMonths(
                    orders = yearOrders
                ).run {
                    key to
                            Insight.Period.Year(
                                months = this,
                                insight = toInsightsYear(
                                    months = this
                                )
                            )
                }
            }
        }
        .toMap()

    /**
     * Merging yearly insights gives the figures for every order that has a created timestamp.
     */
    private fun toInsightsTotal(years: Map<Int, Insight.Period.Year>): Insight = years
        .values
        .map { it.insight }
        .let(::flatten)

    /**
     * Counts and amounts add up, and best sellers are regrouped by item with their quantities
     * summed. For example, one hour selling 3 of X and another selling 2 of X and 4 of Y give X 5
     * and Y 4.
     */
    private fun flatten(insights: Collection<Insight>): Insight = Insight(
        numberOfOrders = insights
            .sumOf { insight ->
                insight.numberOfOrders
            },
        salesTotal = insights
            .fold(BigDecimal.ZERO) { acc, insight ->
                acc.add(insight.salesTotal)
            },
        refundTotal = insights
            .fold(BigDecimal.ZERO) { acc, insight ->
                acc.add(insight.refundTotal)
            },
        bestSellers = insights
            .flatMap { insight ->
                insight.bestSellers
            }
            .groupBy {
                // Entries merge only when their items are equal, so two items that differ in any
                // compared field stay as separate best sellers.
                it.item
            }
            .map { (menuItem, items) ->
                Insight.BestSeller(
                    item = menuItem,
                    quantity = items
                        .sumOf { item ->
                            item.quantity
                        }
                )
            }
            // Every level keeps all its items, so the day, month and year merges count items that
            // sell steadily across many hours; the screen shows the ten highest.
            .sortedByDescending { it.quantity }
    )

    /**
     * Basket items from every order are pooled before grouping, so one item bought across several
     * orders is counted once with its summed quantity. For example, 2 coffees in one order and 1
     * coffee plus 1 tea in another give coffee 3, then tea 1.
     */
    private fun calculateBestSellers(orders: List<Order>): List<Insight.BestSeller> = orders
        .flatMap { order ->
            order.basket.items
        }
        .groupBy { item ->
            item.menuItem
        }
        .map { (menuItem, items) ->
            menuItem to items
                .sumOf { item ->
                    item.quantity
                }
        }
        .sortedByDescending { it.second }
        .map { (menuItem, quantity) ->
            Insight.BestSeller(
                item = menuItem,
                quantity = quantity
            )
        }

    /**
     * The orders may come in any order, because onExecute sorts a copy before grouping.
     */
    data class Argument(
        val orders: List<Order>
    )

    /**
     * Holds the root period, with years keyed by number and the grand total insight.
     */
    data class Result(val insights: Insight.Period)
}
