/*
 * Dagger factory that combines a Database and a DatabaseFirestore into a MenuDatabaseRepository,
 * with a provider-based get and a direct newMenuDatabaseRepository path.
 */
package com.brilelor.library.database.repository;

import com.brilelor.library.database.datasource.database.Database;
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuDatabaseRepositoryFactory implements Factory<MenuDatabaseRepository> {
  private final Provider<Database> databaseProvider;

  private final Provider<DatabaseFirestore> firestoreProvider;

  public MenuDatabaseRepositoryFactory(
      Provider<Database> databaseProvider,
      Provider<DatabaseFirestore> firestoreProvider) {
    this.databaseProvider = databaseProvider;
    this.firestoreProvider = firestoreProvider;
  }

  /**
   * Resolves the Database provider before the Firestore one and constructs a new repository on
   * every call. The constructor takes the two in that same order.
   */
  @Override
  public MenuDatabaseRepository get() {
    return new MenuDatabaseRepository(databaseProvider.get(), firestoreProvider.get());
  }

  public static MenuDatabaseRepositoryFactory create(
      Provider<Database> databaseProvider,
      Provider<DatabaseFirestore> firestoreProvider) {
    return new MenuDatabaseRepositoryFactory(databaseProvider, firestoreProvider);
  }

  /**
   * Direct construction for callers that already hold both instances.
   */
  public static MenuDatabaseRepository newMenuDatabaseRepository(
      Database database, DatabaseFirestore firestore) {
    return new MenuDatabaseRepository(database, firestore);
  }
}
