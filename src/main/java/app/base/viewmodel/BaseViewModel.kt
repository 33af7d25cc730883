/*
 * Holds a screen's state in LiveData and turns actions and observed results into new states.
 * dispatch passes an action with the current state to onAction, where subclasses can start use
 * cases through executeAction or executeTask, which hand this view model to the use case. LiveData
 * results are wired in with observeResult, onResult folds each emission into the next state, and
 * setState publishes it only when it changes. Coroutines run on the main dispatcher under a
 * supervisor job that is cancelled when the view model is cleared.
 */
package app.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.BaseUseCase
import app.usecase.UnitUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseViewModel<ACTION, STATE>(private val initialState: STATE) :
    ViewModel(),
    CoroutineScope {

    private val mutableState = MediatorLiveData<STATE>()

    val state: LiveData<STATE>
        get() = mutableState

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the whole
     * scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext = CoroutineScope(Dispatchers.Main + job).coroutineContext

    init {
        mutableState.value = initialState // value is needed for initialization.
    }

    protected fun <RESULT : Any, ARGUMENT> executeAction(
        useCase: BaseUseCase<RESULT, ARGUMENT>,
        argument: ARGUMENT,
    ) = useCase.execute(
        this@BaseViewModel,
        argument,
    )

    protected fun <RESULT : Any> executeTask(useCase: UnitUseCase<RESULT>)
    = useCase.executeUnit(this@BaseViewModel)

    /**
     * Falls back to initialState whenever the LiveData value is null.
     */
    val currentState get() = state.value ?: initialState

    /**
     * Does nothing by default, so an action has no effect unless a subclass overrides this.
     */
    protected open fun onAction(action: ACTION, state: STATE) = Unit

    /**
     * Default keeps the state unchanged, so setState publishes nothing.
     */
    protected open fun onResult(result: Any, state: STATE): STATE = state

    /**
     * Each emission of result is turned into a new state by onResult against the current state;
     * results reach state only through sources added here.
     */
    fun observeResult(result: LiveData<*>) {
        // MediatorLiveData observes its sources only while state has an active observer, so
        // emissions arriving with no observer are not folded in.
        mutableState.addSource(result) { res ->
            setState(onResult(res, currentState))
        }
    }

    override fun onCleared() {
        // Stops every coroutine launched in this scope once the view model is cleared.
        job.cancel()
    }

    fun dispatch(action: ACTION) = onAction(
        action,
        currentState,
    )

    // Only publishes the new state when it differs from the current one.
    fun setState(newState: STATE) {
        (newState?.takeIf { it != mutableState.value })?.let {
            // A null newState is dropped too, and the check uses equals, so an equal data-class
            // copy does not re-emit.
            mutableState.value = it
        }
    }

    /**
     * Hands back one already-built view model for any requested class; the cast is unchecked, so a
     * mismatched class fails only where the result is used.
     */
    abstract class ExistingViewModelFactory(private val viewModel: ViewModel) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
