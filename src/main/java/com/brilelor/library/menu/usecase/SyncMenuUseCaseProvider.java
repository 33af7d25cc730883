/*
 * Builds SyncMenuUseCase objects for Dagger from four providers: a CoroutineDispatcher,
 * SyncPreferences, a FirestoreRepository and a MenuDatabaseRepository. The constructor and create
 * store the providers untouched. get resolves all four on each call, in that order, and forwards
 * them to newInstance. newInstance passes them to the use case constructor in the same positional
 * order and can also be called directly with resolved objects.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.FirestoreRepository;
import com.brilelor.library.database.repository.MenuDatabaseRepository;
import com.brilelor.library.settings.datasource.preference.SyncPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncMenuUseCaseProvider implements Factory<SyncMenuUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<FirestoreRepository> firestoreRepositoryProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public SyncMenuUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.firestoreRepositoryProvider = firestoreRepositoryProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * A new SyncMenuUseCase is returned every time, since nothing here remembers an earlier result.
   * If one provider throws, the providers after it are not requested.
   */
  @Override
  public SyncMenuUseCase get() {
    return newInstance(coroutineScopeProvider.get(), syncPreferencesProvider.get(), firestoreRepositoryProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static SyncMenuUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new SyncMenuUseCaseProvider(coroutineScopeProvider, syncPreferencesProvider, firestoreRepositoryProvider, menuDatabaseRepositoryProvider);
  }

  /**
   * The Firestore repository comes before the menu database repository here, which is the reverse
   * of UploadMenuUseCaseProvider. Argument lists copied between the two must therefore be
   * reordered. Because the types differ, a mismatch fails to compile rather than failing at run
   * time.
   */
  public static SyncMenuUseCase newInstance(CoroutineDispatcher coroutineScope,
      SyncPreferences syncPreferences, FirestoreRepository firestoreRepository,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new SyncMenuUseCase(coroutineScope, syncPreferences, firestoreRepository, menuDatabaseRepository);
  }
}
