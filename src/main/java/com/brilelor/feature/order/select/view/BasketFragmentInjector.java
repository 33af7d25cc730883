/*
 * Sets BasketFragment's printer and settings view model fields from outside the fragment by plain
 * assignment. Each setter overwrites its field with whatever it is given, null included.
 */
package com.brilelor.feature.order.select.view;

import com.brilelor.library.printer.viewmodel.PrinterViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class BasketFragmentInjector {
  public static void setPrinterViewModel(BasketFragment instance,
      PrinterViewModel printerViewModel) {
    instance.printerViewModel = printerViewModel;
  }

  public static void setSettingsViewModel(BasketFragment instance,
      SettingsViewModel settingsViewModel) {
    instance.settingsViewModel = settingsViewModel;
  }
}
