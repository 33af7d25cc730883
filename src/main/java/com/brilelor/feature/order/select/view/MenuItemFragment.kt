/*
 * The screen edits one basket line through an injected OrderSelectItemViewModel, redrawing
 * everything in showState each time the view model emits a state. Controls either send events or
 * call the quantity methods on that view model. Option headers are built once from the original
 * item and then only refreshed, while option rows are rebuilt on every state around the shared
 * view pool. When a state carries an updated basket, showState hands it to the previous back stack
 * entry and pops the screen instead of redrawing. A remove dialog registered through
 * showRemoveDialog is dismissed together with the view.
 */
package com.brilelor.feature.order.select.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.format.formatPrice
import app.format.unselectedRequiredOptions
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.EditTextItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.feature.order.select.view.custom.MenuOptionViewPool
import com.brilelor.feature.order.select.view.item.MenuOptionHeaderItem
import com.brilelor.feature.order.select.view.item.MenuOptionItem
import com.brilelor.feature.order.select.viewmodel.OrderSelectEvent
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemState
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * One basket line (arg_basket_item of arg_basket, in arg_order; arg_is_edit_mode when it is
 * already in the basket): its quantity, each option's choices under a header that says how many
 * to choose and whether a choice is still required, and additional info. Adding (or updating) is
 * offered once the required options are chosen; an edited line can be removed after a confirm.
 * The resulting basket goes back to the order's tabs as arg_basket_updated.
 */
class MenuItemFragment : BaseFragment() {

    /**
     * onViewCreated reads its currentState at once, so injection must have happened before the
     * view is created.
     */
    @Inject
    lateinit var viewModel: OrderSelectItemViewModel

    /**
     * Every MenuOptionItem and every option-updated event share this pool, so the selection the
     * view model reads comes from the same buttons the rows show.
     */
    @Inject
    lateinit var viewPool: MenuOptionViewPool

    override val layoutResourceId = LayoutResources.fragment_menu_item

    private val adapter = GroupAdapter<ItemViewHolder>()

    /**
     * Keyed by option so showState reuses the same header items across updates. showState looks
     * them up with getValue, which throws for any option of the updated item that the original
     * item lacked.
     */
    private var headers: Map<Menu2.Option, MenuOptionHeaderItem> = emptyMap()

    /**
     * Created once so the same edit item stays in the list across updates.
     */
    private var additionalInfo: EditTextItem? = null

    /**
     * Kept only so onDestroyView can dismiss whatever dialog was last registered.
     */
    private var removeDialog: AlertDialog? = null

    /**
     * Records a dialog shown over this screen so it can be dismissed when the view goes.
     */
    fun showRemoveDialog(dialog: AlertDialog) {
        removeDialog = dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once for the title, headers and remove button; later changes reach the screen only
        // through showState.
        val state = viewModel.currentState
        view.findViewById<MaterialToolbar>(ViewIds.order_menu_item_toolbar).apply {
            title = state.originalItem.menuItem.name
            setNavigationOnClickListener { viewModel.send(OrderSelectEvent.OnCancel) }
        }
        view.findViewById<RecyclerView>(ViewIds.order_menu_item_recycler_view).adapter = adapter
        // One header per option of the original item, with its subtitle fixed here from that
        // option's minChoices or maxChoices.
        headers = state.originalItem.menuItem.options.associateWith { option ->
            MenuOptionHeaderItem(option, subtitleOf(option))
        }
        // The text lambda reads the view model each time the item is bound, and each edit is sent
        // as OnAdditionalInfoUpdated, with null turned into an empty string.
        additionalInfo = EditTextItem(
            hintText = getString(R.string.menu_item_additional_info),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            text = { viewModel.currentState.updatedItem.freeText },
        ) { viewModel.send(OrderSelectEvent.OnAdditionalInfoUpdated(it.orEmpty())) }
        // Decrease has no bound here; showState disables this control at quantity 1.
        view.findViewById<View>(ViewIds.increment_control_decrease).setOnClickListener { viewModel.decreaseQuantity() }
        view.findViewById<View>(ViewIds.increment_control_increase).setOnClickListener { viewModel.increaseQuantity() }
        view.findViewById<MaterialButton>(ViewIds.order_menu_item_button_remove).apply {
            // The remove button is shown only when editing a line already in the basket.
            visibility = if (state.isEditMode) View.VISIBLE else View.GONE
            setOnClickListener(RemoveItemClickListener(this, this@MenuItemFragment, state.isEditMode))
        }
        view.findViewById<View>(ViewIds.order_menu_item_button_update_add).setOnClickListener { viewModel.send(OrderSelectEvent.OnSubmit) }
        // Observing with viewLifecycleOwner stops redraws after the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, Observer(::showState))
    }

