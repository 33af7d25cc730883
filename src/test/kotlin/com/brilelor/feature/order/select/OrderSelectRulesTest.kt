/*
 * Checks the basket rules by calling the use cases and state classes directly, with no screens
 * involved. Each use case is run through onExecute, and its outcome is read from result.value; a
 * null value means no result was produced. The shared basket holds two burgers and one fries, and
 * the assertions below work from its 15.00 subtotal (13.00 + 2.00).
 */
package com.brilelor.feature.order.select

import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.select.usecase.AddTipToBasketUseCase
import com.brilelor.feature.order.select.usecase.ApplyDiscountToBasketUseCase
import com.brilelor.feature.order.select.usecase.BasketItemTotalCalculatorUseCase
import com.brilelor.feature.order.select.usecase.BasketItemTotalCalculatorUseCase.Argument.Action
import com.brilelor.feature.order.select.usecase.RemoveFromBasketUseCase
import com.brilelor.feature.order.select.view.OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder
import com.brilelor.feature.order.select.viewmodel.BasketState
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemState
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The basket rules the order screens rest on. */
@RunWith(RobolectricTestRunner::class)
class OrderSelectRulesTest {

    private val burger = Basket.BasketItem(id = 1, menuItem = OrderScreens.burger, quantity = 2)
    private val fries = Basket.BasketItem(id = 2, menuItem = OrderScreens.fries)
    private val basket = Basket(items = listOf(burger, fries))

    @Test
    fun quantityStaysWithinOneToNinetyNine() = runBlocking {
        // Returns null when the use case yields no updated item, which happens for a step outside
        // 1..99.
        fun quantityAfter(quantity: Int, action: Action): Int? = BasketItemTotalCalculatorUseCase().run {
            // onExecute suspends, so this local non-suspending function blocks on it.
            runBlocking { onExecute(BasketItemTotalCalculatorUseCase.Argument(burger.copy(quantity = quantity), action)) }
            result.value?.updatedItem?.quantity
        }
        assertEquals(2, quantityAfter(1, Action.Increment))
        assertEquals(99, quantityAfter(98, Action.Increment))
        assertNull(quantityAfter(99, Action.Increment))
        assertNull(quantityAfter(1, Action.Decrement))
    }

    @Test
    fun discountIsCappedAtTheSubtotalAlsoWhenALineIsRemovedAndATipIsReplaced() = runBlocking {
        val discounted = ApplyDiscountToBasketUseCase(Dispatchers.Unconfined).run {
            // A 20.00 discount is more than the 15.00 subtotal, so it is capped to 15.00.
            onExecute(ApplyDiscountToBasketUseCase.Argument(basket, BigDecimal("20.00")))
            result.value!!.newBasket
        }
        assertEquals(BigDecimal("15.00"), discounted.discount)
        val removed = RemoveFromBasketUseCase(Dispatchers.Unconfined).run {
            // Removing the burger leaves only the fries' 2.00, so the discount is capped again to
            // 2.00.
            onExecute(RemoveFromBasketUseCase.Argument(discounted, burger))
            result.value!!.newBasket
        }
        assertEquals(BigDecimal("2.00"), removed.discount)
        assertTrue(removed.items.none { it.id == burger.id })
        val tipped = AddTipToBasketUseCase(Dispatchers.Unconfined).run {
            // The 3.00 tip replaces the existing 2.00 rather than adding to it, which gives a
            // total of 15.00 + 3.00 = 18.00.
            onExecute(AddTipToBasketUseCase.Argument(basket.copy(tip = BigDecimal("2.00")), BigDecimal("3.00")))
            result.value!!.newBasket
        }
        assertEquals(BigDecimal("3.00"), tipped.tip)
        assertEquals(BigDecimal("18.00"), tipped.total)
    }

    @Test
    fun basketChangesAreToldFromMenuReordering() {
        // The state compares its current basket against the basket of the order it was created
        // with.
        val state = BasketState(OrderSelectTabSubcomponentBuilder.BASKET, Order(basket = basket))
        // A change to the menu items' orderPosition alone must not count as a basket change,
        // whereas a quantity change (2 to 3) must.
        val reordered = basket.copy(items = basket.items.map { it.copy(menuItem = it.menuItem.copy(orderPosition = 7)) })
        assertFalse(state.copy(basket = reordered).hasBasketChanged)
        assertTrue(state.copy(basket = basket.copy(items = listOf(burger.copy(quantity = 3), fries))).hasBasketChanged)
    }

    @Test
    fun aLineChangesWhenItsChoicesDifferNotWhenTheyAreListedInAnotherOrder() {
        val ketchup = Menu2.Option.OptionItem(31, 21, "Ketchup", BigDecimal("0.50"), 0, emptyList())
        val cheese = Menu2.Option.OptionItem(33, 22, "Cheese", BigDecimal("1.00"), 0, emptyList())
        val bacon = Menu2.Option.OptionItem(34, 22, "Bacon", BigDecimal("1.50"), 1, emptyList())
        val sauce = Menu2.Option(21, 11, "Sauce", 1, 1, 0, listOf(ketchup))
        val extras = Menu2.Option(22, 11, "Extras", 0, 2, 1, listOf(cheese, bacon))
        val original = burger.copy(selectedOptions = Basket.SelectedOptions(mapOf(sauce to listOf(ketchup), extras to listOf(cheese, bacon))))
        // Compares the updated line against the original in edit mode.
        fun changes(updated: Basket.BasketItem) = OrderSelectItemState(Order(), basket, original, updated, isEditMode = true).hasChanges

        // The same choices, listed in a different map order and list order, make no change.
        assertFalse(changes(original.copy(selectedOptions = Basket.SelectedOptions(mapOf(extras to listOf(bacon, cheese), sauce to listOf(ketchup))))))
        // Dropping Cheese is a change, and so is adding free text.
        assertTrue(changes(original.copy(selectedOptions = Basket.SelectedOptions(mapOf(sauce to listOf(ketchup), extras to listOf(bacon))))))
        assertTrue(changes(original.copy(freeText = "no onions")))
    }
}
