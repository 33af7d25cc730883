/*
 * Turns SettingsAction values into use-case runs and folds each use-case result back into
 * SettingsState. onAction starts the work, and the result streams subscribed in init pass outputs
 * to onResult. onResult picks a handler by result type, and each handler returns the next state. A
 * successful sync dispatches Load, so a Sync action leads on to a reload whose settings then land
 * in state.
 */
package com.brilelor.library.settings.viewmodel

import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.settings.usecase.LoadSettingsUseCase
import com.brilelor.library.settings.usecase.SyncSettingsUseCase
import com.brilelor.library.settings.usecase.UpdateSettingsUseCase
import javax.inject.Inject

class SettingsViewModel(
    private val syncSettingsUseCase: SyncSettingsUseCase,
    private val loadSettingsUseCase: LoadSettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase
) : BaseViewModel<SettingsAction, SettingsState>(SettingsState()) {

    /**
     * Subscribes to the result streams of all three use cases so that their outputs reach
     * onResult.
     */
    init {
        observeResult(syncSettingsUseCase.result)
        observeResult(loadSettingsUseCase.result)
        observeResult(updateSettingsUseCase.result)
    }

    override fun onAction(action: SettingsAction, state: SettingsState) {
        when(action) {
            SettingsAction.Sync -> {
                // Sets SYNCING before the task starts; onSyncSettingsResult later replaces it with
                // SYNCED or ERROR.
                setState(state.copy(settingsSyncState = SyncStatus.SYNCING))
                executeTask(syncSettingsUseCase)
            }
            SettingsAction.Load -> executeTask(loadSettingsUseCase)
            is SettingsAction.OnSettingsChanged -> executeAction(updateSettingsUseCase, UpdateSettingsUseCase.Argument(action.settings))
        }
    }

    /**
     * Any other result type leaves the state unchanged.
     */
    override fun onResult(result: Any, state: SettingsState) = when(result) {
        is SyncSettingsUseCase.Result -> onSyncSettingsResult(result, state)
        is LoadSettingsUseCase.Result -> onLoadSettingsResult(result, state)
        is UpdateSettingsUseCase.Result -> onUpdateSettingsResult(result, state)
        else -> state
    }

    private fun onLoadSettingsResult(result: LoadSettingsUseCase.Result, state: SettingsState) = result.run {
        state.copy(settings = settings, doesSettingsExist = exists)
    }

    private fun onSyncSettingsResult(result: SyncSettingsUseCase.Result, state: SettingsState) = when(result) {
        SyncSettingsUseCase.Result.Success -> {
            // Reload the settings once the sync has finished
            dispatch(SettingsAction.Load)
            state.copy(settingsSyncState = SyncStatus.SYNCED)
        }
        SyncSettingsUseCase.Result.Failure -> state.copy(settingsSyncState = SyncStatus.ERROR)
    }

    private fun onUpdateSettingsResult(result: UpdateSettingsUseCase.Result, state: SettingsState) = result.run {
        // A just-saved value counts as existing settings, so doesSettingsExist becomes true
        // without a reload from the repository.
        state.copy(settings = settings, doesSettingsExist = true)
    }

    /**
     * Builds a single SettingsViewModel when the factory is injected and hands that instance to
     * ExistingViewModelFactory.
     */
    class Factory @Inject constructor(
        syncSettingsUseCase: SyncSettingsUseCase,
        loadSettingsUseCase: LoadSettingsUseCase,
        updateSettingsUseCase: UpdateSettingsUseCase
    ) : BaseViewModel.ExistingViewModelFactory(
        SettingsViewModel(syncSettingsUseCase, loadSettingsUseCase, updateSettingsUseCase)
    )

}
