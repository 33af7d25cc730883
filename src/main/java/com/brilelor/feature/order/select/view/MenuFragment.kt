/*
 * Draws the menu tab of an order from two sources. The menu comes from MenuViewModel, and the
 * basket and order come from the parent's BasketViewModel. Either changing redraws, so stock left
 * for each item follows lines already in the basket. Rows are a header plus item rows per category
 * that has items, and the fast scroller names positions through getSectionName. Tapping an item
 * opens the item screen with a new, empty basket line. The menu is loaded here only if nothing has
 * loaded it yet.
 */
package com.brilelor.feature.order.select.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.state.LoadStatus
import app.format.containsItems
import app.format.remainingStock
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.ButtonItem
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.TextItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.custom.fastscroll.FastScrollIndicators
import com.brilelor.base.core.view.custom.fastscroll.SectionTitleAdapter
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.feature.order.select.view.item.MenuRowItem
import com.brilelor.feature.order.select.viewmodel.BasketViewModel
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.futuremind.recyclerviewfastscroll.FastScroller
import javax.inject.Inject

/**
 * The menu tab of an order: each category's items, an item opening a new basket line (an item
 * the stock has run out of is dimmed); an empty menu leads to the menu editor. The check-order
 * button shows the basket.
 */
class MenuFragment : BaseFragment(), SectionTitleAdapter.SectionNameProvider {

    @Inject
    lateinit var menuViewModel: MenuViewModel

    override val layoutResourceId = LayoutResources.fragment_menu

    /**
     * The adapter asks this fragment for section names.
     */
    private val adapter = SectionTitleAdapter(this)

    /**
     * Looked up on each use; throws when the page is not inside OrderSelectTabFragment.
     */
    private val tabs: OrderSelectTabFragment
        get() = requireParentFragment() as OrderSelectTabFragment

    private val basketViewModel: BasketViewModel
        get() = tabs.basketViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(ViewIds.menu_order_recycler_view)
        list.adapter = adapter
        // The fast scroller needs its indicators set up and the list attached before it can
        // scroll.
        view.findViewById<FastScroller>(ViewIds.menu_fastscroll).apply {
            setViewProvider(FastScrollIndicators(requireContext()))
            setRecyclerView(list)
        }
        // Switching to the basket is left to the parent tabs.
        view.findViewById<View>(ViewIds.menu_check_order_button).setOnClickListener { tabs.showBasket() }
        menuViewModel.state.observe(viewLifecycleOwner, Observer { showMenu() })
        // Basket changes redraw so the stock shown accounts for lines just added.
        basketViewModel.state.observe(viewLifecycleOwner, Observer { showMenu() })
        // Loads once; a menu already loaded or loading elsewhere is reused.
        if (menuViewModel.currentState.firstLoadingState == LoadStatus.NONE) {
            menuViewModel.dispatch(MenuEvent.Load)
        }
    }

    /** The category of the row at [position]; a header row's is that of the item rows under it. */
    override fun getSectionName(position: Int): String =
        (position until adapter.itemCount).firstNotNullOfOrNull { adapter.getItem(it) as? MenuRowItem }?.category?.name.orEmpty()

    private fun showMenu() {
        val menu = menuViewModel.currentState.menu
        // An empty menu shows only a message and a button leading to the menu editor.
        if (!menu.containsItems()) {
            adapter.update(listOf(
                TextItem(getString(R.string.menu_empty)),
                ButtonItem(getString(R.string.menu_empty_edit)) {
                    findNavController().navigate(ViewIds.MenuOrderTabFragment_to_MenuEditorNavigationGraph)
                },
            ))
            return
        }
        // One basket snapshot is used for every row in this redraw.
        val state = basketViewModel.currentState
        // As stored and edited: entries with a position in its order, new ones (without) after them.
        adapter.update(menu.categories.sortedBy { it.orderPosition ?: Int.MAX_VALUE }.flatMap { category ->
            val items = category.items.filter { !it.isDeleted }.sortedBy { it.orderPosition ?: Int.MAX_VALUE }
            // Deleted items are dropped first, so a category whose items are all deleted gets no
            // header; a row is enabled while remaining stock is above zero.
            if (items.isEmpty()) emptyList() else listOf(HeaderItem(category.name)) + items.map { item ->
                MenuRowItem(item, category, item.remainingStock(state.basket, state.order) > 0) { openItem(item) }
            }
        })
    }

    private fun openItem(item: Menu2.Item) {
        // A new line holds only the menu item, and edit mode false tells the item screen to add
        // rather than change.
        val state = basketViewModel.currentState
        findNavController().navigate(
            ViewIds.MenuOrderTabFragment_to_OrderSelectItemFragment,
            bundleOf(
                OrderSelectTabFragment.ARG_ORDER to state.order,
                MenuItemFragment.ARG_BASKET to state.basket,
                MenuItemFragment.ARG_BASKET_ITEM to Basket.BasketItem(menuItem = item),
                MenuItemFragment.ARG_IS_EDIT_MODE to false,
            ),
        )
    }
}
