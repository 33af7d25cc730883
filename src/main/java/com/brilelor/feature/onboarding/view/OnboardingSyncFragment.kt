package com.brilelor.feature.onboarding.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.state.SyncStatus
import app.base.state.isDone
import app.base.state.isNone
import app.base.state.isNoneOrError
import app.base.state.isSyncedOrError
import app.base.state.isSyncing
import app.feature.onboarding.R
import library.tracking.model.OnboardingView
import com.brilelor.base.core.view.adapter.SyncItem
import com.brilelor.base.core.view.adapter.ViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.library.integrations.viewmodel.JalravoOrderEvent
import com.brilelor.library.integrations.viewmodel.IntegrationsState
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuState
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.order.viewmodel.OrdersState
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.brilelor.library.settings.viewmodel.SettingsState
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.xwray.groupie.GroupAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnboardingSyncFragment(
    override val layoutResourceId: Int = R.layout.fragment_onboarding_list,
    override val name: String = "onboarding.sync",
) : BaseFragment(), OnboardingView {
    /**
     * This cast assumes the fragment is always hosted inside OnboardingFragment, and it throws on
     * first use otherwise.
     */
    private val parent by lazy { parentFragment as OnboardingFragment }

    private val adapter = GroupAdapter<ViewHolder>()
    private var job: Job? = null

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    @Inject
    lateinit var menuViewModel: MenuViewModel

    @Inject
    lateinit var ordersViewModel: OrdersViewModel

    @Inject
    lateinit var integrationsViewModel: IntegrationsViewModel

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModelState()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(app.resources5.ResourceIds.onboarding_list_recycler_view)
        recyclerView.adapter = adapter
        // The item animator is off so the whole-list adapter.update calls don't animate the single
        // sync item again.
        recyclerView.itemAnimator = null
    }

    override fun onResume() {
        super.onResume()
        // Cancel any previous sync job
        job?.cancel()
        // Auto-trigger sync when fragment becomes visible
        job = uiScope.launch {
            // The 300 ms delay lets the parent finish its page switch before visibility is
            // checked. Cancelling the previous job in onResume means that repeated resumes start
            // at most one sync.
            delay(300)
            // Check if this fragment is still visible
            if (parent.isVisible(this@OnboardingSyncFragment)) {
                sync()
            }
        }
    }

    private fun observeViewModelState() {
        settingsViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) render(state)
        })
        menuViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) render(state)
        })
        ordersViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) render(state)
        })
        integrationsViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) render(state)
        })
    }

    /**
     * Each single-state overload reads the other three view models' current state, so any one
     * change re-renders with a full snapshot.
     */
    private fun render(state: SettingsState) {
        val menu = menuViewModel.currentState
        val orders = ordersViewModel.currentState
        val integrations = integrationsViewModel.currentState

        render(state, menu, orders, integrations)
    }

    private fun render(state: MenuState) {
        // Jalravo sync is started here only after the menu sync has settled, so the integration
        // sync always follows the menu sync. The isNoneOrError check on the integration state
        // stops it from being dispatched again while it is already running or finished.
        if (state.syncState.isSyncedOrError() && integrationsViewModel.currentState.jalravoSyncState.isNoneOrError()) {
            integrationsViewModel.dispatch(JalravoOrderEvent.Empty)
        }

        val settings = settingsViewModel.currentState
        val orders = ordersViewModel.currentState
        val integrations = integrationsViewModel.currentState

        render(settings, state, orders, integrations)
    }

    private fun render(state: OrdersState) {
        val settings = settingsViewModel.currentState
        val menu = menuViewModel.currentState
        val integrations = integrationsViewModel.currentState

        render(settings, menu, state, integrations)
    }

    private fun render(state: IntegrationsState) {
        val settings = settingsViewModel.currentState
        val menu = menuViewModel.currentState
        val orders = ordersViewModel.currentState

        render(settings, menu, orders, state)
    }

    private fun render(
        settingsState: SettingsState,
        menuState: MenuState,
        ordersState: OrdersState,
        integrationsState: IntegrationsState
    ) {
        // The branches are checked in order, so if any of the four syncs is still running the list
        // shows the syncing item, even when the others are already synced. It moves on only once
        // all four are synced or errored. When some are still None and none are syncing, neither
        // branch runs and the list keeps its current content.
        when {
            menuState.syncState.isSyncing() ||
                ordersState.syncState.isSyncing() ||
                settingsState.settingsSyncState.isSyncing() ||
                integrationsState.jalravoSyncState.isSyncing() -> {
                renderSyncingState()
            }
            menuState.syncState.isSyncedOrError() &&
                ordersState.syncState.isSyncedOrError() &&
                settingsState.settingsSyncState.isSyncedOrError() &&
                integrationsState.jalravoSyncState.isSyncedOrError() -> {
                next()
            }
        }

        val recyclerView = requireView().findViewById<RecyclerView>(app.resources5.ResourceIds.onboarding_list_recycler_view)
        // Wait for layout to be complete to check if we're at the bottom
        recyclerView.post {
            // Get the last completely visible item position based on LayoutManager type
            val lastVisibleItemPosition = when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
                is GridLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    // A staggered grid reports one position per span, and the largest one is taken
                    // as the last visible item.
                    val positions = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    if (positions.isNotEmpty()) positions.maxOrNull() ?: 0 else 0
                }
                else -> 0
            }

            // If the last item in the adapter is fully visible, disable overscroll
            // Otherwise always allow overscroll
            if (lastVisibleItemPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
                recyclerView.overScrollMode = androidx.recyclerview.widget.RecyclerView.OVER_SCROLL_NEVER
            } else {
                recyclerView.overScrollMode = androidx.recyclerview.widget.RecyclerView.OVER_SCROLL_ALWAYS
            }
        }
    }

    private fun renderSyncingState() {
        adapter.update(
            listOf(
                SyncItem(
                    syncState = SyncStatus.SYNCING,
                    syncTitle = requireContext().getString(R.string.data_sync_title_syncing),
                    syncSubtitle = requireContext().getString(R.string.data_sync_subtitle_syncing),
                    errorTitle = requireContext().getString(R.string.data_sync_title_failed),
                    errorSubtitle = requireContext().getString(R.string.data_sync_subtitle_failed),
                    errorPrimaryActionText = requireContext().getString(R.string.data_sync_try_again_button),
                    errorSecondaryActionText = requireContext().getString(R.string.data_sync_skip_button),
                    errorPrimaryActionClick = { sync() },
                    errorSecondaryActionClick = { next() }
                )
            )
        )
    }

    /**
     * The first loads are dispatched even when this page is hidden, so the data is still
     * requested. The parent is only advanced once both first loads are done, and later state
     * updates call this again until that happens.
     */
    private fun next() {
        if (menuViewModel.currentState.firstLoadingState.isNone()) {
            menuViewModel.dispatch(MenuEvent.Load)
        }
        if (ordersViewModel.currentState.firstLoadingState.isNone()) {
            ordersViewModel.dispatch(OrdersAction.LoadOrders)
        }

        // Stops a hidden page from moving the parent forward when a state update arrives while
        // another page is showing.
        if (!parent.isVisible(this@OnboardingSyncFragment)) return

        if (menuViewModel.currentState.firstLoadingState.isDone()) {
            if (ordersViewModel.currentState.firstLoadingState.isDone()) {
                parent.next(this@OnboardingSyncFragment)
            }
        }
    }

    /**
     * Each sync is started only from None or Error, so calling this again from onResume or the
     * retry button never restarts a sync that is already running or finished. The menu is reset
     * with Clear instead of a sync event, and its sync is then observed through syncState.
     */
    private fun sync() {
        val settingsState = settingsViewModel.currentState
        if (settingsState.settingsSyncState.isNoneOrError()) {
            settingsViewModel.dispatch(SettingsAction.Sync)
        }
        val menuState = menuViewModel.currentState
        if (menuState.syncState.isNoneOrError()) {
            // Jalravo is not dispatched here. It is chained off the menu result in
            // render(MenuState).
            menuViewModel.dispatch(MenuEvent.Clear)
        }
        val ordersState = ordersViewModel.currentState
        if (ordersState.syncState.isNoneOrError()) {
            ordersViewModel.dispatch(OrdersAction.SyncOrders)
        }
    }
}
