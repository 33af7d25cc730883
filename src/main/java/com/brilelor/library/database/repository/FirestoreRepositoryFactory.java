/*
 * Dagger factory that wraps a DatabaseFirestore into a FirestoreRepository, via a provider in get
 * or directly in newFirestoreRepository.
 */
package com.brilelor.library.database.repository;

import com.brilelor.library.database.datasource.firestore.DatabaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreRepositoryFactory implements Factory<FirestoreRepository> {
  private final Provider<DatabaseFirestore> firestoreProvider;

  public FirestoreRepositoryFactory(Provider<DatabaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  /**
   * Each call resolves the provider again and returns a new FirestoreRepository. Whether the
   * DatabaseFirestore is reused depends on that provider.
   */
  @Override
  public FirestoreRepository get() {
    return new FirestoreRepository(firestoreProvider.get());
  }

  public static FirestoreRepositoryFactory create(
      Provider<DatabaseFirestore> firestoreProvider) {
    return new FirestoreRepositoryFactory(firestoreProvider);
  }

  public static FirestoreRepository newFirestoreRepository(DatabaseFirestore firestore) {
    return new FirestoreRepository(firestore);
  }
}
