/*
 * Turns OrdersAction values into use-case runs and folds each use-case result into a new
 * OrdersState. onAction sets a loading or syncing status before starting a task, and onResult
 * routes each result by its type. After a successful sync, the notify use case runs. Its result,
 * like an update result, triggers a full reload through LoadOrders. The lists change only when a
 * load result arrives.
 */
package com.brilelor.library.order.viewmodel

import app.base.state.LoadStatus
import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.order.usecase.LoadOrdersUseCase
import com.brilelor.library.order.usecase.NotifyNewRemoteOrdersUseCase
import com.brilelor.library.order.usecase.SyncOrdersUseCase
import com.brilelor.library.order.usecase.UpdateOrderUseCase
import javax.inject.Inject

class OrdersViewModel constructor(
    private val loadOrdersUseCase: LoadOrdersUseCase,
    private val syncOrdersUseCase: SyncOrdersUseCase,
    private val updateOrderUseCase: UpdateOrderUseCase,
    private val notifyNewRemoteOrdersUseCase: NotifyNewRemoteOrdersUseCase,
) : BaseViewModel<OrdersAction, OrdersState>(OrdersState()) {


    init {
        // Results of every use case are delivered to onResult
        observeResult(loadOrdersUseCase.results())
        observeResult(syncOrdersUseCase.results())
        observeResult(updateOrderUseCase.results())
        observeResult(notifyNewRemoteOrdersUseCase.results())
    }

    /**
     * Requests a fresh load by dispatching LoadOrders and returns the state unchanged, because the
     * LOADING status is set when onAction handles that action.
     */
    private fun loadOrders(state: OrdersState): OrdersState {
        dispatch(OrdersAction.LoadOrders)
        return state
    }

    /**
     * Replaces all four lists with the load result and marks the first load DONE; this method has
     * no failure branch.
     */
    private fun onLoadOrdersResult(
        result: LoadOrdersUseCase.Result,
        state: OrdersState
    ): OrdersState {
        return state.copy(
            firstLoadingState = LoadStatus.DONE,
            createdOrders = result.createdOrders,
            makeOrders = result.makeOrders,
            collectOrders = result.collectOrders,
            doneOrdersInLast24Hours = result.doneOrdersInLast24Hours,
        )
    }

    private fun onSyncOrdersResult(
        result: SyncOrdersUseCase.Result,
        state: OrdersState
    ): OrdersState {
        return when (result) {
            is SyncOrdersUseCase.Result.Success -> {
                // Only make and collect orders from the current state count as current, so 2 make
                // and 3 collect orders give 5, and created and done orders are left out.
                executeAction(
                    notifyNewRemoteOrdersUseCase,
                    NotifyNewRemoteOrdersUseCase.Argument(
                        currentOrders = state.makeOrders + state.collectOrders,
                        newOrders = result.newOrders,
                    )
                )
                state.copy(
                    syncState = SyncStatus.SYNCED
                )
            }
            // On error the notify use case is skipped and the lists stay as they were.
            SyncOrdersUseCase.Result.Error -> state.copy(
                syncState = SyncStatus.ERROR
            )
        }
    }

    override fun onAction(action: OrdersAction, state: OrdersState) {
        when (action) {
            OrdersAction.LoadOrders -> {
                // The status is set before the task starts so it shows SYNCING or LOADING while
                // the task runs.
                setState(state.copy(firstLoadingState = LoadStatus.LOADING))
                executeTask(loadOrdersUseCase)
            }
            OrdersAction.SyncOrders -> {
                setState(state.copy(syncState = SyncStatus.SYNCING))
                executeTask(syncOrdersUseCase)
            }
            is OrdersAction.UpdateOrderStatus -> {
                // The state does not change here; the order's own modifiedByCloud flag is passed
                // on, and the update result later triggers a reload.
                executeAction(
                    updateOrderUseCase,
                    UpdateOrderUseCase.Argument(
                        order = action.order,
                        status = action.status,
                        modifiedByCloud = action.order.modifiedByCloud
                    )
                )
            }
        }
    }

    /**
     * Result types not listed leave the state unchanged.
     */
    override fun onResult(result: Any, state: OrdersState): OrdersState {
        return when (result) {
            is LoadOrdersUseCase.Result -> onLoadOrdersResult(result, state)
            is SyncOrdersUseCase.Result -> onSyncOrdersResult(result, state)
            is UpdateOrderUseCase.Result -> loadOrders(state)
            is NotifyNewRemoteOrdersUseCase.Result -> loadOrders(state)
            else -> state
        }
    }

    /**
     * Builds a single OrdersViewModel when the factory is constructed and hands that instance to
     * ExistingViewModelFactory.
     */
    class Factory @Inject constructor(
        loadOrdersUseCase: LoadOrdersUseCase,
        syncOrdersUseCase: SyncOrdersUseCase,
        updateOrderUseCase: UpdateOrderUseCase,
        notifyNewRemoteOrdersUseCase: NotifyNewRemoteOrdersUseCase,
    ): BaseViewModel.ExistingViewModelFactory(
        OrdersViewModel(
            loadOrdersUseCase,
            syncOrdersUseCase,
            updateOrderUseCase,
            notifyNewRemoteOrdersUseCase,
        )
    )
}
