/*
 * Dagger factory that builds DatabaseFirestore from a FirebaseFirestore and an AuthManager, either
 * lazily through providers or directly through newDatabaseFirestore.
 */
package com.brilelor.library.database.datasource.firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brilelor.base.core.datasource.auth.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFirestoreFactory implements Factory<DatabaseFirestore> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  public DatabaseFirestoreFactory(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthManager> authManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Builds a new DatabaseFirestore on each call, asking the Firestore provider first and the
   * AuthManager provider second. This matches the constructor's firestore-then-authManager
   * parameter order.
   */
  @Override
  public DatabaseFirestore get() {
    return new DatabaseFirestore(firestoreProvider.get(), authManagerProvider.get());
  }

  public static DatabaseFirestoreFactory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthManager> authManagerProvider) {
    return new DatabaseFirestoreFactory(firestoreProvider, authManagerProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static DatabaseFirestore newDatabaseFirestore(
      FirebaseFirestore firestore, AuthManager authManager) {
    return new DatabaseFirestore(firestore, authManager);
  }
}
