/*
 * Assembles a BasePrintUseCase for Dagger from five providers: a CoroutineDispatcher, a
 * BluetoothAdapter, a BluetoothPrinterConnection, a PrintQueueDataSource and a SettingsRepository.
 * get() reads every provider once per call and forwards the values to newInstance in constructor
 * order. The connection arrives through its own provider, so the binding behind that provider, not
 * this class, decides whether one connection is shared or a new one is built.
 */
package com.brilelor.library.printer.usecase;

import android.bluetooth.BluetoothAdapter;

import com.brilelor.library.printer.datasource.PrintQueueDataSource;
import com.brilelor.library.printer.hardware.bluetooth.BluetoothPrinterConnection;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BasePrintUseCaseFactory implements Factory<BasePrintUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  private final Provider<BluetoothPrinterConnection> connectionProvider;

  private final Provider<PrintQueueDataSource> sourceProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  /**
   * The five providers are stored without checks, so a null one only fails, with a
   * NullPointerException, when get() dereferences it.
   */
  public BasePrintUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<BluetoothAdapter> adapterProvider,
      Provider<BluetoothPrinterConnection> connectionProvider,
      Provider<PrintQueueDataSource> sourceProvider,
      Provider<SettingsRepository> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.adapterProvider = adapterProvider;
    this.connectionProvider = connectionProvider;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BasePrintUseCase get() {
    // Arguments are evaluated left to right, so the adapter is obtained before the connection, and
    // no result is kept, so each call gives a new use case.
    return newInstance(scopeProvider.get(), adapterProvider.get(), connectionProvider.get(), sourceProvider.get(), repositoryProvider.get());
  }

  public static BasePrintUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<BluetoothAdapter> adapterProvider,
      Provider<BluetoothPrinterConnection> connectionProvider,
      Provider<PrintQueueDataSource> sourceProvider,
      Provider<SettingsRepository> repositoryProvider) {
    return new BasePrintUseCaseFactory(scopeProvider, adapterProvider, connectionProvider, sourceProvider, repositoryProvider);
  }

  /**
   * Lets callers build the use case straight from ready values, without going through any
   * provider.
   */
  public static BasePrintUseCase newInstance(CoroutineDispatcher scope, BluetoothAdapter adapter,
      BluetoothPrinterConnection connection, PrintQueueDataSource source,
      SettingsRepository repository) {
    return new BasePrintUseCase(scope, adapter, connection, source, repository);
  }
}
