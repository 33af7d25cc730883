/*
 * Builds the whole settings list from scratch on every render. Business rows, order rows and
 * printer rows are concatenated and handed to a Groupie adapter, which is updated in place. render
 * runs whenever SettingsViewModel, PrinterViewModel, BillingViewModel or PaymentsViewModel emits.
 * Every row reads its value from the settings property and writes back through save or
 * savePrintSettings, which copy the current Settings with one field changed and dispatch it; the
 * new state then comes back and renders again. Printers live in a map keyed by MAC address, which
 * savePrinter, removePrinter and addPrinter all rely on.
 */
package com.brilelor.feature.settings.view

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.printer.status.PrintResult
import app.printer.status.isBluetoothOn
import app.res2.LayoutRes2
import app.res2.ViewIds
import app.settings.AppState
import app.ui.extensions.openPlayStoreSubscriptions
import com.brilelor.base.core.view.adapter.ButtonItem
import com.brilelor.base.core.view.adapter.CheckboxItem
import com.brilelor.base.core.view.adapter.EditTextItem
import com.brilelor.base.core.view.adapter.ExposedDropdownMenuItem
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.adapter.RowItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Settings.BusinessSettings.Currency
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.feature.onboarding.view.hasSubscription
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.payments.viewmodel.PaymentsAction
import com.brilelor.library.payments.viewmodel.PaymentsViewModel
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Group
import javax.inject.Inject
import printing.support.launchBluetoothSettings
import printing.support.requestToTurnOnBluetooth

/**
 * The settings screen: the business details printed on receipts, currency and table numbers, the
 * subscription, the order board's target times and tabs, and one block of rows per printer (name,
 * speed, line length, copies, printing orders from other devices, beep, a test page, removal),
 * with a button to add a printer paired with this device. Every change is saved at once
 * (SettingsAction.OnSettingsChanged).
 */
