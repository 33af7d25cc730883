/*
 * Drives the payment screen from TransactionViewModel's state. Each state it emits is rendered
 * into a Groupie list and the two pay buttons, and each choice made in that list goes back to the
 * view model as a TransactionAction. A cash tap records the payment through the view model and
 * dispatches OpenDrawer to PrinterViewModel. A card tap goes through the card reader's login and
 * checkout activities, whose answers arrive in onActivityResult. Printing is started from render
 * by comparing the order's transaction count with printedTransactions, and leaving goes through
 * goBack, which writes into the previous back-stack entry before popping.
 */
package com.brilelor.feature.payments.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.format.formatPrice
import app.format.isNotZero
import app.format.isZero
import app.order.model.OrderLine
import app.printer.status.PrintSource
import app.resources.layout.LayoutResources
import app.resources.layout.ViewIds
import app.sumup.checkout.launchCheckout
import app.sumup.checkout.loginToSumup
import com.brilelor.base.core.view.adapter.CheckboxItem
import com.brilelor.base.core.view.adapter.ChipsItem
import com.brilelor.base.core.view.adapter.CurrencyInputItem
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.feature.payments.view.item.PaidStateItem
import com.brilelor.feature.payments.view.item.PaymentTotalsItem
import com.brilelor.feature.payments.viewmodel.TransactionAction
import com.brilelor.feature.payments.viewmodel.TransactionState
import com.brilelor.feature.payments.viewmodel.TransactionViewModel
import com.brilelor.library.payments.viewmodel.PaymentsViewModel
import com.brilelor.library.printer.viewmodel.PrinterAction
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.fenvevo.merchant.Models.TransactionInfo
import com.fenvevo.merchant.api.SumUpAPI
import com.google.android.material.button.MaterialButton
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Group
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Takes the payment of an order (arguments "arg_order" and "arg_order_updated"): the totals, then
 * what to pay now (all that is due, a share of it, a custom amount or chosen items), paid in cash
 * or by card through the card reader's checkout. A cash payment opens the cash drawer. Each
 * payment prints the copies the printers are set to print on payment. Once the order is paid it can be completed or sent to make; going back
 * hands the order, and the status chosen, to the screen before.
 */
class PaymentFragment : BaseFragment() {

    @Inject
    lateinit var paymentsViewModel: PaymentsViewModel

    @Inject
    lateinit var printerViewModel: PrinterViewModel

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    @Inject
    lateinit var viewModel: TransactionViewModel

    override val layoutResourceId = LayoutResources.fragment_payment

    private val adapter = GroupAdapter<ItemViewHolder>()

    /** The order's payments already printed for. */
    private var printedTransactions = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(ViewIds.payment_toolbar).setNavigationOnClickListener { goBack() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { goBack() }
        view.findViewById<RecyclerView>(ViewIds.payment_recycler_view).adapter = adapter
        // The drawer is opened at the tap, together with the request to record the payment,
        // without waiting for that payment's result.
        view.findViewById<View>(ViewIds.payment_button_cash).setOnClickListener {
            viewModel.performCashTransaction()
            printerViewModel.dispatch(PrinterAction.OpenDrawer)
        }
        view.findViewById<View>(ViewIds.payment_button_card).setOnClickListener {
            // Without a card-reader login the checkout waits: the login is started instead, and
            // onActivityResult starts the checkout once the login answers with the success code.
            if (SumUpAPI.isLoggedIn()) launchCardCheckout() else loginToSumup()
        }
        // Taken before the first render, so transactions the order already had when the screen
        // opened are never printed here, only ones added while it is shown. Example: an order
        // arriving with 1 transaction sets 1, and the first render prints nothing.
        printedTransactions = viewModel.currentState.order.transactions.size
        viewModel.state.observe(viewLifecycleOwner, Observer(::render))
    }

    private fun launchCardCheckout() = with(viewModel.currentState) { launchCheckout(order, toPay, selectedItems.map { it.text }) }

