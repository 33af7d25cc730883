/*
 * Flattens an in-memory order into the row objects of OrderEntity, starting from Order.toEntity,
 * which builds the order row, its basket tree and its transactions. Enums are stored by name,
 * timestamps with toString, and decimals with toPlainString. Menu items, options and option items
 * get ids from Objects.hash over their own fields, so the same content always yields the same id.
 * Each child row receives its parent's id as an argument, so parents are mapped first and their
 * ids are passed down.
 */
package com.brilelor.library.database.datasource.database.mapping

import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.model.OrderEntity
import java.util.Objects

/**
 * Each nullable timestamp stays null rather than becoming the text "null", because of the safe
 * call before toString.
 */
fun Order.toOrderEntity(): OrderEntity {
    return OrderEntity(
        id = id,
        displayId = displayId,
        externalId = externalId,
        type = type.name,
        status = status.name,
        notes = notes,
        timestamps = OrderEntity.TimeStamps(
            updated = timestamps.updated?.toString(),
            created = timestamps.created?.toString(),
            make = timestamps.make?.toString(),
            collect = timestamps.collect?.toString(),
            done = timestamps.done?.toString(),
            deleted = timestamps.deleted?.toString()
        )
    )
}

fun Menu.Item.toMenuItemWithOptions(): OrderEntity.MenuItemWithOptions {
    // The id comes from content rather than the remote id, so two items that match in all five
    // fields share one id. Objects.hash returns an Int, so the widened Long can be negative.
    val uniqueId = Objects.hash(id, name, description, price, labels).toLong()
    val menuItemEntity: OrderEntity.MenuItemEntity = OrderEntity.MenuItemEntity(
        id = uniqueId,
        originalMenuItemId = id,
        name = name,
        description = description,
        price = price.toPlainString(),
        labels = labels
    )
    // Options take the hashed id as their parent key, not the remote item id kept in
    // originalMenuItemId.
    return OrderEntity.MenuItemWithOptions(
        menuItemEntity = menuItemEntity,
        menuOptionsWithOptionItems = options.map { it.toMenuOptionWithOptionItems(menuItemEntity.id) }
    )
}

fun Menu.Option.toMenuOptionWithOptionItems(menuItemId: Long): OrderEntity.MenuOptionWithOptionItems {
    // Labels are not part of this hash, unlike for items and option items, so two options differ
    // only by id, name or choice limits.
    val uniqueId = Objects.hash(
        id,
        name,
        minChoices,
        maxChoices
    ).toLong()

    val menuOptionEntity: OrderEntity.MenuOptionEntity = OrderEntity.MenuOptionEntity(
        id = uniqueId,
        originalMenuOptionId = id,
        menuItemId = menuItemId,
        name = name,
        minChoices = minChoices,
        maxChoices = maxChoices
    )
    return OrderEntity.MenuOptionWithOptionItems(
        menuOptionEntity = menuOptionEntity,
        menuOptionItems = items.map { optionItem ->
            OrderEntity.MenuOptionItem(
                optionItem.toMenuOptionItemEntity(menuOptionEntity.id)
            )
        }
    )
}

fun Menu.Option.OptionItem.toMenuOptionItemEntity(menuItemOptionId: Long): OrderEntity.MenuOptionItemEntity {
    // This id does not depend on menuItemOptionId, so equal option items under different options
    // get the same id.
    val uniqueId = Objects.hash(id, name, price, labels).toLong()
    val menuOptionItemEntity: OrderEntity.MenuOptionItemEntity = OrderEntity.MenuOptionItemEntity(
        id = uniqueId,
        originalMenuOptionItemId = id,
        menuOptionId = menuItemOptionId,
        name = name,
        price = price.toPlainString(),
        labels = labels
    )
    return menuOptionItemEntity
}

/**
 * Unlike menu rows, the basket keeps its own id, and every basket item is linked to it.
 */
