/*
 * Builds SyncOrdersUseCase instances that combine a CoroutineDispatcher with sync preferences, the
 * Firestore repository and the local orders repository. The four providers are stored at
 * construction and resolved only inside get(). get() hands the results to newInstance() and so to
 * the use case constructor, and each call creates a new use case. create() does the same job as
 * the constructor for static callers.
 */
package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.FirestoreRepository;
import com.brilelor.library.database.repository.OrdersDatabaseRepository;
import com.brilelor.library.settings.datasource.preference.SyncPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements c for SyncOrdersUseCase from providers of a CoroutineDispatcher scope, sync preferences, the Firestore
 * repository and the orders repository.
 */
public final class SyncOrdersUseCaseFactory implements Factory<SyncOrdersUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<FirestoreRepository> firestoreRepositoryProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  public SyncOrdersUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<FirestoreRepository> firestoreRepositoryProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.firestoreRepositoryProvider = firestoreRepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static SyncOrdersUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<SyncPreferences> syncPreferencesProvider, Provider<FirestoreRepository> firestoreRepositoryProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new SyncOrdersUseCaseFactory(scopeProvider, syncPreferencesProvider, firestoreRepositoryProvider, ordersRepositoryProvider);
  }

  /**
   * The arguments run dispatcher, preferences, Firestore repository, orders repository.
   * FirestoreRepository and OrdersDatabaseRepository are distinct types, so a call that swaps them
   * does not compile.
   */
  public static SyncOrdersUseCase newInstance(CoroutineDispatcher scope, SyncPreferences syncPreferences,
      FirestoreRepository firestoreRepository, OrdersDatabaseRepository ordersRepository) {
    return new SyncOrdersUseCase(scope, syncPreferences, firestoreRepository, ordersRepository);
  }

  @Override
  public SyncOrdersUseCase get() {
    // Providers are asked in declaration order: scope, then preferences, then Firestore, then
    // orders. An exception from one leaves the later providers uncalled.
    return newInstance(scopeProvider.get(), syncPreferencesProvider.get(), firestoreRepositoryProvider.get(), ordersRepositoryProvider.get());
  }
}