    /** The card reader's login, once it succeeds, starts the checkout; the checkout answers with the transaction it took. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A login answer is judged by its result extra, not by resultCode. There is no return
        // here: the next check then returns, because the request code is not CHECKOUT_REQUEST.
        if (requestCode == LOGIN_REQUEST && data?.getIntExtra("smp-result-code", 0) == CHECKOUT_SUCCESSFUL) launchCardCheckout()
        // Only a checkout that came back RESULT_OK, with the success code and a transaction in its
        // extras, reaches the view model; a cancelled or failed checkout leaves the state as it
        // was.
        if (requestCode != CHECKOUT_REQUEST || resultCode != Activity.RESULT_OK) return
        if (data?.getIntExtra("smp-result-code", 0) != CHECKOUT_SUCCESSFUL) return
        data.getParcelableExtra<TransactionInfo>("tx-info")?.let { viewModel.dispatch(TransactionAction.PerformCardTransaction(it)) }
    }

    private fun render(state: TransactionState) {
        val order = state.order
        // Prints once per rise in the count, and re-renders of the same state see no change.
        // Example: with 1 stored, a cash payment makes 2, so 2 > 1 prints and stores 2; the next
        // render with 2 transactions prints nothing.
        if (order.transactions.size > printedTransactions) {
            printedTransactions = order.transactions.size
            printerViewModel.dispatch(PrinterAction.Print(order, PrintSource.AutoSource))
        }
        val due = order.amountDue
        // Nothing due means paid: the choice rows and the pay buttons give way to the paid-state
        // row, whose two callbacks leave with the make or the done status.
        val paid = due.isZero()
        val rows = listOf<Group>(PaymentTotalsItem(due, order.paidAmount)) + if (paid) {
            listOf(PaidStateItem(order, R.string.payment_paid_state_make, { goBack(OrderStatusMakeSetter) }, { goBack(OrderStatusDoneSetter) }))
        } else {
            choiceRows(state)
        }
        adapter.update(rows)
        val view = requireView()
        view.findViewById<View>(ViewIds.payment_buttons_container).visibility = if (paid) View.GONE else View.VISIBLE
        // Both buttons show the same amount, the state's toPay, so a split, a custom amount or
        // chosen items show on them as soon as the state comes back.
        view.findViewById<MaterialButton>(ViewIds.payment_button_cash).text = getString(R.string.payment_cash, state.toPay.formatPrice())
        view.findViewById<MaterialButton>(ViewIds.payment_button_card).text = getString(R.string.payment_card, state.toPay.formatPrice())
        view.findViewById<RecyclerView>(ViewIds.payment_recycler_view).let { it.post(OverScrollChecker(it)) }
    }

    /** Split by a number of people, a custom amount, or one checkbox per unit of each basket item. */
    private fun choiceRows(state: TransactionState): List<Group> {
        // The chip shown selected is state.split, or 1 when no split is set. Picking 1 sends
        // NoAction, which takes the view model back to a state with no choice made; 2 to 6 send
        // SplitBy.
        val split = ChipsItem(SPLITS.map(Int::toString), { listOf((state.split ?: 1).toString()) }, isSingleSelection = true,
            isSelectionRequired = true) { names ->
            names.firstOrNull()?.toInt()?.let { viewModel.dispatch(if (it == 1) TransactionAction.NoAction else TransactionAction.SplitBy(it)) }
        }
        // Closing the keyboard with no amount or with zero sends NoAction and drops any custom
        // amount; any other amount becomes the amount to pay.
        val amount = CurrencyInputItem({ state.customAmount }, getString(R.string.payment_custom_amount), state.order.amountDue, EditorInfo.IME_ACTION_DONE,
            onKeyboardClosed = { viewModel.dispatch(it?.takeIf(BigDecimal::isNotZero)?.let(TransactionAction::CustomAmount) ?: TransactionAction.NoAction) })
        // One checkbox per unit: each unit's line takes its row index as its id, so two units of
        // the same item stay separate lines. The unit cost is the item's total divided by its
        // quantity: 9.00 for a quantity of 3 gives lines of 3.00.
        val items = state.splitOptions.mapIndexed { index, (item, unit) ->
            val line = OrderLine(index.toLong(), 1, item.menuItem.name, item.totalPrice.divide(BigDecimal(item.quantity)))
            CheckboxItem(getString(R.string.payment_item_unit, line.text, unit + 1, line.cost.formatPrice()),
                getCheckedState = { line in state.selectedItems }) { checked ->
                val selection = if (checked) state.selectedItems + line else state.selectedItems - line
                // Unticking the last chosen unit sends NoAction rather than an empty selection, so
                // the screen returns to no choice made.
                viewModel.dispatch(if (selection.isEmpty()) TransactionAction.NoAction else TransactionAction.IndividualItems(selection))
            }
        }
        return listOf(HeaderItem(getString(R.string.payment_split_by)), split, amount, HeaderItem(getString(R.string.payment_items))) + items
    }

    /** Back to the screen before, with the order as it is now and the status chosen, if any. */
    private fun goBack(status: ((SavedStateHandle) -> Unit)? = null) {
        // The result is written before popBackStack, order first and then the status setter, if
        // one was given. With no previous entry nothing is written, but the screen still pops.
        findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
            OrderUpdatedStateInit(viewModel.currentState)(handle)
            status?.invoke(handle)
        }
        findNavController().popBackStack()
    }

    private companion object {
        /**
         * onActivityResult tells the checkout's answer from the login's by these request codes.
         */
        const val CHECKOUT_REQUEST = 5
        const val LOGIN_REQUEST = 3
        const val CHECKOUT_SUCCESSFUL = 1
        /**
         * The split chips, labelled 1 to 6; 1 means no split.
         */
        val SPLITS = 1..6
    }
}
