/*
 * Rebuilds a basket item's chosen values for one option group from which of that group's pooled
 * buttons are checked, and publishes the result as a copied item. The work runs on the injected
 * dispatcher, and the result is set only after that block returns.
 */
package com.brilelor.feature.order.select.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket.BasketItem
import com.brilelor.base.core.view.model.Menu2.Option
import com.brilelor.feature.order.select.view.custom.MenuOptionViewPool
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateSelectedOptionsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) : BaseUseCase<UpdateSelectedOptionsUseCase.Result, UpdateSelectedOptionsUseCase.Argument>() {

    data class Argument(
        val item: BasketItem,
        val option: Option,
        val viewPool: MenuOptionViewPool
    )

    data class Result(val updatedItem: BasketItem)

    override suspend fun onExecute(argument: Argument) {
        val updated = withContext(dispatcher) {
            // Looks up this option's button map in the pool, where keys are the choices and values
            // are the buttons. A missing entry gives null.
            val buttonMap = argument.viewPool.optionButtons()[argument.option]

            // Keeps the keys whose button is checked. A missing map and a map with nothing checked
            // both end up as an empty list.
            val selectedItems = buttonMap
                ?.filterValues { it.isChecked }
                ?.keys
                ?.toList()
                ?: emptyList()

            // 현재 selectedOptions를 가변 Map으로 변환
            val newSelectedOptions = argument.item.selectedOptions.options.toMutableMap()

            // 선택된 항목이 없다면 해당 option은 Map에서 제거
            if (selectedItems.isEmpty()) {
                // An empty selection removes the group rather than storing an empty list.
                newSelectedOptions.remove(argument.option)
            } else {
                newSelectedOptions[argument.option] = selectedItems
            }

            // 새로운 Map으로 원래 아이템 복제해서 반환
            argument.item.copy(selectedOptions = argument.item.selectedOptions.copy(newSelectedOptions))
        }

        /**
         * The argument's item is left unchanged, because the result is a data-class copy built on
         * a new map.
         */
        setResult(Result(updated))
    }
}
