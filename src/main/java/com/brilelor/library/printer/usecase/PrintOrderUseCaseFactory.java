/*
 * Supplies PrintOrderUseCase objects for Dagger by combining a BasePrintUseCase with a
 * SettingsRepository and three resource holders: PrintFonts, PrintStrings and PrintBitmaps. Each
 * get() call pulls one value from every provider and passes them to newInstance in constructor
 * order. The resource holders come from their own providers, so whether they are shared across use
 * cases depends on those bindings rather than on this class.
 */
package com.brilelor.library.printer.usecase;

import com.brilelor.library.printer.usecase.resource.PrintBitmaps;
import com.brilelor.library.printer.usecase.resource.PrintFonts;
import com.brilelor.library.printer.usecase.resource.PrintStrings;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintOrderUseCaseFactory implements Factory<PrintOrderUseCase> {
  private final Provider<BasePrintUseCase> useCaseProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<PrintFonts> fontsProvider;

  private final Provider<PrintStrings> stringsProvider;

  private final Provider<PrintBitmaps> bitmapsProvider;

  /**
   * Every provider has a distinct type, so an ordering mix-up here or in create fails to compile
   * instead of wiring the wrong dependency at runtime.
   */
  public PrintOrderUseCaseFactory(Provider<BasePrintUseCase> useCaseProvider,
      Provider<SettingsRepository> repositoryProvider, Provider<PrintFonts> fontsProvider,
      Provider<PrintStrings> stringsProvider, Provider<PrintBitmaps> bitmapsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.fontsProvider = fontsProvider;
    this.stringsProvider = stringsProvider;
    this.bitmapsProvider = bitmapsProvider;
  }

  @Override
  public PrintOrderUseCase get() {
    // Nothing is cached: every call builds a new use case from freshly requested dependencies,
    // read in argument order.
    return newInstance(useCaseProvider.get(), repositoryProvider.get(), fontsProvider.get(), stringsProvider.get(), bitmapsProvider.get());
  }

  public static PrintOrderUseCaseFactory create(Provider<BasePrintUseCase> useCaseProvider,
      Provider<SettingsRepository> repositoryProvider, Provider<PrintFonts> fontsProvider,
      Provider<PrintStrings> stringsProvider, Provider<PrintBitmaps> bitmapsProvider) {
    return new PrintOrderUseCaseFactory(useCaseProvider, repositoryProvider, fontsProvider, stringsProvider, bitmapsProvider);
  }

  public static PrintOrderUseCase newInstance(BasePrintUseCase bpuc,
      SettingsRepository repository, PrintFonts fonts, PrintStrings strings, PrintBitmaps bitmaps) {
    return new PrintOrderUseCase(bpuc, repository, fonts, strings, bitmaps);
  }
}
