/*
 * Sets the four view-model fields of a PaymentFragment, one static method per field; each call
 * just assigns the given object to the fragment's field, so a null argument leaves the field null
 * and a second call replaces the first value.
 */
package com.brilelor.feature.payments.view;

import com.brilelor.feature.payments.viewmodel.TransactionViewModel;
import com.brilelor.library.payments.viewmodel.PaymentsViewModel;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class PaymentFragmentFieldInjector {
  public static void injectPaymentsViewModel(PaymentFragment instance,
      PaymentsViewModel paymentsViewModel) {
    instance.paymentsViewModel = paymentsViewModel;
  }

  public static void injectPrinterViewModel(PaymentFragment instance,
      PrinterViewModel printerViewModel) {
    instance.printerViewModel = printerViewModel;
  }

  public static void injectSettingsViewModel(PaymentFragment instance,
      SettingsViewModel settingsViewModel) {
    instance.settingsViewModel = settingsViewModel;
  }

  /**
   * The TransactionViewModel goes into the field named viewModel rather than a field named after
   * its type.
   */
  public static void injectViewModel(PaymentFragment instance, TransactionViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