    override fun onDestroyView() {
        // Dismissing here keeps an open confirm dialog from staying attached to a destroyed view.
        removeDialog?.dismiss()
        removeDialog = null
        super.onDestroyView()
    }

    /**
     * For example, minChoices 2 gives the minimum text with 2, while minChoices 0 and maxChoices 3
     * give the maximum text with 3.
     */
    private fun subtitleOf(option: Menu2.Option): String = if (option.minChoices > 0) {
        getString(R.string.menu_option_header_subtitle_select_minimum_options, option.minChoices)
    } else {
        getString(R.string.menu_option_header_subtitle_select_maximum_options, option.maxChoices)
    }

    private fun showState(state: OrderSelectItemState) {
        // An updated basket means submit, removal or cancel has finished, so the basket is passed
        // back and the screen leaves without redrawing.
        if (state.updatedBasket != null) {
            // If there is no previous entry, nothing is handed back, but the screen still
            // navigates up.
            findNavController().previousBackStackEntry?.savedStateHandle?.let(BasketUpdatedStateSetter(state))
            findNavController().navigateUp()
            return
        }
        val item = state.updatedItem
        val unmet = item.unselectedRequiredOptions
        // Every header receives the same full list of unmet required options, not just its own,
        // and is told to redraw.
        headers.values.forEach { header ->
            header.options = unmet
            header.notifyChanged()
        }
        // Options are sorted by orderPosition with unpositioned ones last, and each becomes its
        // header followed by a fresh row bound to the current item. The additional info field goes
        // at the end, and listOfNotNull only drops it while it is still unset.
        adapter.update(item.menuItem.options.sortedBy { it.orderPosition ?: Int.MAX_VALUE }.flatMap { option ->
            listOf(headers.getValue(option), MenuOptionItem(viewPool, item, option) { viewModel.send(OrderSelectEvent.OnSelectedOptionUpdated(it, viewPool)) })
        } + listOfNotNull(additionalInfo))
        val view = requireView()
        view.findViewById<TextView>(ViewIds.increment_control_quantity).text = item.quantity.toString()
        // Increase follows the view model's stock check, and decrease is off at quantity 1 so the
        // line never goes below one.
        view.findViewById<View>(ViewIds.increment_control_increase).isEnabled = viewModel.canIncrease
        view.findViewById<View>(ViewIds.increment_control_decrease).isEnabled = item.quantity > 1
        // The label is the add or update string, a space, then the formatted total.
        val label = getString(if (state.isEditMode) R.string.menu_item_update else R.string.menu_item_add) + " " + item.totalPrice.formatPrice()
        // Instead of disabling one button, two buttons with the same label are swapped, and only
        // the enabled one gets a click listener here.
        val canSubmit = viewModel.canSubmit
        view.findViewById<MaterialButton>(ViewIds.order_menu_item_button_update_add).apply {
            text = label
            visibility = if (canSubmit) View.VISIBLE else View.GONE
        }
        view.findViewById<MaterialButton>(ViewIds.order_menu_item_button_update_add_disabled).apply {
            text = label
            visibility = if (canSubmit) View.GONE else View.VISIBLE
        }
    }

    /**
     * These are the argument keys for this screen's navigation bundle.
     */
    companion object {
        const val ARG_BASKET = "arg_basket"
        const val ARG_BASKET_ITEM = "arg_basket_item"
        const val ARG_IS_EDIT_MODE = "arg_is_edit_mode"
    }
}
