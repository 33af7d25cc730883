/*
 * Produces a PrinterViewModel.Factory, not a view model, for Dagger by collecting a
 * BluetoothViewSlice and three use cases: PrintOrderUseCase, PrintTestUseCase and
 * CashDrawerUseCase. get() requests one of each from its provider and passes them to newInstance,
 * which calls the nested Factory constructor. A new Factory object comes back on every call, so
 * each holder keeps the use cases it was built with.
 */
package com.brilelor.library.printer.viewmodel;

import com.brilelor.library.printer.usecase.CashDrawerUseCase;
import com.brilelor.library.printer.usecase.PrintOrderUseCase;
import com.brilelor.library.printer.usecase.PrintTestUseCase;
import com.brilelor.library.printer.viewslice.BluetoothViewSlice;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrinterViewModelFactoryProvider implements Factory<PrinterViewModel.Factory> {
  private final Provider<BluetoothViewSlice> sliceProvider;

  private final Provider<PrintOrderUseCase> orderUseCaseProvider;

  private final Provider<PrintTestUseCase> testUseCaseProvider;

  private final Provider<CashDrawerUseCase> cashDrawerUseCaseProvider;

  public PrinterViewModelFactoryProvider(Provider<BluetoothViewSlice> sliceProvider,
      Provider<PrintOrderUseCase> orderUseCaseProvider,
      Provider<PrintTestUseCase> testUseCaseProvider,
      Provider<CashDrawerUseCase> cashDrawerUseCaseProvider) {
    this.sliceProvider = sliceProvider;
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.testUseCaseProvider = testUseCaseProvider;
    this.cashDrawerUseCaseProvider = cashDrawerUseCaseProvider;
  }

  @Override
  public PrinterViewModel.Factory get() {
    // Java evaluates these left to right, so the slice is requested before the order, test and
    // cash drawer use cases.
    return newInstance(sliceProvider.get(), orderUseCaseProvider.get(), testUseCaseProvider.get(), cashDrawerUseCaseProvider.get());
  }

  public static PrinterViewModelFactoryProvider create(
      Provider<BluetoothViewSlice> sliceProvider,
      Provider<PrintOrderUseCase> orderUseCaseProvider,
      Provider<PrintTestUseCase> testUseCaseProvider,
      Provider<CashDrawerUseCase> cashDrawerUseCaseProvider) {
    return new PrinterViewModelFactoryProvider(sliceProvider, orderUseCaseProvider, testUseCaseProvider, cashDrawerUseCaseProvider);
  }

  /**
   * pouc, ptuc and cduc are passed by position, and their distinct types keep them from being
   * swapped without a compile error.
   */
  public static PrinterViewModel.Factory newInstance(BluetoothViewSlice slice,
      PrintOrderUseCase pouc, PrintTestUseCase ptuc, CashDrawerUseCase cduc) {
    return new PrinterViewModel.Factory(slice, pouc, ptuc, cduc);
  }
}
