package app.format

import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Basket.BasketItem
import com.brilelor.base.core.view.model.Menu2.Option

/**
 * Clears ordering positions on every item, option and choice, leaving the basket otherwise
 * unchanged, so two baskets that differ only in menu order compare equal.
 */
fun Basket.sanitizeOrder(): Basket = copy(
    items = items.map { item ->
        item.copy(
            menuItem = item.menuItem.copy(
                orderPosition = -1,
                options = item.menuItem.options.map { option ->
                    option.copy(
                        orderPosition = null,
                        items = option.items.map { it.copy(orderPosition = null) }
                    )
                }
            )
        )
    }
)

@JvmName("sanitizeOrderOf")
fun sanitizeOrder(basket: Basket): Basket = basket.sanitizeOrder()

/**
 * Options with a nonzero minimum whose selected count is still below that minimum; an option with
 * no selections stays in the list.
 */
val BasketItem.unselectedRequiredOptions: List<Option>
    get() = menuItem.options
        .filter { it.minChoices != 0 }
        .minus(
            selectedOptions
                .selected
                .filter { (option, chosen) -> chosen.size >= option.minChoices }
                .keys
        )

/**
 * Caps the discount at the subtotal, so 12 off a 10 subtotal becomes 10.
 */
fun Basket.updateDiscountAmount(): Basket = copy(discount = if (discount > subtotal) subtotal else discount)
