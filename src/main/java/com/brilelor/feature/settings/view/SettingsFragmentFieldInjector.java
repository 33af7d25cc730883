/*
 * Writes injected dependencies into six fields of a SettingsFragment: billing, integrations,
 * payments, printer and settings view models, plus a BluetoothAdapter. Each static method assigns
 * one field and does nothing else, so values are stored as given, null included, and a later call
 * overwrites the earlier one.
 */
package com.brilelor.feature.settings.view;

import android.bluetooth.BluetoothAdapter;

import com.brilelor.library.billing.viewmodel.BillingViewModel;
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel;
import com.brilelor.library.payments.viewmodel.PaymentsViewModel;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class SettingsFragmentFieldInjector {
  public static void injectBillingViewModel(SettingsFragment instance,
      BillingViewModel billingViewModel) {
    instance.billingViewModel = billingViewModel;
  }

  /**
   * The adapter is stored exactly as passed, with no null check here.
   */
  public static void injectBluetoothAdapter(SettingsFragment instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  public static void injectIntegrationsViewModel(SettingsFragment instance,
      IntegrationsViewModel integrationsViewModel) {
    instance.integrationsViewModel = integrationsViewModel;
  }

  public static void injectPaymentsViewModel(SettingsFragment instance,
      PaymentsViewModel paymentsViewModel) {
    instance.paymentsViewModel = paymentsViewModel;
  }

  public static void injectPrinterViewModel(SettingsFragment instance,
      PrinterViewModel printerViewModel) {
    instance.printerViewModel = printerViewModel;
  }

  /**
   * The SettingsViewModel goes into the field named viewModel.
   */
  public static void injectViewModel(SettingsFragment instance, SettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
