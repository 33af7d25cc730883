package com.brilelor.library.integrations.usecase

import app.jalravo.extensions.toOrder
import app.settings.AppState
import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.mapping.toMenu
import com.brilelor.library.database.repository.MenuDatabaseRepository
import com.brilelor.library.integrations.repository.IntegrationsFirestoreRepository
import com.brilelor.library.integrations.repository.JalravoApiRepository
import com.brilelor.library.order.usecase.UpdateOrderUseCase
import com.brilelor.library.order.view.OrderSoundPlayer
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Takes in the delivery partner's new orders: each one the shop has not acknowledged yet is
 * acknowledged to the partner (sync_status "succeeded") and told to be in the kitchen (prep stage
 * "in_kitchen", unless cancelled), then becomes an order in the kitchen (saved and uploaded through
 * the update use case) and is marked taken in Firestore; one the partner cannot be reached for
 * waits for the next sync. New orders beep once and are printed as
 * make tickets (PrinterViewModel.printPartnerOrder in PartnerOrderPrinting.kt). Only the device
 * named in the integration settings takes partner orders, or any device while none is named.
 * Runs one at a time, so a sync started while another is running takes only what that one left.
 */
class SyncJalravoOrdersUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val settingsRepository: SettingsRepository,
    private val menuDatabaseRepository: MenuDatabaseRepository,
    private val integrationsFirestoreRepository: IntegrationsFirestoreRepository,
    private val jalravoApiRepository: JalravoApiRepository,
    private val updateOrderUseCase: UpdateOrderUseCase,
    private val orderSoundPlayer: OrderSoundPlayer,
    private val printerViewModel: PrinterViewModel,
) : UnitUseCase<SyncJalravoOrdersUseCase.Result>() {

    /**
     * Each instance has its own mutex, so only syncs on the same instance run one at a time.
     */
    private val mutex = Mutex()

    override suspend fun onExecute() {
        // Sound and printing run after the lock is released, so a second sync can already be
        // taking orders.
        val orders = mutex.withLock { takeNewOrders() }
        if (orders.isNotEmpty()) {
            orderSoundPlayer.play()
            orders.forEach(printerViewModel::printPartnerOrder)
        }
        setResult(Result.Success(orders))
    }

    private suspend fun takeNewOrders(): List<Order> {
        val instanceId = settingsRepository.getSettings().integrationSettings.jalravoInstanceId
        // With a device named, every other device takes nothing and skips even the Firestore read.
        if (instanceId != null && instanceId != AppState.instanceId()) return emptyList()
        val partnerOrders = integrationsFirestoreRepository.loadJalravoOrders()
        if (partnerOrders.isEmpty()) return emptyList()

        // Without a stored menu, orders are built against an empty menu rather than skipped.
        val menu = withContext(dispatcher) { menuDatabaseRepository.getMenuWithCategories()?.toMenu() }
            ?: Menu2(categories = emptyList())
        return partnerOrders.mapNotNull { partnerOrder ->
            val order = partnerOrder.toOrder(menu, AppState.now)
            try {
                withContext(dispatcher) {
                    jalravoApiRepository.sync(partnerOrder.order.id)
                    // A cancelled order is acknowledged but never moved to the kitchen.
                    if (order.type != Order.OrderType.JALRAVO_CANCEL) jalravoApiRepository.inKitchen(partnerOrder.order.id)
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled sync stops instead of being counted as an
                // unreachable partner.
                throw e
            } catch (e: Exception) {
                // Neither saved nor marked taken, so the next sync takes this order again.
                return@mapNotNull null
            }
            // Saved before being marked taken. If the process stops between the two, the next sync
            // takes the order again and repeats the partner calls.
            updateOrderUseCase.onExecute(UpdateOrderUseCase.Argument(order, order.status, order.modifiedByCloud))
            // Not awaited, so the order is returned as taken whether or not this write succeeds.
            integrationsFirestoreRepository.acknowledgeJalravoOrder(partnerOrder.order.id)
            order
        }
    }

    /**
     * Any failure not caught per order, such as NotSignedInException while loading, ends the sync
     * with Result.Error.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Error)
    }

    sealed class Result {
        data class Success(val orders: List<Order>) : Result()
        object Error : Result()
    }
}
