/*
 * Dagger factory that produces OrdersDatabaseRepository from a Database and a DatabaseFirestore,
 * lazily via providers in get or directly via newOrdersDatabaseRepository.
 */
package com.brilelor.library.database.repository;

import com.brilelor.library.database.datasource.database.Database;
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersDatabaseRepositoryFactory implements Factory<OrdersDatabaseRepository> {
  private final Provider<Database> databaseProvider;

  private final Provider<DatabaseFirestore> firestoreProvider;

  public OrdersDatabaseRepositoryFactory(
      Provider<Database> databaseProvider,
      Provider<DatabaseFirestore> firestoreProvider) {
    this.databaseProvider = databaseProvider;
    this.firestoreProvider = firestoreProvider;
  }

  /**
   * Asks the Database provider first, then the Firestore provider, and constructs a new repository
   * on each call. The instances passed in are whatever those providers return, shared or not.
   */
  @Override
  public OrdersDatabaseRepository get() {
    return new OrdersDatabaseRepository(databaseProvider.get(), firestoreProvider.get());
  }

  public static OrdersDatabaseRepositoryFactory create(
      Provider<Database> databaseProvider,
      Provider<DatabaseFirestore> firestoreProvider) {
    return new OrdersDatabaseRepositoryFactory(databaseProvider, firestoreProvider);
  }

  /**
   * Skips the providers when both dependencies are already at hand.
   */
  public static OrdersDatabaseRepository newOrdersDatabaseRepository(
      Database database, DatabaseFirestore firestore) {
    return new OrdersDatabaseRepository(database, firestore);
  }
}