class SettingsFragment(
    @LayoutRes
    override val layoutResourceId: Int = LayoutRes2.fragment_settings,
) : BaseFragment() {

    @Inject
    lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var printerViewModel: PrinterViewModel

    @Inject
    lateinit var billingViewModel: BillingViewModel

    @Inject
    lateinit var integrationsViewModel: IntegrationsViewModel

    @Inject
    lateinit var paymentsViewModel: PaymentsViewModel

    /**
     * Null when none is injected; addPrinter then finds no paired devices and offers the Bluetooth
     * settings.
     */
    @JvmField
    @Inject
    var bluetoothAdapter: BluetoothAdapter? = null

    private val adapter = GroupAdapter<ItemViewHolder>()

    /** The settings as last saved. */
    val settings: Settings
        get() = viewModel.currentState.settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation simply pops this screen; nothing needs saving on the way out,
        // since every change was dispatched when it was made.
        view.findViewById<Toolbar>(ViewIds.settings_toolbar).setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        view.findViewById<RecyclerView>(ViewIds.settings_recycler_view).adapter = adapter
        // One observer for all four sources, so any of their states changing rebuilds the whole
        // list. Rows read printer statuses and the subscription state as well as the settings, so
        // each must trigger a redraw.
        val render = Observer<Any> { render() }
        viewModel.state.observe(viewLifecycleOwner, render)
        printerViewModel.state.observe(viewLifecycleOwner, render)
        billingViewModel.state.observe(viewLifecycleOwner, render)
        paymentsViewModel.state.observe(viewLifecycleOwner, render)
    }

    /** Saves [printer] under its MAC address, replacing the one stored there. */
    fun savePrinter(printer: Printer) = savePrintSettings {
        copy(printers = printers + (printer.macAddress to printer))
    }

    /**
     * Removes by MAC key alone; the other fields of printer play no part.
     */
    fun removePrinter(printer: Printer) = savePrintSettings { copy(printers = printers - printer.macAddress) }

    /**
     * Dispatches the whole Settings; the screen shows the new value once the view model's state
     * comes back through the observers.
     */
    private fun save(settings: Settings) = viewModel.dispatch(SettingsAction.OnSettingsChanged(settings))

    /**
     * Applies change to the print settings as stored now, not as they were at the last render,
     * then saves the whole Settings.
     */
    private fun savePrintSettings(change: Settings.PrintSettings.() -> Settings.PrintSettings) =
        save(settings.copy(printSettings = settings.printSettings.change()))

    private fun render() {
        // Rows run business, then orders, then printers. GroupAdapter.update diffs the new rows
        // against the old ones, so rows whose content is unchanged stay where they are.
        adapter.update(businessRows() + orderRows() + printerRows())
        // The nullable view skips the post when the fragment has no view.
        view?.findViewById<RecyclerView>(ViewIds.settings_recycler_view)?.let { it.post(ScrollOverModeUpdater(it)) }
    }

    /**
     * The currency is offered and stored by ISO code and mapped back through Currency.values(),
     * the same list the choices are built from. The subscription row reads BillingViewModel, and
     * the card-payments row checks for a stored access token in AppState; both re-render when
     * their view model emits.
     */
    private fun businessRows(): List<Group> = listOf(
        HeaderItem(getString(R.string.settings_business)),
        printText(R.string.settings_business_name, { businessName }) { copy(businessName = it) },
        printText(R.string.settings_address_first_line, { addressFirstLine }) { copy(addressFirstLine = it) },
        printText(R.string.settings_address_second_line, { addressSecondLine }) { copy(addressSecondLine = it) },
        printText(R.string.settings_address_postcode, { addressPostcode }, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) {
            copy(addressPostcode = it)
        },
        printText(R.string.settings_contact_number, { contactNumber }, InputType.TYPE_CLASS_PHONE) { copy(contactNumber = it) },
        printText(R.string.settings_vat_number, { vatNumber }, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) { copy(vatNumber = it) },
        ExposedDropdownMenuItem(
            items = Currency.values().map { it.iso },
            hintText = getString(R.string.settings_currency),
            selected = { settings.businessSettings.currency.iso },
            onItemClicked = { iso ->
                save(settings.copy(businessSettings = settings.businessSettings.copy(currency = Currency.values().first { it.iso == iso })))
            },
        ),
        CheckboxItem(
            text = getString(R.string.settings_require_table_number),
            getCheckedState = { settings.tableSettings.requireTableNumber },
            onCheckStateChanged = { save(settings.copy(tableSettings = settings.tableSettings.copy(requireTableNumber = it))) },
        ),
        RowItem(
            title = getString(R.string.settings_subscription),
            description = getString(
                if (billingViewModel.currentState.hasSubscription()) R.string.settings_subscription_active
                else R.string.settings_subscription_none
            ),
            buttonOnClick = RowItem.RowItemButton(
                onClick = { openPlayStoreSubscriptions(AppState.instance.planType) },
                text = getString(R.string.settings_subscription_manage),
            ),
        ),
        RowItem(
            title = getString(R.string.sumup_authorization_title),
            description = getString(
                if (AppState.sumupTokenSettings?.accessToken != null) R.string.settings_card_payments_connected
                else R.string.settings_card_payments_none
            ),
            buttonOnClick = RowItem.RowItemButton(
                onClick = { paymentsViewModel.dispatch(PaymentsAction.LaunchAuthorization) },
                text = getString(R.string.sumup_authorization_connect),
            ),
        ),
    )

    /** A field for one of the texts printed on receipts; a blank text is saved as none. */
    private fun printText(
        hint: Int,
        value: Settings.PrintSettings.() -> String?,
        inputType: Int = InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        change: Settings.PrintSettings.(String?) -> Settings.PrintSettings,
    ) = EditTextItem(
        hintText = getString(hint),
        inputType = InputType.TYPE_CLASS_TEXT or inputType,
        text = { settings.printSettings.value() },
        onTextChanged = { text -> savePrintSettings { change(text?.takeIf { it.isNotBlank() }) } },
    )

    /**
     * Both target-time dropdowns offer the same TARGET_MINUTES list; each checkbox saves its flag
     * as soon as it is ticked or unticked.
     */
    private fun orderRows(): List<Group> = listOf(
        HeaderItem(getString(R.string.settings_orders)),
        ExposedDropdownMenuItem(
            items = TARGET_MINUTES,
            hintText = getString(R.string.settings_make_target_time),
            selected = { settings.orderSettings.makeTargetTime },
            onItemClicked = { save(settings.copy(orderSettings = settings.orderSettings.copy(makeTargetTime = it))) },
        ),
        ExposedDropdownMenuItem(
            items = TARGET_MINUTES,
            hintText = getString(R.string.settings_collect_target_time),
            selected = { settings.orderSettings.collectTargetTime },
            onItemClicked = { save(settings.copy(orderSettings = settings.orderSettings.copy(collectTargetTime = it))) },
        ),
        CheckboxItem(
            text = getString(R.string.settings_sound_on_make_order),
            getCheckedState = { settings.orderSettings.soundOnMakeOrderFromSyncedDevices },
            onCheckStateChanged = {
                save(settings.copy(orderSettings = settings.orderSettings.copy(soundOnMakeOrderFromSyncedDevices = it)))
            },
        ),
        CheckboxItem(
            text = getString(R.string.settings_show_collect_tab),
            getCheckedState = { settings.orderSettings.showCollectTab },
            onCheckStateChanged = { save(settings.copy(orderSettings = settings.orderSettings.copy(showCollectTab = it))) },
        ),
    )

    /**
     * Printers are sorted by name, so the list keeps its order whatever the map's order, and the
     * add button comes last.
     */
    private fun printerRows(): List<Group> =
        listOf(HeaderItem(getString(R.string.settings_printers))) +
            settings.printSettings.printers.values.sortedBy { it.name }.flatMap { printerRows(it) } +
            ButtonItem(getString(R.string.settings_printer_add), onClick = { addPrinter() })

    /**
     * Each row's id comes from the MAC plus the row's role, so a printer's rows keep their ids
     * from one render to the next and the adapter updates them in place.
     */
    private fun printerRows(printer: Printer): List<Group> {
        val mac = printer.macAddress
        // Looked up by the printer value itself; no status means neither printing nor failed, so
        // the button offers a test print.
        val status = printerViewModel.currentState.printStatuses[printer]
        // The line-length choices add the printer's own value to LINE_LENGTHS, drop duplicates and
        // sort. Example: 40 gives 32, 40, 42, 48, 64, while 42 leaves the four as they are. The
        // shown choice falls back to maxCharactersPerLine when MaxCharactersProvider gives null.
        // The test button is disabled while its printer is printing.
        return listOf(
            HeaderItem(printer.name.ifBlank { mac }),
            EditTextItem(
                hintText = getString(R.string.settings_printer_name),
                id = "$mac name".hashCode().toLong(),
                text = PrinterNameProvider(printer, this),
                validator = NameEmptyValidator,
                onTextChanged = PrinterNameChange(printer, this),
            ),
            ExposedDropdownMenuItem(
                items = Printer.PaperWidth.values().map { it.value },
                hintText = getString(R.string.settings_printer_speed),
                id = "$mac speed".hashCode().toLong(),
                selected = SpeedValueProvider(printer, this),
                onItemClicked = SpeedChange(printer, this),
            ),
            ExposedDropdownMenuItem(
                items = (LINE_LENGTHS + printer.maxCharactersPerLine).distinct().sortedWith(IntComparator()),
                hintText = getString(R.string.settings_printer_max_characters),
                id = "$mac characters".hashCode().toLong(),
                selected = MaxCharactersProvider(printer, this).let { stored -> { stored() ?: printer.maxCharactersPerLine } },
                onItemClicked = MaxCharactersChange(printer, this),
            ),
            ExposedDropdownMenuItem(
                items = COPIES,
                hintText = getString(R.string.settings_printer_copies_on_payment),
                id = "$mac payment".hashCode().toLong(),
                selected = CopiesOnPaymentProvider(printer, this),
                onItemClicked = CopiesOnPaymentChange(printer, this),
            ),
            ExposedDropdownMenuItem(
                items = COPIES,
                hintText = getString(R.string.settings_printer_copies_on_make),
                id = "$mac make".hashCode().toLong(),
                selected = CopiesOnMakeProvider(printer, this),
                onItemClicked = CopiesOnMakeChange(printer, this),
            ),
            CheckboxItem(
                text = getString(R.string.settings_printer_print_on_make),
                getCheckedState = PrintOnMakeOrderProvider(printer, this),
                onCheckStateChanged = PrintOnMakeToggle(printer, this),
            ),
            CheckboxItem(
                text = getString(R.string.settings_printer_beep),
                getCheckedState = BeepAfterPrintProvider(printer, this),
                onCheckStateChanged = BeepAfterPrintToggle(printer, this),
            ),
            ButtonItem(
                text = getString(
                    when (status) {
                        is PrintResult.Printing -> R.string.settings_printer_printing
                        is PrintResult.Error -> R.string.settings_printer_print_failed
                        else -> R.string.settings_printer_print_test
                    }
                ),
                id = "$mac test".hashCode().toLong(),
                isEnabled = status !is PrintResult.Printing,
                style = ButtonItem.ButtonStyle.SECONDARY,
                onClick = PrintTestAction(printer, this),
            ),
            ButtonItem(
                text = getString(R.string.settings_printer_remove),
                id = "$mac remove".hashCode().toLong(),
                style = ButtonItem.ButtonStyle.TERTIARY_DESTRUCTIVE,
                onClick = { confirmRemoval(printer) },
            ),
        )
    }

    /**
     * Removal happens only from the positive button; the title names the printer, or its MAC when
     * the name is blank.
     */
    private fun confirmRemoval(printer: Printer) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.settings_printer_remove_title, printer.name.ifBlank { printer.macAddress }))
            .setPositiveButton(R.string.settings_remove) { _, _ -> RemovePrinterAction(printer, this)() }
            .setNegativeButton(R.string.settings_cancel, CancelClickListener)
            .show()
    }

    /**
     * Offers the devices paired with this one that are not printers yet; with Bluetooth off it
     * asks to turn it on, and with none left it points to the Bluetooth settings.
     */
    private fun addPrinter() {
        // With Bluetooth off it only asks to turn it on, and the user has to tap the add button
        // again afterwards.
        if (!printerViewModel.currentState.bluetoothState.isBluetoothOn()) {
            requireActivity().requestToTurnOnBluetooth()
            return
        }
        // A device that is already saved is left out because its address is found among the
        // printers map's keys. Devices without a name sort and show by address.
        val devices = bluetoothAdapter?.bondedDevices.orEmpty()
            .filter { it.address !in settings.printSettings.printers }
            .sortedBy { it.name ?: it.address }
        if (devices.isEmpty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_printer_add_title)
                .setMessage(R.string.settings_printer_none_paired)
                .setPositiveButton(R.string.settings_bluetooth_settings) { _, _ -> requireActivity().launchBluetoothSettings() }
                .setNegativeButton(R.string.settings_cancel, DismissClickListener)
                .show()
            return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_printer_add_title)
            .setItems(devices.map { it.name ?: it.address }.toTypedArray()) { _, which ->
                val device = devices[which]
                // A new printer gets only a name and a MAC; every other setting is Printer's
                // default.
                savePrinter(Printer(name = device.name ?: device.address, macAddress = device.address))
            }
            .setNegativeButton(R.string.settings_cancel, CancelClickListener)
            .show()
    }

    private companion object {
        /**
         * The target-time choices offered for both making and collecting.
         */
        val TARGET_MINUTES = listOf(1, 2, 3, 5, 10, 15, 20, 25, 30, 45, 60)
        /**
         * The usual line lengths; a printer's own value is added when it is not among them.
         */
        val LINE_LENGTHS = listOf(32, 42, 48, 64)
        /**
         * Copy counts 0 to 5, with 0 a valid choice.
         */
        val COPIES = (0..5).toList()
    }
}
