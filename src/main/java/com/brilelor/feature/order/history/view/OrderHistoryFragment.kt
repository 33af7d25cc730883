/*
 * Draws the order history from OrderHistoryViewModel's live state into a Groupie list. While the
 * state is loading, it shows a single loading row. Otherwise it shows one row per order, in the
 * map's order, and a tapped row opens the order-select graph with that order as its argument. The
 * toolbar's navigation button goes up.
 */
package com.brilelor.feature.order.history.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.resources6.LayoutIds
import app.resources6.ViewIds
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.adapter.LoadingItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.history.view.row.OrderHistoryRowItem
import com.brilelor.feature.order.history.viewmodel.OrderHistoryState
import com.brilelor.feature.order.history.viewmodel.OrderHistoryViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * Every done order, newest first, each with its payment state; an order opens in the
 * order-select screens.
 */
class OrderHistoryFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: OrderHistoryViewModel

    override val layoutResourceId = LayoutIds.fragment_order_history

    private val adapter = GroupAdapter<ItemViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(ViewIds.order_history_toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<RecyclerView>(ViewIds.order_history_recycler_view).adapter = adapter
        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, Observer(::showOrders))
    }

    private fun showOrders(state: OrderHistoryState) {
        // Any other status draws the orders map, so an empty map clears the list.
        if (state.loadingState == app.base.state.LoadStatus.LOADING) {
            adapter.update(listOf(LoadingItem()))
            return
        }
        // The row reads its order through a lambda; the click listener hands that order to
        // openOrder.
        adapter.update(state.orders.values.map { order ->
            OrderHistoryRowItem { order }.apply { setClickListener(::openOrder) }
        })
    }

    private fun openOrder(order: Order) {
        // bundleOf throws IllegalArgumentException for a value that is neither Parcelable nor
        // Serializable.
        findNavController().navigate(ViewIds.OrderHistoryFragment_to_OrderSelectNavigationGraph, bundleOf(ARG_ORDER to order))
    }

    private companion object {
        /**
         * The same string as OrderListFragment.ARG_ORDER, so the order-select screens read the
         * order under one key from either list.
         */
        const val ARG_ORDER = "arg_order"
    }
}
