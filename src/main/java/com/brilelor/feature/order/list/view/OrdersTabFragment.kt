package com.brilelor.feature.order.list.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.base.state.LoadStatus
import app.base.state.SyncStatus
import app.jalravo.extensions.toJalravoOrderEvent
import app.res2.LayoutRes2
import app.res2.R
import app.res2.ViewIds
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.custom.FragmentTabAdapter
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.isPending
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

/**
 * The order board: a tab per status (make, collect while the settings show it, done), each an
 * [OrderListFragment] with its count in the tab's title; the more button opens the overflow
 * menu, the create button a new order. The create button is hidden while the subscription has
 * been checked and is missing or pending, as MainActivity's subscribe banner shows.
 */
class OrdersTabFragment : BaseFragment() {

    @Inject
    lateinit var billingViewModel: BillingViewModel

    @Inject
    lateinit var integrationsViewModel: IntegrationsViewModel

    @Inject
    lateinit var menuViewModel: MenuViewModel

    @Inject
    lateinit var ordersViewModel: OrdersViewModel

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override val layoutResourceId = LayoutRes2.fragment_orders_tab

    /** The statuses the pager shows now, one tab each. */
    private var tabs: List<OrderStatus> = emptyList()

    /**
     * Kept so the tab layout can be detached when the view is destroyed or the pager rebuilt.
     */
    private var mediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so a new view always builds its pager. Otherwise an unchanged status list would
        // keep the destroyed view's tabs.
        tabs = emptyList()
        view.findViewById<View>(ViewIds.orders_tab_more_button).setOnClickListener {
            findNavController().navigate(ViewIds.OrdersTabFragment_to_SettingsBottomSheetGraph)
        }
        view.findViewById<View>(ViewIds.orders_tab_create_order_button).setOnClickListener {
            findNavController().navigate(ViewIds.OrdersTabFragment_to_OrderCreateNavigationGraph)
        }
        // Built once directly, so the pager exists before the observer's first call. That call
        // then sees no change and returns.
        showTabs()
        settingsViewModel.state.observe(viewLifecycleOwner, Observer { showTabs() })
        // Order changes only alter the counts in the titles, not the tabs.
        ordersViewModel.state.observe(viewLifecycleOwner, Observer { showTabTitles() })
        billingViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val unpaid = state.subscriptionSyncState == SyncStatus.SYNCED &&
                (state.subscription == null || state.subscription.state.isPending())
            view.findViewById<View>(ViewIds.orders_tab_create_order_button).visibility =
                if (unpaid) View.GONE else View.VISIBLE
        })
        // The payment screen hands back the order as paid and, when it finished it, the status to put it in.
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            // Removed as it is read, so the returned order is handled once and not again on the
            // next view.
            remove<Order>("arg_order_updated")?.let { order ->
                val status = remove<OrderStatus>("arg_order_status_action")
                // With no status handed back, the orders are reloaded instead of changed.
                ordersViewModel.dispatch(status?.let { OrdersAction.UpdateOrderStatus(it, order) } ?: OrdersAction.LoadOrders)
                status?.let(order::toJalravoOrderEvent)?.let(integrationsViewModel::dispatch)
            }
        }
        // Onboarding loads the board on the way here; the board loads it itself when it has not.
        if (ordersViewModel.currentState.firstLoadingState == LoadStatus.NONE) {
            ordersViewModel.dispatch(OrdersAction.LoadOrders)
        }
    }

    override fun onDestroyView() {
        // Detached before the view goes, so the mediator no longer drives the old tab layout and
        // pager.
        mediator?.detach()
        mediator = null
        super.onDestroyView()
    }

    /**
     * Sets up the pager again when the collect tab is switched on or off.
     */
    private fun showTabs() {
        val showCollectTab = settingsViewModel.currentState.settings.orderSettings.showCollectTab
        val statuses = listOfNotNull(OrderStatus.MAKE, OrderStatus.COLLECT.takeIf { showCollectTab }, OrderStatus.DONE)
        // Unchanged statuses keep the current pager and its list pages.
        if (statuses == tabs) return
        tabs = statuses
        val view = requireView()
        val pager = view.findViewById<ViewPager2>(ViewIds.orders_tab_view_pager)
        mediator?.detach()
        // Fresh list pages are made for the new set of statuses.
        pager.adapter = FragmentTabAdapter(this, statuses.map { OrderListFragment.newInstance(it) })
        mediator = TabLayoutMediator(view.findViewById(ViewIds.orders_tab_tab_layout), pager) { tab, position ->
            tab.text = titleOf(statuses[position])
        }.also { it.attach() }
    }

    private fun showTabTitles() {
        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.orders_tab_tab_layout)
        // A tab missing at this position is skipped.
        tabs.forEachIndexed { position, status -> tabLayout.getTabAt(position)?.text = titleOf(status) }
    }

    private fun titleOf(status: OrderStatus): String {
        // Every status other than make and collect takes the done label.
        val label = when (status) {
            OrderStatus.MAKE -> R.string.order_make
            OrderStatus.COLLECT -> R.string.order_collect
            else -> R.string.order_done
        }
        val showCollectTab = settingsViewModel.currentState.settings.orderSettings.showCollectTab
        // The count uses the same [ordersOf] as the tab's list. With the collect tab hidden, make
        // counts its making, waiting and created orders.
        val count = ordersViewModel.currentState.ordersOf(status, showCollectTab).size
        return getString(R.string.orders_tab_title, getString(label), count)
    }
}
