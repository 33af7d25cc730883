package com.brilelor.library.menu.viewmodel

import app.base.state.LoadStatus
import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.menu.usecase.LoadMenuUseCase
import com.brilelor.library.menu.usecase.SaveMenuUseCase
import com.brilelor.library.menu.usecase.SyncMenuUseCase
import com.brilelor.library.menu.usecase.UploadMenuUseCase
import javax.inject.Inject

/**
 * The activity's shared menu: loads it from the database (Load), replaces it with the cloud copy
 * (Clear), saves it (SaveMenu) and, once an editor is done (Dismiss), uploads the stored menu with
 * a new timestamp; every result that carries a menu becomes the current one.
 */
class MenuViewModel(
    private val loadMenuUseCase: LoadMenuUseCase,
    private val saveMenuUseCase: SaveMenuUseCase,
    private val syncMenuUseCase: SyncMenuUseCase,
    private val uploadMenuUseCase: UploadMenuUseCase,
) : BaseViewModel<MenuEvent, MenuState>(MenuState()) {

    init {
        // Every use case's result comes back through onResult. A use case left out here would run,
        // but its menu would never reach the state.
        observeResult(loadMenuUseCase.result)
        observeResult(saveMenuUseCase.result)
        observeResult(syncMenuUseCase.result)
        observeResult(uploadMenuUseCase.result)
    }

    override fun onAction(action: MenuEvent, state: MenuState) {
        when (action) {
            MenuEvent.Load -> {
                // Only the first load is tracked; later loads keep DONE while they run.
                if (state.firstLoadingState != LoadStatus.DONE) {
                    // The loading flag is set before the task starts, so a screen waiting for the
                    // first load sees LOADING rather than the initial state.
                    setState(state.copy(firstLoadingState = LoadStatus.LOADING))
                }
                executeTask(loadMenuUseCase)
            }
            is MenuEvent.SaveMenu -> executeAction(saveMenuUseCase, SaveMenuUseCase.Argument(action.menu))
            MenuEvent.Clear -> {
                // SYNCING is set before the fetch and holds until onSyncMenuResult sets SYNCED or
                // ERROR.
                setState(state.copy(syncState = SyncStatus.SYNCING))
                executeTask(syncMenuUseCase)
            }
            // Dismiss sets no status of its own; only the menu the upload returns, if any, changes
            // the state.
            MenuEvent.Dismiss -> executeTask(uploadMenuUseCase)
        }
    }

    /**
     * Results of other types leave the state unchanged.
     */
    override fun onResult(result: Any, state: MenuState): MenuState = when (result) {
        is LoadMenuUseCase.Result -> onLoadMenuResult(result, state)
        is SaveMenuUseCase.Result -> state.copy(menu = result.menu)
        is SyncMenuUseCase.Result -> onSyncMenuResult(result, state)
        is UploadMenuUseCase.Result -> onUploadMenuResult(result, state)
        else -> state
    }

    /**
     * An empty database still completes the first load, keeping the menu held so far.
     */
    private fun onLoadMenuResult(result: LoadMenuUseCase.Result, state: MenuState) = when (result) {
        is LoadMenuUseCase.Result.Content -> state.copy(firstLoadingState = LoadStatus.DONE, menu = result.menu)
        LoadMenuUseCase.Result.Empty -> state.copy(firstLoadingState = LoadStatus.DONE)
    }

    /**
     * No menu in the cloud counts as synced; only a failed fetch is an error.
     */
    private fun onSyncMenuResult(result: SyncMenuUseCase.Result, state: MenuState) = when (result) {
        is SyncMenuUseCase.Result.Content -> state.copy(syncState = SyncStatus.SYNCED, menu = result.menu)
        SyncMenuUseCase.Result.Empty -> state.copy(syncState = SyncStatus.SYNCED)
        SyncMenuUseCase.Result.Error -> state.copy(syncState = SyncStatus.ERROR)
    }

    /**
     * An upload that returns Empty keeps the menu already held instead of clearing it.
     */
    private fun onUploadMenuResult(result: UploadMenuUseCase.Result, state: MenuState) = when (result) {
        is UploadMenuUseCase.Result.Content -> state.copy(menu = result.menu)
        // Nothing was uploaded, so the current menu stays.
        UploadMenuUseCase.Result.Empty -> state
    }

    /**
     * Builds the view model once with the injected use cases and hands that instance to the base
     * factory.
     */
    class Factory @Inject constructor(
        loadMenuUseCase: LoadMenuUseCase,
        saveMenuUseCase: SaveMenuUseCase,
        syncMenuUseCase: SyncMenuUseCase,
        uploadMenuUseCase: UploadMenuUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(
        MenuViewModel(loadMenuUseCase, saveMenuUseCase, syncMenuUseCase, uploadMenuUseCase)
    )
}
