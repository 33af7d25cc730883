/*
 * Tests toOrder, which turns a partner's order payload into the app's kitchen order against a
 * one-burger menu, and toJalravoOrderEvent, which chooses the partner update for a board status.
 * partnerOrder builds one fixed payload of two lines, a discount, cash due and notes, varying only
 * event, fulfilment and remake; map() hands toOrder a fresh id counter starting at 100. The cases
 * cover item and modifier matching, pence turned into pounds, the partner's payment, the order
 * type and zero-priced remakes.
 */
package app.jalravo.extensions

import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Order.OrderType
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.brilelor.library.integrations.model.OrderJalravoDto
import com.brilelor.library.integrations.model.OrderJalravoDto.Order.Item
import com.brilelor.library.integrations.model.OrderJalravoDto.Order.Modifier
import com.brilelor.library.integrations.model.OrderJalravoDto.Order.OfferDiscount
import com.brilelor.library.integrations.model.OrderJalravoDto.Order.Price
import com.brilelor.library.integrations.viewmodel.JalravoOrderEvent
import java.math.BigDecimal
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class JalravoOrderMappingTest {

    /**
     * Passed to toOrder as the current time, so the mapped timestamps can be compared exactly.
     */
    private val now = ZonedDateTime.of(2024, 3, 5, 18, 30, 0, 0, ZoneOffset.UTC)
    private val cheese = Menu2.Option.OptionItem(31, 21, "Cheese", BigDecimal("1.00"), 0, emptyList())
    private val extras = Menu2.Option(21, 11, "Extras", 0, 3, 0, listOf(cheese))
    private val burger = Menu2.Item(id = 11, categoryId = 1, name = "Burger", description = "", price = BigDecimal("6.50"),
        stock = -1, orderPosition = 0, labels = emptyList(), options = listOf(extras))
    /**
     * The menu knows only burger 11 and cheese 31; the payload's item 404 and modifier 99 have no
     * match.
     */
    private val menu = Menu2(7, now, listOf(Menu2.Category(1, 7, "Mains", 0, listOf(burger))))

    /**
     * Whole pence, e.g. gbp(700) is 7.00 in pounds.
     */
    private fun gbp(pence: Long) = Price(pence, "GBP")

    private fun partnerOrder(
        event: String = "new_order",
        fulfillment: String = OrderJalravoDto.FULFILLMENT_TYPE_JALRAVO,
        remake: OrderJalravoDto.RemakeDetails? = null,
    ) = OrderJalravoDto(
        event = event,
        order = OrderJalravoDto.Order(
            id = "gb:abc-1",
            display_id = "A12",
            items = listOf(
                Item("11", gbp(700), 2, listOf(Modifier("31", gbp(120), 2), Modifier("99", gbp(50), 1))),
                Item("404", gbp(250), 1),
            ),
            offer_discount = OfferDiscount(gbp(300)),
            cash_due = gbp(500),
            notes = "No onions",
            fulfillment_type = fulfillment,
        ),
        remake_details = remake,
    )

    /**
     * A fresh counter per call gives 100, 101 and so on in whatever order toOrder asks; the test
     * checks only that they differ.
     */
    private fun OrderJalravoDto.map(): Order {
        var id = 100L
        return toOrder(menu, now) { id++ }
    }

    @Test
    fun partnerOrderBecomesAKitchenOrderWithThePartnersPricesAndPayment() {
        val order = partnerOrder().map()

        val (burgers, unknown) = order.basket.items
        // The menu's burger at the partner's price, the unknown modifier folded into it by name and price.
        assertEquals(burger.copy(price = BigDecimal("7.50")), burgers.menuItem)
        assertEquals(2, burgers.quantity)
        // Modifier 99 has no menu option, so its id goes to free text, while its 0.50 lifts the
        // burger from 7.00 to 7.50.
        assertEquals("99", burgers.freeText)
        // Modifier 31 matches cheese; its quantity 2 becomes two copies at the partner's 1.20
        // each.
        assertEquals(mapOf(extras to List(2) { cheese.copy(price = BigDecimal("1.20")) }), burgers.selectedOptions.selected)
        // An item the menu lacks is kept under its POS id.
        assertEquals("404", unknown.menuItem.name)
        assertEquals(BigDecimal("2.50"), unknown.menuItem.price)
        // The payload's offer_discount of 300 pence.
        assertEquals(BigDecimal("3.00"), order.basket.discount)
        // (7.50 + 2 x 1.20) x 2 + 2.50 - 3.00 = 19.30, of which the partner took all but the 5.00 cash due.
        assertEquals(BigDecimal("19.30"), order.price)
        val payment = order.transactions.single()
        // A partner payment is recorded as OTHER, in the payload's currency.
        assertEquals(PaymentType.OTHER, payment.type)
        assertEquals(BigDecimal("14.30"), payment.paid)
        assertEquals(Currency.getInstance("GBP"), payment.currency)
        assertEquals(BigDecimal("5.00"), order.dueAmount)

        assertEquals("A12", order.displayId)
        assertEquals("gb:abc-1", order.externalId)
        assertEquals("No onions", order.notes)
        // The order enters at MAKE, with created, updated and make all set to the given time.
        assertEquals(OrderStatus.MAKE, order.status)
        assertEquals(Order.Timestamps(updated = now, created = now, make = now), order.timestamps)
        assertEquals(5, setOf(order.id, order.basket.id, burgers.id, unknown.id, payment.id).size)
    }

    @Test
    fun fulfilmentAndCancellationChooseTheOrderType() {
        // Partner or customer fulfilment gives pick-up, restaurant fulfilment gives delivery, and
        // a cancel event gives cancel even with restaurant fulfilment.
        assertEquals(OrderType.JALRAVO_PICK_UP, partnerOrder(fulfillment = OrderJalravoDto.FULFILLMENT_TYPE_JALRAVO).map().type)
        assertEquals(OrderType.JALRAVO_PICK_UP, partnerOrder(fulfillment = OrderJalravoDto.FULFILLMENT_TYPE_CUSTOMER).map().type)
        assertEquals(OrderType.JALRAVO_DELIVERY, partnerOrder(fulfillment = OrderJalravoDto.FULFILLMENT_TYPE_RESTAURANT).map().type)
        assertEquals(OrderType.JALRAVO_CANCEL,
            partnerOrder(event = OrderJalravoDto.EVENT_CANCEL_ORDER, fulfillment = OrderJalravoDto.FULFILLMENT_TYPE_RESTAURANT).map().type)
    }

    @Test
    fun aRemakeTheRestaurantCausedEarnsNothing() {
        // The same 19.30 order, remade once with the restaurant at fault and once with the
        // customer.
        val ours = partnerOrder(remake = OrderJalravoDto.RemakeDetails("gb:abc-0", "restaurant", 1930)).map()
        val theirs = partnerOrder(remake = OrderJalravoDto.RemakeDetails("gb:abc-0", "customer", 1930)).map()

        // BigDecimal.equals also compares scale, so the price is set to two digits before it is
        // compared with 0.00.
        assertEquals(BigDecimal("0.00"), ours.price.setScale(2))
        assertEquals(emptySet<Order.Transaction>(), ours.transactions)
        assertEquals(BigDecimal("19.30"), theirs.price)
    }

    @Test
    fun eachBoardStatusOfAPartnerOrderHasItsPrepStage() {
        val order = partnerOrder().map()

        // MAKE, COLLECT and DONE map to in-kitchen, ready and collected, each carrying the
        // partner's order id.
        assertEquals(JalravoOrderEvent.JalravoOrderInKitchen("gb:abc-1"), order.toJalravoOrderEvent(OrderStatus.MAKE))
        assertEquals(JalravoOrderEvent.JalravoOrderReadyForCollection("gb:abc-1"), order.toJalravoOrderEvent(OrderStatus.COLLECT))
        assertEquals(JalravoOrderEvent.JalravoOrderCollected("gb:abc-1"), order.toJalravoOrderEvent(OrderStatus.DONE))
        assertNull(order.toJalravoOrderEvent(OrderStatus.CREATED))
        assertNull(order.toJalravoOrderEvent(OrderStatus.DELETED))
        // Cancellations and the shop's own orders tell the partner nothing.
        assertNull(order.copy(type = OrderType.JALRAVO_CANCEL).toJalravoOrderEvent(OrderStatus.DONE))
        // A take-away order with no partner data.
        assertNull(Order(id = 1, basket = Basket(id = 2), type = OrderType.TAKE_AWAY).toJalravoOrderEvent(OrderStatus.DONE))
    }
}
