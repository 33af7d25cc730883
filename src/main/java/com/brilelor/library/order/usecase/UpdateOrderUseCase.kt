package com.brilelor.library.order.usecase

import app.printer.status.PrintSource
import app.settings.AppState
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.repository.MenuDatabaseRepository
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.brilelor.library.menu.usecase.UploadMenuUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.brilelor.library.printer.viewmodel.PrinterAction
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime

/**
 * Puts an order into a status (or saves it again in the one it has): stamps the time, stores it
 * on the device and in the cloud (which tells the other devices), and takes the ordered items
 * from the menu's stock.
 *
 * Stock is held by placed orders (make, collect, done): an order that is placed takes its
 * quantities, one whose basket changes takes or gives back the difference, and one that is
 * deleted gives them back. Items with unlimited stock (-1) are left alone; stock does not go
 * below zero. Changed stock is uploaded with the menu and the shared menu reloaded. An order
 * that enters MAKE on this device is printed as a make ticket.
 */
class UpdateOrderUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ordersDatabaseRepository: OrdersDatabaseRepository,
    private val menuDatabaseRepository: MenuDatabaseRepository,
    private val uploadMenuUseCase: UploadMenuUseCase,
    private val menuViewModel: MenuViewModel,
    private val printerViewModel: PrinterViewModel,
) : BaseUseCase<UpdateOrderUseCase.Result, UpdateOrderUseCase.Argument>() {

    /**
     * modifiedByCloud tells a change that came from the cloud from one made on this device.
     */
    data class Argument(
        val order: Order,
        val status: OrderStatus,
        val modifiedByCloud: Boolean = false,
    )

    /**
     * The order as saved.
     */
    data class Result(val order: Order)

    override suspend fun onExecute(argument: Argument) {
        /**
         * The status and timestamps change before the save, so the stored and uploaded copy
         * carries them.
         */
        val order = argument.order
            .movedTo(argument.status, AppState.now)
            .copy(modifiedByCloud = argument.modifiedByCloud)
        val stockChanged = withContext(dispatcher) {
            // The stored copy is read before the save overwrites it. The stock difference needs
            // the basket as it was. Null for a new order, which then held nothing.
            val stored = ordersDatabaseRepository.loadOrder(order.id)?.toOrder()
            ordersDatabaseRepository.saveAndUpload(order.toEntity())
            // Changes from the cloud move no stock. Stock is taken once, on the device where the
            // change was made. With && short-circuiting, takeStock is not even called for them.
            !order.modifiedByCloud && takeStock(stored.placedQuantities(), order.placedQuantities())
        }
        /**
         * The upload and the reload run only when at least one item's stock was written.
         */
        if (stockChanged) {
            uploadMenuUseCase.onExecute()
            menuViewModel.dispatch(MenuEvent.Load)
        }
        /**
         * argument.order.status is the status before the move, so the make ticket prints only on
         * entering MAKE. Re-saving in MAKE or a cloud change prints nothing here.
         */
        if (order.status == OrderStatus.MAKE && argument.order.status != OrderStatus.MAKE && !order.modifiedByCloud) {
            printerViewModel.dispatch(PrinterAction.Print(order = order, printType = PrintSource.Make()))
        }
        setResult(Result(order))
    }

    /**
     * Moves each menu item's stock by what the order takes now less what it took before; true
     * when any stock moved.
     */
    private suspend fun takeStock(before: Map<Long, Int>, after: Map<Long, Int>): Boolean {
        // The union of keys means items that left the basket are given back too. For example,
        // before {7: 2} and after {7: 5, 9: 1} take 3 of item 7 and 1 of item 9. A deleted order
        // (after empty) gives back 2 of item 7.
        val items = (before.keys + after.keys).mapNotNull { menuItemId ->
            val taken = (after[menuItemId] ?: 0) - (before[menuItemId] ?: 0)
            // Unchanged items are skipped without a database read.
            if (taken == 0) return@mapNotNull null
            // Items no longer on the menu are dropped. With stock 5, taking 3 leaves 2 and taking
            // -2 makes 7. With stock 2, taking 3 stops at 0.
            menuDatabaseRepository.getItemWithOptions(menuItemId)?.itemEntity
                ?.takeIf { it.stock != UNLIMITED_STOCK }
                ?.let { it.copy(stock = (it.stock - taken).coerceAtLeast(0)) }
        }
        if (items.isNotEmpty()) {
            menuDatabaseRepository.updateItemStock(items)
        }
        // True only when a stock row was written.
        return items.isNotEmpty()
    }

    private companion object {
        const val UNLIMITED_STOCK = -1

        /**
         * Any status not listed here holds no stock, so moving into one gives the order's
         * quantities back.
         */
        val PLACED = setOf(OrderStatus.MAKE, OrderStatus.COLLECT, OrderStatus.DONE)

        /**
         * The order in [status]: updated now, and timed from now in that status when it enters
         * it (saving an order again in its own status keeps its timer running).
         */
        fun Order.movedTo(status: OrderStatus, now: ZonedDateTime): Order {
            // False when re-saving in the same status, which keeps every status timestamp. Only
            // updated changes, and created is filled if it was missing.
            val entered = status != this.status
            return copy(
                status = status,
                timestamps = timestamps.copy(
                    updated = now,
                    created = timestamps.created ?: now,
                    make = if (entered && status == OrderStatus.MAKE) now else timestamps.make,
                    collect = if (entered && status == OrderStatus.COLLECT) now else timestamps.collect,
                    done = if (entered && status == OrderStatus.DONE) now else timestamps.done,
                    deleted = if (entered && status == OrderStatus.DELETED) now else timestamps.deleted,
                ),
            )
        }

        /**
         * Units per menu item that a placed order holds; none for any other order.
         */
        fun Order?.placedQuantities(): Map<Long, Int> =
            if (this == null || status !in PLACED) emptyMap()
            else basket.items.groupingBy { it.menuItem.id }.fold(0) { sum, item -> sum + item.quantity }
    }
}
