/*
 * Converts the database rows of a saved order (its basket, items, chosen options and payment
 * transactions) into the view-model Order. toOrder builds the order and hands off to toBasket and
 * toTransaction. Each basket item first builds its selected options, then passes them to
 * toMenuItem. Throughout, fields from the linked current menu row (the "original..." properties)
 * take precedence, and the copy stored with the order is used when that link is null. Price fields
 * are converted with parsePrice.
 */
package com.brilelor.library.database.datasource.database.mapping

import app.format.parsePrice
import app.format.toZonedDateTime
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2.Item as MenuItem
import com.brilelor.base.core.view.model.Menu2.Option as MenuOption
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Order.OrderType
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.database.datasource.database.model.OrderEntity
import java.util.Currency

/**
 * Type and status are restored by name with valueOf, so a stored value matching no constant throws
 * IllegalArgumentException. A null timestamps row gives all-null timestamps, and a missing basket
 * gives an empty Basket().
 */
fun OrderEntity.OrderWithBasketAndTransactions.toOrder(): Order = Order(
	id = orderEntity.id,
	displayId = orderEntity.displayId,
	externalId = orderEntity.externalId,
	type = OrderType.valueOf(orderEntity.type),
	status = OrderStatus.valueOf(orderEntity.status),
	notes = orderEntity.notes,
	timestamps = Order.Timestamps(
		updated = orderEntity.timestamps?.updated?.toZonedDateTime(),
		created = orderEntity.timestamps?.created?.toZonedDateTime(),
		make = orderEntity.timestamps?.make?.toZonedDateTime(),
		collect = orderEntity.timestamps?.collect?.toZonedDateTime(),
		done = orderEntity.timestamps?.done?.toZonedDateTime(),
		deleted = orderEntity.timestamps?.deleted?.toZonedDateTime(),
	),
	basket = this.basketWithItems?.toBasket() ?: Basket(),
	transactions = transactionsEntities.map(OrderEntity.TransactionEntity::toTransaction).toSet(),
)

/**
 * Currency.getInstance throws for a currency code it does not recognise. Because toOrder collects
 * transactions into a set, equal transactions collapse into one.
 */
fun OrderEntity.TransactionEntity.toTransaction(): Order.Transaction = Order.Transaction(
	id = this.id,
	timestampPaid = this.timestampPaid.toZonedDateTime(),
	timestampRefunded = this.timestampRefunded?.toZonedDateTime(),
	currency = Currency.getInstance(currency),
	type = Settings.BusinessSettings.PaymentType.valueOf(this.type),
	paid = this.paid.parsePrice(),
	refunded = this.refunded.parsePrice(),
	cardInfo = this.cardInfo
)

fun OrderEntity.BasketWithItems.toBasket(): Basket = Basket(
	id = this.basketEntity.id,
	items = this.basketItemsWithSelectedOptions.map { it.toBasketItem() },
	discount = this.basketEntity.discount.parsePrice(),
	tip = this.basketEntity.tip.parsePrice()
)

/**
 * Selected options are built once, before the item, so the same object feeds both the menu item's
 * option list and the basket item.
 */
fun OrderEntity.BasketItemWithSelectedOptions.toBasketItem(): Basket.BasketItem {
	val selectedOptions = selectedOptionsWithSelectedOptionItems.toBasketSelectedOptions()
	return Basket.BasketItem(
		id = this.basketItemEntity.id,
		menuItem = this.menuItemWithOptions.toMenuItem(selectedOptions),
		quantity = this.basketItemEntity.quantity,
		freeText = this.basketItemEntity.freeText,
		selectedOptions = selectedOptions
	)
}

/**
 * associate keys the map by menu option, so if two entries produce equal options, the later one
 * wins and the earlier chosen items are dropped.
 */
fun List<OrderEntity.SelectedOptionWithSelectedOptionItems>.toBasketSelectedOptions(): Basket.SelectedOptions =
	Basket.SelectedOptions(
		selected = associate {
			val menuOption = it.menuOptionWithOptionItems.toMenuOption()
			val selectedOptionItems = it.selectedOptionItems.map { it.menuOptionItem.toMenuOptionItem() }
			menuOption to selectedOptionItems
		}
	)

/**
 * The id always comes from the stored copy's originalMenuOptionId. orderPosition is null when no
 * current option is linked. Items come from the current option's list through toOptionItem when it
 * exists, otherwise from the stored items.
 */
fun OrderEntity.MenuOptionWithOptionItems.toMenuOption(): MenuOption {
	val originalOption = this.originalMenuOptionWithOptionItems?.optionEntity
	return MenuOption(
		id = menuOptionEntity.originalMenuOptionId,
		itemId = originalOption?.itemId ?: menuOptionEntity.menuItemId,
		name = originalOption?.name ?: menuOptionEntity.name,
		minChoices = originalOption?.minChoices ?: menuOptionEntity.minChoices,
		maxChoices = originalOption?.maxChoices ?: menuOptionEntity.maxChoices,
		orderPosition = originalOption?.orderPosition,
		items = this.originalMenuOptionWithOptionItems?.optionItemEntities?.map { it.toOptionItem() }
			?: menuOptionItems.map { it.toMenuOptionItem() }
	)
}

/**
 * isDeleted is true when no current item is linked; in that case categoryId falls back to 0 and
 * stock to -1. The price always comes from the stored row, never from the linked item.
 */
fun OrderEntity.MenuItemWithOptions.toMenuItem(selectedOptions: Basket.SelectedOptions): MenuItem {
	val menuItemOption = this.originalMenuItemWithOptions
	val menuOptions = menuItemOption?.optionsWithOptionItems?.map { it.toOption() } ?: menuOptionsWithOptionItems.map { it.toMenuOption() }
	// For example, if the menu options are 1 and 2 but the basket selected option 3, option 3 is
	// kept here and appended to the options so the selection is still shown.
	val missingSelectedOptions = selectedOptions.selected.filterKeys { selectedOption -> menuOptions.none { option -> option.id == selectedOption.id } }
	return MenuItem(
		isDeleted = menuItemOption == null,
		id = menuItemEntity.originalMenuItemId,
		categoryId = menuItemOption?.itemEntity?.categoryId ?: 0L,
		name = menuItemOption?.itemEntity?.name ?: menuItemEntity.name,
		description = menuItemOption?.itemEntity?.description ?: menuItemEntity.description,
		price = menuItemEntity.price.parsePrice(),
		stock = menuItemOption?.itemEntity?.stock ?: -1,
		orderPosition = menuItemOption?.itemEntity?.orderPosition,
		labels = menuItemOption?.itemEntity?.labels ?: menuItemEntity.labels,
		options = menuOptions + missingSelectedOptions.keys, // add missing selected options
	)
}

/**
 * The price always comes from the stored row, while optionId, name and labels prefer the linked
 * current option item; orderPosition is null without that link.
 */
fun OrderEntity.MenuOptionItem.toMenuOptionItem(): MenuOption.OptionItem {
	val originalOptionItem = this.originalOptionItemEntity
	return MenuOption.OptionItem(
		id = menuOptionItemEntity.originalMenuOptionItemId,
		optionId = originalOptionItem?.optionId ?: menuOptionItemEntity.menuOptionId,
		name = originalOptionItem?.name ?: menuOptionItemEntity.name,
		price = menuOptionItemEntity.price.parsePrice(),
		orderPosition = originalOptionItem?.orderPosition,
		labels = originalOptionItem?.labels ?: menuOptionItemEntity.labels
	)
}
