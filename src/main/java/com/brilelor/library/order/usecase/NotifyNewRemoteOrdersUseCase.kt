/*
 * Reacts to a batch of incoming orders by playing a sound and printing the orders that newly need
 * making. onExecute returns early when the network state is not true or when no order qualifies.
 * Otherwise it plays the sound only if the synced-device setting allows it, then prints each
 * qualifying order. Every path sets the same Result.
 */
package com.brilelor.library.order.usecase

import com.brilelor.base.core.view.model.Order
import com.brilelor.library.order.view.OrderSoundPlayer
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.repository.SettingsRepository
import app.settings.AppState
import app.usecase.BaseUseCase
import javax.inject.Inject

/**
 * New orders are handed to the printer through PrinterViewModel.printNewOrder (NewOrderPrinting.kt).
 */
class NotifyNewRemoteOrdersUseCase @Inject constructor(
    private val orderSoundPlayer: OrderSoundPlayer,
    private val settingsRepository: SettingsRepository,
    private val printerViewModel: PrinterViewModel,
) : BaseUseCase<NotifyNewRemoteOrdersUseCase.Result, NotifyNewRemoteOrdersUseCase.Argument>() {

    data class Argument(
        val currentOrders: List<Order>,
        val newOrders: List<Order>
    )

    /**
     * Carries no data and only marks that execution finished.
     */
    object Result

    override suspend fun onExecute(argument: Argument) {
        // A null network state counts as offline here, so nothing is played or printed.
        if (AppState.networkState.value != true) {
            setResult(Result)
            return
        }

        // Only MAKE orders that are not yet among the current orders
        val ordersToProcess = argument.newOrders.filter { newOrder ->
            newOrder.status == Order.OrderStatus.MAKE && argument.currentOrders.all { it.id != newOrder.id }
        }
        // For example, new orders with ids 5 and 6 in MAKE, where 5 is already current, leave only
        // order 6 to process.
        if (ordersToProcess.isEmpty()) {
            setResult(Result)
            return
        }

        val makeOrderSoundOnNewSyncedOrder = settingsRepository.getSettings().orderSettings.soundOnMakeOrderFromSyncedDevices
        if (makeOrderSoundOnNewSyncedOrder) {
            orderSoundPlayer.play()
        }
        ordersToProcess.forEach(printerViewModel::printNewOrder)
        setResult(Result)
    }
}
