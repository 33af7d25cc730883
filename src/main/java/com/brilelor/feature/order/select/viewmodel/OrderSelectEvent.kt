/*
 * Lists the signals the order select screen emits: most carry no data, while option updates carry
 * the option with its view pool and additional-info updates carry the entered text.
 */
package com.brilelor.feature.order.select.viewmodel

import com.brilelor.base.core.view.model.Menu2
import com.brilelor.feature.order.select.view.custom.MenuOptionViewPool

sealed class OrderSelectEvent {
	object OnSubmit : OrderSelectEvent()
	object OnCancel : OrderSelectEvent()
	object OnConfirm : OrderSelectEvent()
	object OnClearBasket : OrderSelectEvent()
	object OnRefresh : OrderSelectEvent()
	data class OnSelectedOptionUpdated(
		val option: Menu2.Option,
		val viewPool: MenuOptionViewPool,
	) : OrderSelectEvent()
	data class OnAdditionalInfoUpdated(val text: String) : OrderSelectEvent()
	object OnRetry : OrderSelectEvent()
}
