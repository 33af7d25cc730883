/*
 * Shows one tab of the order board for the status held in its arguments. It redraws whenever
 * either the orders or the settings change, because the tab's contents depend on both. Next and
 * previous buttons work out the target status from the current show-collect setting. They then
 * dispatch UpdateOrderStatus along with an integration event, if one is produced. An unpaid order
 * moving to done is sent to payment instead. Instances must be made through newInstance, since the
 * status is read back from the arguments on every use.
 */
package com.brilelor.feature.order.list.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.jalravo.extensions.toJalravoOrderEvent
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.order.list.view.status.OrderRowItem
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * One tab of the order board: the cards of the orders in one status ([ordersOf]). A card opens
 * its order; its buttons move the order on or back, and an unpaid order that would be done goes
 * to payment first.
 */
class OrderListFragment : BaseFragment() {

    @Inject
    lateinit var integrationsViewModel: IntegrationsViewModel

    @Inject
    lateinit var ordersViewModel: OrdersViewModel

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override val layoutResourceId = LayoutRes2.fragment_order_list

    private val adapter = GroupAdapter<ItemViewHolder>()

    /**
     * Read on each use; requireArguments throws without arguments, and the cast throws if the key
     * is missing.
     */
    private val status: OrderStatus
        get() = requireArguments().getSerializable(ARG_STATUS) as OrderStatus

    /**
     * Read fresh on each call, so the buttons follow the setting as it is now.
     */
    private val showCollectTab: Boolean
        get() = settingsViewModel.currentState.settings.orderSettings.showCollectTab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.order_list_recycler_view).adapter = adapter
        // Either observer redraws the whole list.
        ordersViewModel.state.observe(viewLifecycleOwner, Observer { showOrders() })
        settingsViewModel.state.observe(viewLifecycleOwner, Observer { showOrders() })
    }

    private fun showOrders() {
        // For example, the make tab with the collect tab hidden also lists the orders waiting for
        // collection.
        val orders = ordersViewModel.currentState.ordersOf(status, showCollectTab)
        adapter.update(orders.map(::rowOf))
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.order_list_recycler_view)
        // Posted so it runs after the updated list is laid out.
        recyclerView.post(OverScrollUpdater(recyclerView))
    }

    /**
     * New row items are built for every order on each redraw.
     */
    private fun rowOf(order: Order) = OrderRowItem(uiScope, layoutInflater, settingsViewModel, order).apply {
        setOnCardClick(::openOrder)
        setOnNextClick(::moveOn)
        setOnPreviousClick(::moveBack)
    }

    private fun moveOn(order: Order) {
        val next = order.nextStatus(showCollectTab)
        // Example: collect tab hidden, unpaid MAKE order, next is DONE, so payment opens and
        // nothing is dispatched here.
        if (next == OrderStatus.DONE && order.isUnpaid) {
            // Both keys carry the same order; the payment screen hands back the updated one, which
            // the board reads from its saved state.
            findNavController().navigate(ViewIds.OrdersTabFragment_to_PaymentsNavigationGraph, bundleOf(ARG_ORDER to order, ARG_ORDER_UPDATED to order))
        } else {
            ordersViewModel.dispatch(OrdersAction.UpdateOrderStatus(next, order))
            // The integration event is sent only when the order maps to one for this status.
            order.toJalravoOrderEvent(next)?.let(integrationsViewModel::dispatch)
        }
    }

    private fun moveBack(order: Order) {
        val previous = order.previousStatus(showCollectTab)
        // Moving back never asks for payment.
        ordersViewModel.dispatch(OrdersAction.UpdateOrderStatus(previous, order))
        order.toJalravoOrderEvent(previous)?.let(integrationsViewModel::dispatch)
    }

    private fun openOrder(order: Order) {
        findNavController().navigate(ViewIds.OrdersTabFragment_to_OrderSelectNavigationGraph, bundleOf(ARG_ORDER to order))
    }

    companion object {
        const val ARG_ORDER = "arg_order"
        /**
         * Only ARG_ORDER is public; the other two keys are used just inside this file.
         */
        private const val ARG_ORDER_UPDATED = "arg_order_updated"
        private const val ARG_STATUS = "arg_order_status"

        /**
         * The enum is stored as Serializable and read back by the status getter.
         */
        fun newInstance(status: OrderStatus) = OrderListFragment().apply {
            arguments = bundleOf(ARG_STATUS to status)
        }
    }
}
