/*
 * Constructs a new UpdateOrderUseCase on every get(). Besides repositories, the order use case is
 * handed the menu upload use case and both view model objects. The constructor and create() only
 * keep the providers. Resolution happens in get(), which forwards the results unchanged through
 * newInstance(). So obtaining this use case also runs whatever the menu and printer view model
 * providers do to produce their objects.
 */
package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;
import com.brilelor.library.database.repository.OrdersDatabaseRepository;
import com.brilelor.library.menu.usecase.UploadMenuUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements c for UpdateOrderUseCase, which takes six dependencies: a CoroutineDispatcher scope, two database
 * repositories, the upload use case, and the menu and printer view models.
 */
public final class UpdateOrderUseCaseFactory implements Factory<UpdateOrderUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  /**
   * UploadMenuUseCase is the same type that MenuViewModelFactoryProvider passes into
   * MenuViewModel.Factory; whether both receive one shared instance depends on how this provider
   * is bound.
   */
  private final Provider<UploadMenuUseCase> uploadMenuUseCaseProvider;

  private final Provider<MenuViewModel> menuViewModelProvider;

  private final Provider<PrinterViewModel> printerViewModelProvider;

  public UpdateOrderUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider,
      Provider<UploadMenuUseCase> uploadMenuUseCaseProvider, Provider<MenuViewModel> menuViewModelProvider,
      Provider<PrinterViewModel> printerViewModelProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
    this.uploadMenuUseCaseProvider = uploadMenuUseCaseProvider;
    this.menuViewModelProvider = menuViewModelProvider;
    this.printerViewModelProvider = printerViewModelProvider;
  }

  public static UpdateOrderUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider,
      Provider<UploadMenuUseCase> uploadMenuUseCaseProvider, Provider<MenuViewModel> menuViewModelProvider,
      Provider<PrinterViewModel> printerViewModelProvider) {
    return new UpdateOrderUseCaseFactory(scopeProvider, ordersRepositoryProvider, menuDatabaseRepositoryProvider, uploadMenuUseCaseProvider, menuViewModelProvider, printerViewModelProvider);
  }

  /**
   * OrdersDatabaseRepository and MenuDatabaseRepository are separate types, so the compiler
   * rejects a swapped call; all six arguments flow straight into the UpdateOrderUseCase
   * constructor.
   */
  public static UpdateOrderUseCase newInstance(CoroutineDispatcher scope,
      OrdersDatabaseRepository ordersRepository,
      MenuDatabaseRepository menuDatabaseRepository, UploadMenuUseCase uploadMenuUseCase,
      MenuViewModel menuViewModel, PrinterViewModel printerViewModel) {
    return new UpdateOrderUseCase(scope, ordersRepository, menuDatabaseRepository, uploadMenuUseCase, menuViewModel, printerViewModel);
  }

  @Override
  public UpdateOrderUseCase get() {
    // Java evaluates these six get() calls left to right, so the menu view model provider runs
    // before the printer view model provider; if any one throws, the later providers are not
    // asked.
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get(), menuDatabaseRepositoryProvider.get(), uploadMenuUseCaseProvider.get(), menuViewModelProvider.get(), printerViewModelProvider.get());
  }
}
