/*
 * Drives the order screens of MainActivity from start to end under Robolectric, with the menu or
 * orders seeded through OrderScreens. Each test clicks through the board, the create screen, the
 * select tabs, the menu item screen and the basket, then checks the activity's view model state
 * and the row read back from the orders table. Navigation and state updates are not seen at once,
 * so every click is followed by a waitUntil poll before the next view is looked up. The private
 * helpers find views by the text in a fragment's rows, fill the amount dialogs, and count the
 * orders view model's LiveData sources through reflection. OrderScreens holds state across a test,
 * and tearDown resets it after each one.
 */
package com.brilelor.feature.order.select

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import app.res.ids.ViewIds
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.rows
import com.brilelor.feature.order.OrderScreens.screen
import com.brilelor.feature.order.OrderScreens.tab
import com.brilelor.feature.order.OrderScreens.tabOrNull
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.feature.order.select.view.MenuItemFragment
import com.brilelor.feature.order.select.view.OrderCreateFragment
import com.brilelor.feature.order.select.view.OrderSelectTabFragment
import com.brilelor.feature.order.select.view.OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder
import com.brilelor.feature.order.select.viewmodel.OrderSelectEvent
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.menu.toTree
import com.brilelor.library.settings.viewmodel.SettingsAction
import java.math.BigDecimal
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1280dp")
class OrderCreateTest {

    /**
     * Exactly one sauce must be chosen (minChoices 1, maxChoices 1), so the item screen shows
     * "Required" and keeps its add button disabled until Ketchup or Mayo is picked.
     */
    private val sauce = Menu2.Option(21, 11, "Sauce", minChoices = 1, maxChoices = 1, orderPosition = 0, items = listOf(
        Menu2.Option.OptionItem(31, 21, "Ketchup", BigDecimal("0.50"), 0, emptyList()),
        Menu2.Option.OptionItem(32, 21, "Mayo", BigDecimal("0.30"), 1, emptyList()),
    ))
    /**
     * Extras are optional, and up to two of them can be picked; the first test picks both.
     */
    private val extras = Menu2.Option(22, 11, "Extras", minChoices = 0, maxChoices = 2, orderPosition = 1, items = listOf(
        Menu2.Option.OptionItem(33, 22, "Cheese", BigDecimal("1.00"), 0, emptyList()),
        Menu2.Option.OptionItem(34, 22, "Bacon", BigDecimal("1.50"), 1, emptyList()),
    ))
    /**
     * The shared burger fixture gains both option groups here, so only this file's burger has
     * choices to make.
     */
    private val burger = OrderScreens.burger.copy(options = listOf(sauce, extras))
    /**
     * The menu has one category holding the optioned burger and the plain fries, and the first
     * test saves it as a tree before opening the board.
     */
    private val menu = Menu2(categories = listOf(Menu2.Category(1, 1, "Mains", 0, listOf(burger, OrderScreens.fries))))

    @After
    fun tearDown() = OrderScreens.reset()

    @Test
    fun newOrderWithTwoItemsOptionsTipAndDiscountIsMadeAndShowsOnTheBoardWithItsTotal() {
        OrderScreens.withDatabase { it.menuDao().saveMenuWithCategoriesTree(menu.toTree()) }
        val activity = OrderScreens.openBoard()
        val settings = activity.settingsViewModel.currentState.settings
        // Turns table numbers on with the single table 4, so the create screen lists a "Table"
        // header and a "Table 4" row below the order type rows.
        activity.settingsViewModel.dispatch(SettingsAction.OnSettingsChanged(settings.copy(tableSettings = Settings.TableSettings(true, listOf(4)))))
        // The create button is clicked only once the changed setting has reached the view model's
        // state, so the create screen is built with the table rows.
        waitUntil { activity.settingsViewModel.currentState.settings.tableSettings.requireTableNumber }
        screen(activity).requireView().findViewById<View>(app.res2.ViewIds.orders_tab_create_order_button).performClick()
        // Four rows are expected: two headers and one choice under each.
        waitUntil { screen(activity) is OrderCreateFragment && rows(screen(activity)).size == 4 }
        assertEquals(listOf("Order type", "Take away", "Table", "Table 4"), rows(screen(activity)).flatMap(::texts))
        row(screen(activity), "Take away").performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment }

