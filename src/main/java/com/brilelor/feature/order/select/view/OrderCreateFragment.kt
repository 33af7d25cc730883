/*
 * The screen lists order types built from the settings view model's state and redraws the list on
 * each settings emission. A row click builds a new Order and navigates through a pop action into
 * the order-select graph in MENU mode. Non-table orders get their number from the orders view
 * model's state at the moment of the click, while table orders use the table itself as their
 * display id. Nothing is observed from the orders view model; it is only read.
 */
package com.brilelor.feature.order.select.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.adapter.RowItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderType
import com.brilelor.feature.order.select.view.OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * A new order's type: eat in (unless the settings require a table number), take away, or one of
 * the tables the settings list. The order gets the next number after the orders of the board
 * (a table order is named by its table) and opens on the menu in place of this screen.
 */
class OrderCreateFragment : BaseFragment() {

    /**
     * Only its currentState is read, when numbering, so the number reflects the orders known at
     * click time.
     */
    @Inject
    lateinit var ordersViewModel: OrdersViewModel

    /**
     * Its state drives the list and its current settings decide which rows exist.
     */
    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override val layoutResourceId = LayoutResources.fragment_order_create

    private val adapter = GroupAdapter<ItemViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(ViewIds.order_create_toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<RecyclerView>(ViewIds.order_create_recycler_view).adapter = adapter
        // Every settings state rebuilds the whole list, so a change to the tables or to the
        // table-number rule shows while the screen is open.
        settingsViewModel.state.observe(viewLifecycleOwner, Observer { showTypes() })
    }

    private fun showTypes() {
        val tableSettings = settingsViewModel.currentState.settings.tableSettings
        // When requireTableNumber is set, takeIf yields null and listOfNotNull drops the eat-in
        // row; the header and take-away rows are always present.
        val types = listOfNotNull(
            HeaderItem(getString(R.string.order_create_type)),
            RowItem(getString(R.string.order_type_eat_in)) { create(OrderType.EAT_IN_ORDER) }.takeIf { !tableSettings.requireTableNumber },
            RowItem(getString(R.string.order_type_take_away)) { create(OrderType.TAKE_AWAY) },
        )
        // With no tables, the table header is left out as well. Each table's string form is both
        // the row label argument and the order's display id.
        val tables = if (tableSettings.tables.isEmpty()) emptyList() else listOf(HeaderItem(getString(R.string.order_create_table))) +
            tableSettings.tables.map { table ->
                RowItem(getString(R.string.order_number_table, table.toString())) { create(OrderType.EAT_IN_TABLE, table.toString()) }
            }
        // The type rows come first and the table section follows them in one list.
        adapter.update(types + tables)
    }

    /**
     * The default displayId is evaluated only when no id is passed, so table orders never compute
     * a number.
     */
    private fun create(type: OrderType, displayId: String = nextNumber().toString()) {
        // The pop action removes this screen as it opens the order; the order and MENU mode become
        // the order-select tab screen's arguments.
        findNavController().navigate(
            ViewIds.OrderCreateFragment_to_OrderSelectNavigationGraph_Pop,
            bundleOf(
                OrderSelectTabFragment.ARG_ORDER to Order(displayId = displayId, type = type),
                OrderSelectTabFragment.ARG_ORDER_SELECT_MODE to OrderSelectTabSubcomponentBuilder.MENU,
            ),
        )
    }

    /** One more than the highest order number on the board (today's orders), or 1. */
    private fun nextNumber(): Int = ordersViewModel.currentState.run {
        (createdOrders + makeOrders + collectOrders + doneOrdersInLast24Hours)
            .filter { it.type != OrderType.EAT_IN_TABLE }
            .mapNotNull { it.displayId.toIntOrNull() }
            .maxOrNull() ?: 0
    } + 1
}
