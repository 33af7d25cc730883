/*
 * Dagger factory that wraps an IntegrationsFirestore into an IntegrationsFirestoreRepository,
 * either from a provider in get or directly in newIntegrationsFirestoreRepository.
 */
package com.brilelor.library.integrations.repository;

import com.brilelor.library.integrations.datasource.firestore.IntegrationsFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationsFirestoreRepositoryFactory implements Factory<IntegrationsFirestoreRepository> {
  private final Provider<IntegrationsFirestore> firestoreProvider;

  public IntegrationsFirestoreRepositoryFactory(Provider<IntegrationsFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  /**
   * Resolves the provider again on each call and returns a new repository, so this factory itself
   * never hands out the same repository twice.
   */
  @Override
  public IntegrationsFirestoreRepository get() {
    return new IntegrationsFirestoreRepository(firestoreProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static IntegrationsFirestoreRepositoryFactory create(
      Provider<IntegrationsFirestore> firestoreProvider) {
    return new IntegrationsFirestoreRepositoryFactory(firestoreProvider);
  }

  public static IntegrationsFirestoreRepository newIntegrationsFirestoreRepository(
      IntegrationsFirestore firestore) {
    return new IntegrationsFirestoreRepository(firestore);
  }
}