        // The burger: the sauce is required before it can be added; two extras, two of them.
        row(tab(activity, 0), "Burger").performClick()
        waitUntil { screen(activity) is MenuItemFragment && buttons(screen(activity)).isNotEmpty() }
        val item = screen(activity) as MenuItemFragment
        assertEquals(View.VISIBLE, item.requireView().findViewById<View>(ViewIds.order_menu_item_button_update_add_disabled).visibility)
        assertTrue("Required" in rows(item).flatMap(::texts))
        item.viewModel.send(OrderSelectEvent.OnSubmit)
        OrderScreens.waitUntil { true }
        assertEquals(null, item.viewModel.currentState.updatedBasket)
        // Each click is confirmed against the view model's selected options before the next one,
        // so the three picks do not race each other.
        listOf("Ketchup", "Cheese", "Bacon").forEach { choice ->
            buttons(item).first { it.text.startsWith(choice) }.performClick()
            waitUntil { item.viewModel.currentState.updatedItem.selectedOptions.selected.values.flatten().any { it.name == choice } }
        }
        // With Ketchup chosen and the sauce limited to one choice, Mayo stays unchecked.
        assertFalse(buttons(item).first { it.text.startsWith("Mayo") }.isChecked)
        // Raises the quantity from 1 to 2, which makes the enabled add button visible.
        item.requireView().findViewById<View>(ViewIds.increment_control_increase).performClick()
        waitUntil { item.requireView().findViewById<View>(ViewIds.order_menu_item_button_update_add).visibility == View.VISIBLE }
        // £19.00 is two burgers, each carrying 3.00 of choices (0.50 + 1.00 + 1.50).
        assertEquals("Add £19.00", item.requireView().findViewById<android.widget.TextView>(ViewIds.order_menu_item_button_update_add).text)
        item.requireView().findViewById<View>(ViewIds.order_menu_item_button_update_add).performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment }

        // Fries have no option groups, so they can be added straight away without making any
        // choices.
        row(tab(activity, 0), "Fries").performClick()
        waitUntil { screen(activity) is MenuItemFragment }
        screen(activity).requireView().findViewById<View>(ViewIds.order_menu_item_button_update_add).performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment }

        // The basket: a tip of 2 and a discount of 3, then make.
        tab(activity, 0).requireView().findViewById<View>(ViewIds.menu_check_order_button).performClick()
        waitUntil { tabOrNull(activity, 1)?.view != null && rows(tab(activity, 1)).size == 3 }
        enterAmount(activity, ViewIds.item_totals_tip_button, "2")
        enterAmount(activity, ViewIds.item_totals_discount_button, "3")
        // The discount shows as £-3.00 once both dialogs have been applied.
        waitUntil { "£-3.00" in texts(tab(activity, 1).requireView()) }
        // The expected figures are the £21.00 subtotal (19.00 + 2.00), the £2.00 tip and the
        // £20.00 total, worked as 21 + 2 - 3.
        assertTrue(texts(tab(activity, 1).requireView()).containsAll(listOf("2x", "Burger", "Ketchup (£0.50)\nCheese (£1.00)\nBacon (£1.50)", "£19.00", "Fries", "£2.00", "£21.00", "£2.00", "£20.00")))
        tab(activity, 1).requireView().findViewById<View>(ViewIds.basket_make_button).performClick()

        waitUntil { activity.ordersViewModel.currentState.makeOrders.isNotEmpty() }
        // single() also asserts that exactly one order is being made.
        val made = activity.ordersViewModel.currentState.makeOrders.single()
        assertEquals(BigDecimal("20.00"), made.price)
        assertEquals("1", made.displayId)
        // The item count is 3, from two burgers plus one fries.
        assertEquals(3, made.basket.itemCount)
        // The order in the view model state must equal the row read back from the database.
        assertEquals(made, OrderScreens.withDatabase { it.ordersDao().loadOrderById(made.id)!!.toOrder() })
        // The board's first page is the fragment tagged "f0", as ViewPager2's FragmentStateAdapter
        // tags it. The new order's card must appear there after the select screen closes.
        waitUntil { screen(activity) !is OrderSelectTabFragment && screen(activity).childFragmentManager.findFragmentByTag("f0")?.view?.let { "Order #1" in texts(it) } == true }
    }

    @Test
    fun anOrderOpenedFromTheBoardGoesToPaymentHasItsLinesEditedAndRemovedAndIsUpdated() {
        // Adds a fries line (id 2002) to the stored order, so there is a line to remove later.
        val stored = order(1, OrderStatus.MAKE).let { order ->
            order.copy(basket = order.basket.copy(items = order.basket.items + Basket.BasketItem(id = 2002, menuItem = OrderScreens.fries)))
        }
        OrderScreens.store(stored)
        val activity = OrderScreens.openBoard()
        val list = screen(activity).childFragmentManager.findFragmentByTag("f0")!!
        row(list, "Order #1").performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment }
        val sources = sources(activity)
        val navController = OrderScreens.navController(activity)
        tab(activity, 1).requireView().findViewById<View>(ViewIds.basket_payment_button).performClick()
        // The payment button leads into the payments navigation graph, and the order (id 1)
        // travels as the "arg_order" argument.
        waitUntil { navController.currentDestination?.parent?.id == ViewIds.payments_navigation_graph }
        assertEquals(1L, navController.currentBackStackEntry!!.arguments!!.getParcelable<Order>("arg_order")!!.id)
        navController.popBackStack()
        waitUntil { screen(activity) is OrderSelectTabFragment }
        val basket = tab(activity, 1)
        // The update button stays hidden while the basket is unchanged from the stored order.
        assertEquals(View.GONE, basket.requireView().findViewById<View>(ViewIds.basket_update_button).visibility)

        row(basket, "Burger").performClick()
        waitUntil { screen(activity) is MenuItemFragment }
        val line = screen(activity).requireView()
        // In edit mode the add button is disabled until the line differs from its original.
        assertEquals(View.VISIBLE, line.findViewById<View>(ViewIds.order_menu_item_button_update_add_disabled).visibility)
        line.findViewById<View>(ViewIds.increment_control_increase).performClick()
        waitUntil { line.findViewById<View>(ViewIds.order_menu_item_button_update_add).visibility == View.VISIBLE }
        line.findViewById<View>(ViewIds.order_menu_item_button_update_add).performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment }

        row(tab(activity, 1), "Fries").performClick()
        waitUntil { screen(activity) is MenuItemFragment }
        screen(activity).requireView().findViewById<View>(ViewIds.order_menu_item_button_remove).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment && rows(tab(activity, 1)).none { "Fries" in texts(it) } }
        assertTrue("3x" in texts(tab(activity, 1).requireView()))
        tab(activity, 1).requireView().findViewById<View>(ViewIds.basket_update_button).performClick()

        // Waits until the view model's order holds only the burger line, which shows the update
        // has been applied.
        waitUntil { activity.ordersViewModel.currentState.makeOrders.singleOrNull()?.basket?.items?.size == 1 }
        val saved = OrderScreens.withDatabase { it.ordersDao().loadOrderById(1)!!.toOrder() }
        assertEquals(listOf(OrderScreens.burger.id to 3), saved.basket.items.map { it.menuItem.id to it.quantity })
        assertEquals(OrderStatus.MAKE, saved.status)
        // The price is 19.50: three burgers, with the fries line removed.
        assertEquals(BigDecimal("19.50"), saved.price)
        // The board's card leaves the removed line out; the order opens again, and the board's
        // view model takes no further source for it.
        waitUntil { screen(activity) is OrdersTabFragment }
        // Finds the order's card on the board's first page by its "3x" quantity text.
        val card = row(screen(activity).childFragmentManager.findFragmentByTag("f0")!!, "3x")
        assertFalse("Fries" in texts(card))
        card.performClick()
        row(tab(activity, 1), "3x")
        assertTrue(screen(activity) is OrderSelectTabFragment)
        assertEquals(sources, sources(activity))
    }

    @Test
    fun aViewedOrderShowsOnlyItsBasketAndRefundsItsCashPayment() {
        val paid = order(1, OrderStatus.DONE, paid = true)
        OrderScreens.store(paid)
        val activity = OrderScreens.openBoard()
        // Navigates straight into the select graph in BASKET_VIEW_ONLY mode with a paid, done
        // order, rather than going through the board's card.
        OrderScreens.navController(activity).navigate(app.res2.ViewIds.OrdersTabFragment_to_OrderSelectNavigationGraph, bundleOf(
            "arg_order" to paid, "arg_order_select_mode" to OrderSelectTabSubcomponentBuilder.BASKET_VIEW_ONLY))
        waitUntil { screen(activity) is OrderSelectTabFragment }
        val basket = tab(activity, 0)
        // In this mode there is a single tab, so the basket is tab 0 here rather than tab 1.
        assertEquals(1, screen(activity).requireView().findViewById<TabLayout>(ViewIds.order_select_tab_layout).tabCount)
        val refund = row(basket, "Cash").findViewById<View>(ViewIds.item_transaction_row_refund_button)
        assertEquals("£13.00", basket.requireView().findViewById<TextView>(ViewIds.item_total_paid).text.toString())
        // An order that is already paid shows no payment button.
        assertEquals(View.GONE, basket.requireView().findViewById<View>(ViewIds.basket_payment_button).visibility)

        refund.performClick()
        // After the refund the row's refund button is gone and the refunded amount is shown.
        waitUntil { refund.visibility == View.GONE && "Refunded £13.00" in texts(basket.requireView()) }
        val saved = OrderScreens.withDatabase { it.ordersDao().loadOrderById(1)!!.toOrder() }
        assertEquals(BigDecimal("13.00"), saved.transactions.single().refunded)
    }

    /**
     * Clicks a totals button on the basket tab and fills the dialog it opens. single() fails if
     * the dialog holds no EditText or more than one. The helper returns only once the dialog is
     * dismissed, so the next step sees the applied amount.
     */
    private fun enterAmount(activity: MainActivity, button: Int, amount: String) {
        tab(activity, 1).requireView().findViewById<View>(button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        descendants(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText(amount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        OrderScreens.waitUntil { !dialog.isShowing }
    }

    /**
     * Polls until a row in the fragment contains the text, then returns the first such row.
     */
    private fun row(fragment: Fragment, text: String): View {
        waitUntil { rows(fragment).any { text in texts(it) } }
        return rows(fragment).first { text in texts(it) }
    }

    /** How many sources the activity's orders view model takes results from. */
    private fun sources(activity: MainActivity) = (MediatorLiveData::class.java.getDeclaredField("mSources")
        .apply { isAccessible = true }.get(activity.ordersViewModel.state) as SafeIterableMap<*, *>).size()

    /**
     * Collects the checkable choice buttons from every row of the fragment, in view tree order, so
     * that first { } picks a choice by its label.
     */
    private fun buttons(fragment: Fragment) = rows(fragment).flatMap(::descendants).filterIsInstance<CompoundButton>()

    /**
     * Walks the tree depth first, listing the view itself before its children in child order.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())
}
