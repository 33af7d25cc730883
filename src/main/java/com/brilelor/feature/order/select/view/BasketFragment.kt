/*
 * Shows and saves the basket of the order open in the parent tabs. Its view model belongs to
 * OrderSelectTabFragment, so this page must be a child of that fragment, and other tabs see the
 * same state. Each state change rebuilds the rows, settles refund states and sets which of the
 * four buttons show. The save buttons dispatch UpdateOrderStatus with the status each stands for.
 * The payment button instead navigates with both the stored order and the order with the edited
 * basket.
 */
package com.brilelor.feature.order.select.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.state.SyncStatus
import app.format.parsePrice
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import app.ui.extensions.showToast
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.order.select.view.item.BasketRowItem
import com.brilelor.feature.order.select.view.item.TotalsItem
import com.brilelor.feature.order.select.view.item.TransactionRowItem
import com.brilelor.feature.order.select.viewmodel.BasketState
import com.brilelor.feature.order.select.viewmodel.BasketViewModel
import com.brilelor.feature.order.select.viewmodel.OrderSelectAction
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.xwray.groupie.GroupAdapter
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The basket tab of an order: its lines (a line opens for editing), the totals with the discount
 * and tip buttons, the payments, and the buttons that save the order: make (a new order),
 * update (a changed basket), done (a paid order being made or collected), and payment. A failed
 * refund is told; a refund's state is let go once it failed or the order shows it.
 */
class BasketFragment : BaseFragment() {

    @Inject
    lateinit var printerViewModel: PrinterViewModel

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override val layoutResourceId = LayoutResources.fragment_basket

    private val adapter = GroupAdapter<ItemViewHolder>()

    /**
     * Looked up on each use; requireParentFragment or the cast throws when the page is not inside
     * OrderSelectTabFragment.
     */
    private val basketViewModel: BasketViewModel
        get() = (requireParentFragment() as OrderSelectTabFragment).basketViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.basket_recycler_view).adapter = adapter
        view.findViewById<View>(ViewIds.basket_make_button).setOnClickListener { save(OrderStatus.MAKE) }
        // Update keeps the order's current status and only saves the basket.
        view.findViewById<View>(ViewIds.basket_update_button).setOnClickListener { save(basketViewModel.currentState.order.status) }
        view.findViewById<View>(ViewIds.basket_done_button).setOnClickListener { save(OrderStatus.DONE) }
        // Reads the state at click time, so payment gets the unsaved basket under
        // ARG_ORDER_UPDATED.
        view.findViewById<View>(ViewIds.basket_payment_button).setOnClickListener {
            val state = basketViewModel.currentState
            findNavController().navigate(
                ViewIds.MenuOrderTabFragment_to_PaymentsNavigationGraph,
                bundleOf(
                    OrderSelectTabFragment.ARG_ORDER to state.order,
                    OrderSelectTabFragment.ARG_ORDER_UPDATED to state.order.copy(basket = state.basket),
                ),
            )
        }
        basketViewModel.state.observe(viewLifecycleOwner, Observer(::showState))
    }

    /**
     * The view model works out what saving with this status does.
     */
    private fun save(status: OrderStatus) = basketViewModel.dispatch(OrderSelectAction.UpdateOrderStatus(status))

    private fun showState(state: BasketState) {
        val editable = state.mode.isEditable
        // Rows and button rules read the basket being edited, not the one last stored.
        val order = state.order.copy(basket = state.basket)
        // Zero-quantity lines are neither shown nor counted, so a basket holding only such lines
        // hides make and payment.
        val lines = state.basket.items.filter { it.quantity > 0 }
        adapter.update(
            lines.map { line -> BasketRowItem(line, if (editable) ({ openLine(state, line) }) else null) } +
                TotalsItem(order, editable, editable, { askAmount(R.string.item_totals_discount_button, OrderSelectAction::ApplyDiscount) },
                    { askAmount(R.string.item_totals_tip_button, OrderSelectAction::AddTip) }) +
                order.transactions.sortedBy { it.timestampPaid }.map { transaction ->
                    TransactionRowItem(transaction, state.refundSyncStates) {
                        // The refund is sent with the order carrying the edited basket.
                        basketViewModel.dispatch(OrderSelectAction.RefundTransaction(order, transaction))
                    }
                }
        )
        // Runs on every redraw: an ERROR toasts and is reset, while a SYNCED state is reset only
        // once the order shows that transaction refunded; other states are kept.
        state.refundSyncStates.forEach { (id, status) ->
            if (status == SyncStatus.ERROR) requireContext().showToast(getString(R.string.basket_refund_failed))
            if (status == SyncStatus.ERROR || status == SyncStatus.SYNCED && order.transactions.any { it.id == id && it.isRefunded }) {
                basketViewModel.dispatch(OrderSelectAction.ResetRefundSyncState(id))
            }
        }
        val view = requireView()
        // Placed means being made or waiting for collection.
        val placed = order.status == OrderStatus.MAKE || order.status == OrderStatus.COLLECT
        // Example: a CREATED, unpaid order with one line shows make and payment.
        show(view, ViewIds.basket_make_button, editable && order.status == OrderStatus.CREATED && lines.isNotEmpty())
        // A placed order whose basket changed shows update.
        show(view, ViewIds.basket_update_button, editable && order.status != OrderStatus.CREATED && state.hasBasketChanged)
        // Done needs a placed, paid order with nothing unsaved, so changing the basket hides done
        // until update is pressed.
        show(view, ViewIds.basket_done_button, editable && placed && order.isPaid && !state.hasBasketChanged)
        show(view, ViewIds.basket_payment_button, editable && lines.isNotEmpty() && order.isUnpaid)
    }

    private fun show(view: View, id: Int, visible: Boolean) {
        // GONE also frees the button's space in the layout.
        view.findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Opens the line in edit mode with the current basket, so the item screen can change that
     * line.
     */
    private fun openLine(state: BasketState, line: Basket.BasketItem) = findNavController().navigate(
        ViewIds.MenuOrderTabFragment_to_OrderSelectItemFragment,
        bundleOf(
            OrderSelectTabFragment.ARG_ORDER to state.order,
            MenuItemFragment.ARG_BASKET to state.basket,
            MenuItemFragment.ARG_BASKET_ITEM to line,
            MenuItemFragment.ARG_IS_EDIT_MODE to true,
        ),
    )

    /** Asks for an amount (the discount or the tip) and hands it to the basket. */
    private fun askAmount(title: Int, action: (BigDecimal) -> OrderSelectAction) {
        // The field takes digits and a decimal point only; its text goes through parsePrice when
        // OK is pressed.
        val field = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        // OK dispatches the action built from the typed amount; cancel just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(field)
            .setPositiveButton(R.string.basket_amount_ok) { _, _ -> basketViewModel.dispatch(action(field.text.toString().parsePrice())) }
            .setNegativeButton(R.string.basket_amount_cancel, CancelDialogClickListener.INSTANCE)
            .show()
    }
}
