package com.brilelor.feature.insights.viewmodel

import app.base.state.LoadStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.feature.insights.usecase.ComputeInsightsUseCase
import com.brilelor.library.order.usecase.LoadDoneOrdersUseCase
import javax.inject.Inject

/**
 * Insights over every done order: the done orders load when the view model is made, and each list
 * the database sends (again on every later change) is computed into the year tree. The screen
 * switches the scale shown.
 */
class InsightsViewModel(
    loadDoneOrdersUseCase: LoadDoneOrdersUseCase,
    private val computeInsightsUseCase: ComputeInsightsUseCase,
) : BaseViewModel<InsightsAction, InsightsState>(InsightsState()) {

    init {
        // Both result streams are observed before the load is executed.
        observeResult(loadDoneOrdersUseCase.results())
        observeResult(computeInsightsUseCase.results())
        executeTask(loadDoneOrdersUseCase)
    }

    /**
     * Only the shown scale changes; the insights are not recomputed.
     */
    override fun onAction(action: InsightsAction, state: InsightsState) = when (action) {
        is InsightsAction.UpdateScale -> setState(state.copy(scale = action.scale))
    }

    override fun onResult(result: Any, state: InsightsState): InsightsState = when (result) {
        is LoadDoneOrdersUseCase.Result -> state.also {
            // Each list of done orders, including ones from later changes, is recomputed. The
            // state stays as it is until that result sets loadingState to DONE.
            executeAction(computeInsightsUseCase, ComputeInsightsUseCase.Argument(result.orders))
        }
        is ComputeInsightsUseCase.Result -> state.copy(loadingState = LoadStatus.DONE, insights = result.insights)
        else -> state
    }

    /**
     * Builds the one view model up front and hands out that instance.
     */
    class Factory @Inject constructor(
        loadDoneOrdersUseCase: LoadDoneOrdersUseCase,
        computeInsightsUseCase: ComputeInsightsUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(InsightsViewModel(loadDoneOrdersUseCase, computeInsightsUseCase))
}