fun Basket.toBasketWithItems(orderId: Long): OrderEntity.BasketWithItems {
    val basket = OrderEntity.BasketEntity(
        id = id,
        orderId = orderId,
        discount = discount.toPlainString(),
        tip = tip.toPlainString()
    )
    return OrderEntity.BasketWithItems(
        basketEntity = basket,
        basketItemsWithSelectedOptions = items.map { it.toBasketItemWithSelectedOptions(basket.id) }
    )
}

fun Basket.BasketItem.toBasketItemWithSelectedOptions(basketId: Long): OrderEntity.BasketItemWithSelectedOptions {
    // The menu item is mapped again for each basket item, and the basket item refers to its hashed
    // id.
    val menuItemWithOptions = menuItem.toMenuItemWithOptions()
    val refId = menuItemWithOptions.menuItemEntity.id
    val basketItem = OrderEntity.BasketItemEntity(
        id = id,
        basketId = basketId,
        menuItemId = refId,
        quantity = quantity,
        freeText = freeText
    )
    return OrderEntity.BasketItemWithSelectedOptions(
        basketItemEntity = basketItem,
        menuItemWithOptions = menuItemWithOptions,
        selectedOptionsWithSelectedOptionItems = selectedOptions.toSelectedOptionsWithSelectedOptionItems(
            refId,
            basketItem.id
        )
    )
}

fun Basket.SelectedOptions.toSelectedOptionsWithSelectedOptionItems(
    menuItemId: Long,
    basketItemId: Long
): List<OrderEntity.SelectedOptionWithSelectedOptionItems> {
    // Each entry pairs a menu option with the items chosen for it. The lambda's selected shadows
    // the receiver's property.
    return selected.map { (menuOption, selected) ->
        val menuOptionRef = menuOption.toMenuOptionWithOptionItems(menuItemId)
            .menuOptionEntity  // hash ref between remote menu option and local
        val selectedOptionsEntity = OrderEntity.SelectedOptionsEntity(
            id = Objects.hash(basketItemId, menuOptionRef.id).toLong(),
            basketItemId = basketItemId,
            menuOptionId = menuOptionRef.id,
        )
        // Mapping the option again yields the same ids as menuOptionRef, because hashing is
        // deterministic.
        OrderEntity.SelectedOptionWithSelectedOptionItems(
            selectedOptionEntity = selectedOptionsEntity,
            menuOptionWithOptionItems = menuOption.toMenuOptionWithOptionItems(menuItemId),
            selectedOptionItems = selected.map { menuOptionItem ->
                val menuOptionItemRef =
                    menuOptionItem.toMenuOptionItemEntity(menuOptionRef.id) // hash ref between remote menu option item and local
                OrderEntity.SelectedOptionItem(
                    selectedOptionItemEntity = OrderEntity.SelectedOptionItemsEntity(
                        id = Objects.hash(
                            selectedOptionsEntity.id,
                            menuOptionItemRef.id
                        ).toLong(),
                        selectedOptionId = selectedOptionsEntity.id,
                        menuOptionItemId = menuOptionItemRef.id,
                    ),
                    menuOptionItem = OrderEntity.MenuOptionItem(menuOptionItem.toMenuOptionItemEntity(
                        menuOptionRef.id))
                )
            }
        )
    }
}

fun Order.toEntity(): OrderEntity.OrderWithBasketAndTransactions {
    // The order's own id becomes the parent key for both the basket and each transaction.
    return OrderEntity.OrderWithBasketAndTransactions(toOrderEntity(), basket.toBasketWithItems(id), transactions.map { it.toTransactionEntity(id) })
}
/**
 * The parameter id is the order id, while this.id is the transaction's own id.
 */
fun Order.Transaction.toTransactionEntity(id: Long): OrderEntity.TransactionEntity {
    return OrderEntity.TransactionEntity(
        id = this.id,
        orderId = id,
        timestampPaid = timestampPaid.toString(),
        timestampRefunded = timestampRefunded?.toString(),
        currency = currency.currencyCode,
        type = type.name,
        paid = paid.toPlainString(),
        refunded = refunded.toPlainString(),
        cardInfo = cardInfo
    )
}
