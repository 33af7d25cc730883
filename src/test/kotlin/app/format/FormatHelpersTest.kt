/*
 * Robolectric unit tests of price helpers, time-based ids and basket sums: parsePrice yields zero
 * for null, blank or comma-separated text, formatPrice rounds half to even at two digits, toId
 * lays a fixed time out as an eighteen-digit id, and a basket's subtotal adds option prices to
 * each unit price before updateDiscountAmount caps the discount.
 */
package app.format

import com.brilelor.base.core.view.model.Basket
import com.jakewharton.threetenabp.AndroidThreeTen
import com.brilelor.base.core.view.model.Menu2
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class FormatHelpersTest {

    @Test
    fun parsesPricesAndFormatsThemWithBankersRounding() {
        assertEquals(BigDecimal("12.50"), "12.50".parsePrice())
        assertEquals(BigDecimal.ZERO, null.parsePrice())
        assertEquals(BigDecimal.ZERO, " ".parsePrice())
        // A comma as decimal separator is not read as 12.50 but gives zero, like unparsable text.
        assertEquals(BigDecimal.ZERO, "12,50".parsePrice())

        // Pounds have two minor digits: 2.345 rounds to the even 2.34, 2.355 up to 2.36.
        assertEquals("2.34", BigDecimal("2.345").formatPrice(withSymbol = false))
        assertEquals("2.36", BigDecimal("2.355").formatPrice(withSymbol = false))
        assertEquals("3.00", BigDecimal("3").formatPrice(withSymbol = false))
        // negate puts the minus right before the number; only the end is checked, leaving whatever
        // symbol precedes it.
        assertTrue(BigDecimal("1.5").formatPrice(negate = true).endsWith("-1.50"))
        assertTrue(BigDecimal("0.00").isZero())
    }

    @Test
    fun buildsEighteenDigitIdsFromTheTime() {
        // The nanos 123456789 end in 89, the two digits that follow 20240305140709 in the id.
        val time = ZonedDateTime.of(2024, 3, 5, 14, 7, 9, 123_456_789, ZoneOffset.UTC)

        val id = time.toId().toString()

        assertEquals(18, id.length)
        // Date, time, the last two digits of the nanos, then two random digits.
        assertTrue(id, id.startsWith("2024030514070989"))
        // generateId reads the app clock in the device's zone, whose rules come from the time-zone
        // data threetenabp loads.
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        assertEquals(18, generateId().toString().length)
    }

    @Test
    fun addsOptionsToTheUnitPriceAndCapsTheDiscountAtTheSubtotal() {
        val extra = Menu2.Option.OptionItem(11, 10, "Cheese", BigDecimal("1.00"), 0, emptyList())
        val sauce = Menu2.Option.OptionItem(12, 10, "Sauce", BigDecimal("0.50"), 1, emptyList())
        val option = Menu2.Option(10, 1, "Extras", 0, 2, 0, listOf(extra, sauce))
        val burger = Menu2.Item(id = 1, categoryId = 1, name = "Burger", description = "", price = BigDecimal("5.00"),
            stock = -1, orderPosition = 0, labels = emptyList(), options = listOf(option))
        val chips = burger.copy(id = 2, name = "Chips", price = BigDecimal("2.00"), options = emptyList())
        val basket = Basket(
            id = 100,
            items = listOf(
                Basket.BasketItem(1, burger, 2, "", Basket.SelectedOptions(mapOf(option to listOf(extra, sauce)))),
                Basket.BasketItem(2, chips, 1),
            ),
            discount = BigDecimal("20.00"),
            tip = BigDecimal("1.00"),
        )

        // (5 + 1 + 0.5) * 2 + 2
        assertEquals(BigDecimal("15.00"), basket.subtotal)
        // Counts quantities, two burgers plus one chips, not basket lines.
        assertEquals(3, basket.itemCount)

        val capped = basket.updateDiscountAmount()
        // The 20.00 discount exceeds the 15.00 subtotal, so it drops to 15.00 and the total is
        // just the 1.00 tip.
        assertEquals(BigDecimal("15.00"), capped.discount)
        assertEquals(BigDecimal("1.00"), capped.total)
        // A 5.00 discount is within the subtotal and stays unchanged.
        assertEquals(BigDecimal("5.00"), basket.copy(discount = BigDecimal("5.00")).updateDiscountAmount().discount)
    }
}
