package com.brilelor.feature.order.history.viewmodel

import app.base.state.LoadStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.order.usecase.LoadDoneOrdersUseCase
import javax.inject.Inject

/**
 * Every done order, newest first, kept current: the use case binds the database's list, so each
 * later change to a done order comes through again. Loading starts when the view model is made;
 * the screen sends no actions.
 */
class OrderHistoryViewModel(
    loadDoneOrdersUseCase: LoadDoneOrdersUseCase,
) : BaseViewModel<Nothing, OrderHistoryState>(OrderHistoryState()) {

    init {
        // Results are observed before the task runs, so a result delivered at once still reaches
        // onResult.
        observeResult(loadDoneOrdersUseCase.results())
        // Run only once. The bound list then keeps sending later changes.
        executeTask(loadDoneOrdersUseCase)
    }

    /**
     * The map keeps the list's order (newest done first), keyed by order id.
     */
    override fun onResult(result: Any, state: OrderHistoryState): OrderHistoryState = when (result) {
        is LoadDoneOrdersUseCase.Result -> state.copy(
            loadingState = LoadStatus.DONE,
            orders = result.orders.associateBy { it.id },
        )
        else -> state
    }

    /**
     * Builds the one view model up front and hands out that instance.
     */
    class Factory @Inject constructor(
        loadDoneOrdersUseCase: LoadDoneOrdersUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(OrderHistoryViewModel(loadDoneOrdersUseCase))
}
