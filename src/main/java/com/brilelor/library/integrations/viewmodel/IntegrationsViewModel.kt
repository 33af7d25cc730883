package com.brilelor.library.integrations.viewmodel

import androidx.lifecycle.Observer
import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.integrations.usecase.SyncJalravoOrdersUseCase
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCase
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCase.Argument.Stage
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.order.viewmodel.OrdersViewModel
import javax.inject.Inject

/**
 * The delivery partner's side of the order board: Empty takes in the partner's new orders, the
 * other events tell the partner how far one of its orders has got.
 */
class IntegrationsViewModel(
    private val ordersViewModel: OrdersViewModel,
    private val syncJalravoOrdersUseCase: SyncJalravoOrdersUseCase,
    private val updateJalravoOrderStageUseCase: UpdateJalravoOrderStageUseCase,
) : BaseViewModel<JalravoOrderEvent, IntegrationsState>(IntegrationsState()) {

    /**
     * New partner orders were saved by the sync's own update use case, so the board reloads to
     * show them; this watches the sync for as long as the view model lives, whether or not a
     * screen is watching its state.
     */
    private val reloadBoard = Observer<SyncJalravoOrdersUseCase.Result> { result ->
        if (result is SyncJalravoOrdersUseCase.Result.Success && result.orders.isNotEmpty()) {
            // An empty sync leaves the board as it is; only a successful sync that brought at
            // least one order reloads it.
            ordersViewModel.dispatch(OrdersAction.LoadOrders)
        }
    }

    init {
        observeResult(syncJalravoOrdersUseCase.results())
        observeResult(updateJalravoOrderStageUseCase.results())
        // This observer is not tied to a lifecycle, so it runs even with no screen attached and
        // must be removed in onCleared.
        syncJalravoOrdersUseCase.results().observeForever(reloadBoard)
    }

    override fun onCleared() {
        // Without this removal the sync's results would keep this view model alive and reload the
        // board after it is cleared. It relies on results() handing back the same LiveData that
        // init observed.
        syncJalravoOrdersUseCase.results().removeObserver(reloadBoard)
        super.onCleared()
    }

    override fun onAction(action: JalravoOrderEvent, state: IntegrationsState) {
        when (action) {
            JalravoOrderEvent.Empty -> {
                // SYNCING is set before the task starts, so the screen shows it until onResult
                // sets SYNCED or ERROR.
                setState(state.copy(jalravoSyncState = SyncStatus.SYNCING))
                executeTask(syncJalravoOrdersUseCase)
            }
            is JalravoOrderEvent.JalravoOrderInKitchen -> updateStage(action.id, Stage.IN_KITCHEN)
            is JalravoOrderEvent.JalravoOrderReadyForCollection -> updateStage(action.id, Stage.READY_FOR_COLLECTION)
            is JalravoOrderEvent.JalravoOrderCollected -> updateStage(action.id, Stage.COLLECTED)
        }
    }

    /**
     * Stage updates set no state here; their results fall through onResult unchanged.
     */
    private fun updateStage(id: String, stage: Stage) =
        executeAction(updateJalravoOrderStageUseCase, UpdateJalravoOrderStageUseCase.Argument(id, stage))

    /**
     * Stage results change nothing here.
     */
    override fun onResult(result: Any, state: IntegrationsState) = when (result) {
        is SyncJalravoOrdersUseCase.Result.Success -> state.copy(jalravoSyncState = SyncStatus.SYNCED)
        SyncJalravoOrdersUseCase.Result.Error -> state.copy(jalravoSyncState = SyncStatus.ERROR)
        else -> state
    }

    /**
     * Builds the one view model up front and hands that same instance to the base factory.
     */
    class Factory @Inject constructor(
        ordersViewModel: OrdersViewModel,
        syncJalravoOrdersUseCase: SyncJalravoOrdersUseCase,
        updateJalravoOrderStageUseCase: UpdateJalravoOrderStageUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(
        IntegrationsViewModel(ordersViewModel, syncJalravoOrdersUseCase, updateJalravoOrderStageUseCase)
    )
}
