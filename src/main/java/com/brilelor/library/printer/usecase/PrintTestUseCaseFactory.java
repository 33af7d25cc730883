/*
 * Supplies PrintTestUseCase objects for Dagger from a BasePrintUseCase, a SettingsRepository and
 * the PrintFonts, PrintStrings and PrintBitmaps resource holders. get() takes one value from each
 * provider per call and passes them to newInstance, which calls the constructor with the same
 * argument order. The dependency list matches the PrintOrderUseCase factory exactly; only the type
 * that gets built differs.
 */
package com.brilelor.library.printer.usecase;

import com.brilelor.library.printer.usecase.resource.PrintBitmaps;
import com.brilelor.library.printer.usecase.resource.PrintFonts;
import com.brilelor.library.printer.usecase.resource.PrintStrings;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintTestUseCaseFactory implements Factory<PrintTestUseCase> {
  private final Provider<BasePrintUseCase> useCaseProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<PrintFonts> fontsProvider;

  private final Provider<PrintStrings> stringsProvider;

  private final Provider<PrintBitmaps> bitmapsProvider;

  /**
   * The providers are kept as given, without null checks, and are only read when get() runs, not
   * at construction.
   */
  public PrintTestUseCaseFactory(Provider<BasePrintUseCase> useCaseProvider,
      Provider<SettingsRepository> repositoryProvider, Provider<PrintFonts> fontsProvider,
      Provider<PrintStrings> stringsProvider, Provider<PrintBitmaps> bitmapsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.fontsProvider = fontsProvider;
    this.stringsProvider = stringsProvider;
    this.bitmapsProvider = bitmapsProvider;
  }

  @Override
  public PrintTestUseCase get() {
    // Each call requests all five dependencies left to right and returns a new PrintTestUseCase,
    // so repeated calls never hand back the same object.
    return newInstance(useCaseProvider.get(), repositoryProvider.get(), fontsProvider.get(), stringsProvider.get(), bitmapsProvider.get());
  }

  public static PrintTestUseCaseFactory create(Provider<BasePrintUseCase> useCaseProvider,
      Provider<SettingsRepository> repositoryProvider, Provider<PrintFonts> fontsProvider,
      Provider<PrintStrings> stringsProvider, Provider<PrintBitmaps> bitmapsProvider) {
    return new PrintTestUseCaseFactory(useCaseProvider, repositoryProvider, fontsProvider, stringsProvider, bitmapsProvider);
  }

  /**
   * A static path for building the use case from values already in hand, with no providers
   * involved.
   */
  public static PrintTestUseCase newInstance(BasePrintUseCase bpuc, SettingsRepository repository,
      PrintFonts fonts, PrintStrings strings, PrintBitmaps bitmaps) {
    return new PrintTestUseCase(bpuc, repository, fonts, strings, bitmaps);
  }
}
