/*
 * Builds UploadMenuUseCase objects for Dagger from four providers: a CoroutineDispatcher,
 * SyncPreferences, a MenuDatabaseRepository and a FirestoreRepository. Construction and create
 * only keep the providers. get resolves all four per call, in that order, and passes them to
 * newInstance. newInstance hands them to the use case constructor in the same order and can also
 * be used directly with resolved objects.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.FirestoreRepository;
import com.brilelor.library.database.repository.MenuDatabaseRepository;
import com.brilelor.library.settings.datasource.preference.SyncPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadMenuUseCaseProvider implements Factory<UploadMenuUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  private final Provider<FirestoreRepository> firestoreRepositoryProvider;

  public UploadMenuUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
    this.firestoreRepositoryProvider = firestoreRepositoryProvider;
  }

  /**
   * Each call constructs a new UploadMenuUseCase; nothing is cached. Dependencies are requested
   * left to right, so a failing provider stops the call before any later provider is asked.
   */
  @Override
  public UploadMenuUseCase get() {
    return newInstance(coroutineScopeProvider.get(), syncPreferencesProvider.get(), menuDatabaseRepositoryProvider.get(), firestoreRepositoryProvider.get());
  }

  public static UploadMenuUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider) {
    return new UploadMenuUseCaseProvider(coroutineScopeProvider, syncPreferencesProvider, menuDatabaseRepositoryProvider, firestoreRepositoryProvider);
  }

  /**
   * Here the menu database repository precedes the Firestore repository, which is the reverse of
   * SyncMenuUseCaseProvider. Keep this order in line with the UploadMenuUseCase constructor.
   * Swapping the two repositories would not compile, because their types differ.
   */
  public static UploadMenuUseCase newInstance(CoroutineDispatcher coroutineScope,
      SyncPreferences syncPreferences, MenuDatabaseRepository menuDatabaseRepository,
      FirestoreRepository firestoreRepository) {
    return new UploadMenuUseCase(coroutineScope, syncPreferences, menuDatabaseRepository, firestoreRepository);
  }
}
