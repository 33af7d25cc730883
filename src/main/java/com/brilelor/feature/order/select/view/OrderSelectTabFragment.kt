package com.brilelor.feature.order.select.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.format.formatPrice
import app.format.getOrderName
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.custom.FragmentTabAdapter
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.order.select.viewmodel.BasketState
import com.brilelor.feature.order.select.viewmodel.BasketViewModel
import com.brilelor.feature.order.select.viewmodel.OrderSelectAction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

/**
 * An order (arg_order) with its menu and basket tabs (arg_order_select_mode: MENU opens on the
 * menu, BASKET on the basket; a view-only or read-only order shows only its basket) over the
 * basket's total. A basket line's screen hands its basket back as arg_basket_updated, the payment
 * screen the paid order (arg_order_updated) and the status to save it in; once the order is saved
 * the screen closes.
 */
class OrderSelectTabFragment : BaseFragment() {

    @Inject
    lateinit var basketViewModel: BasketViewModel

    override val layoutResourceId = LayoutResources.fragment_order_select_tab

    /**
     * Kept so it can be detached with the view.
     */
    private var mediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(ViewIds.order_select_tab_toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        val mode = basketViewModel.currentState.mode
        // The basket tab is always last; showBasket relies on that.
        val tabs = if (mode.isEditable) listOf(R.string.order_select_tab_menu, R.string.order_select_tab_basket) else listOf(R.string.order_select_tab_basket)
        val pager = view.findViewById<ViewPager2>(ViewIds.order_select_tab_view_pager)
        pager.adapter = FragmentTabAdapter(this, tabs.map { if (it == R.string.order_select_tab_menu) MenuFragment() else BasketFragment() })
        mediator = TabLayoutMediator(view.findViewById<TabLayout>(ViewIds.order_select_tab_layout), pager) { tab, position ->
            tab.setText(tabs[position])
        }.also { it.attach() }
        // Only on first creation; after a restore, the pager keeps the tab that was open.
        if (savedInstanceState == null && mode == OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder.BASKET) {
            pager.setCurrentItem(tabs.lastIndex, false)
        }
        view.findViewById<View>(ViewIds.order_total_bar).setOnClickListener { showBasket() }
        // Results from screens above come back through this entry's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            // The payment screen hands back the order as paid and, when it finished it, the status to put it in.
            handle.remove<Order>(ARG_ORDER_UPDATED)?.let { order ->
                basketViewModel.dispatch(OrderSelectAction.SetCurrentOrder(order))
                // The status is read only with a paid order and dispatched after it, so the save
                // uses the paid order. Removing both makes them apply once.
                handle.remove<OrderStatus>(ARG_ORDER_STATUS_ACTION)?.let { basketViewModel.dispatch(OrderSelectAction.UpdateOrderStatus(it)) }
            }
            // Removed once read, so a recreated view does not apply the same basket again; null
            // values are skipped.
            handle.getLiveData<Basket?>(ARG_BASKET_UPDATED).observe(viewLifecycleOwner, Observer { basket ->
                if (basket != null) {
                    handle.remove<Basket>(ARG_BASKET_UPDATED)
                    basketViewModel.dispatch(OrderSelectAction.SetCurrentBasket(basket))
                }
            })
        }
        basketViewModel.state.observe(viewLifecycleOwner, Observer(::showState))
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        super.onDestroyView()
    }

    /** Goes to the basket tab (the last one). */
    fun showBasket() {
        val pager = requireView().findViewById<ViewPager2>(ViewIds.order_select_tab_view_pager)
        // No adapter gives 0.
        pager.currentItem = (pager.adapter?.itemCount ?: 1) - 1
    }

    private fun showState(state: BasketState) {
        if (state.done) {
            // Closes only while this screen is on top, so a screen opened over it is not closed
            // instead. Nothing else is drawn once done.
            if (findNavController().currentDestination?.id == ViewIds.MenuOrderTabFragment) findNavController().navigateUp()
            return
        }
        val view = requireView()
        view.findViewById<MaterialToolbar>(ViewIds.order_select_tab_toolbar).title = state.order.getOrderName(requireContext())
        view.findViewById<TextView>(ViewIds.order_total_bar).text =
            getString(R.string.order_total_bar, state.basket.itemCount, state.basket.total.formatPrice())
    }

    companion object {
        const val ARG_ORDER = "arg_order"
        const val ARG_ORDER_SELECT_MODE = "arg_order_select_mode"
        const val ARG_BASKET_UPDATED = "arg_basket_updated"
        const val ARG_ORDER_UPDATED = "arg_order_updated"
        const val ARG_ORDER_STATUS_ACTION = "arg_order_status_action"
    }

    object OrderSelectTabComponents {
        /** How the order opens (the name is the one the injection code gives it). */
        enum class OrderSelectTabSubcomponentBuilder {
            /**
             * The two view-only modes show just the basket and allow no changes.
             */
            MENU, BASKET, BASKET_VIEW_ONLY, BASKET_READ_ONLY;

            /** Whether the basket may be changed: lines, discount and tip, and the order saved. */
            val isEditable: Boolean get() = this == MENU || this == BASKET
        }
    }
}
