/*
 * Describes one basket item under edit, keeping the item as it was beside its edited copy, plus
 * the order, the basket and an optional updated basket.
 */
package com.brilelor.feature.order.select.viewmodel

import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order

data class OrderSelectItemState(
	val order: Order,
	val basket: Basket,
	val originalItem: Basket.BasketItem,
	val updatedItem: Basket.BasketItem,
	val isEditMode: Boolean,
	val updatedBasket: Basket? = null,
) {
	/**
	 * Set once at construction. Compares quantity, free text, and the selected option items of
	 * every option flattened and sorted by id, so selection order is ignored: ids [2, 1] and [1,
	 * 2] count as unchanged.
	 */
	val hasChanges: Boolean = originalItem.quantity != updatedItem.quantity ||
			originalItem.freeText != updatedItem.freeText ||
			originalItem.selectedOptions.selected.values.flatten().sortedWith(ItemComparatorOne()) != updatedItem.selectedOptions.selected.values.flatten().sortedWith(ItemComparatorTwo())

	/**
	 * Orders the chosen option items (the flattened selections of every option) by id.
	 */
	private class ItemComparatorOne<T> : Comparator<T> {
		override fun compare(o: T, o1: T): Int = compareValues((o as Menu2.Option.OptionItem).id, (o1 as Menu2.Option.OptionItem).id)
	}
	/**
	 * Orders by OptionItem id exactly as ItemComparatorOne does, so both sides of hasChanges are
	 * sorted alike.
	 */
	private class ItemComparatorTwo<T> : Comparator<T> {
		override fun compare(o: T, o1: T): Int = compareValues((o as Menu2.Option.OptionItem).id, (o1 as Menu2.Option.OptionItem).id)
	}
}
