/*
 * Builds a SettingsFirestore for Dagger from a FirebaseFirestore and an AuthManager, each from its
 * own provider. create wraps the providers, newInstance builds from ready values, and get fetches
 * both and delegates to newInstance.
 */
package com.brilelor.library.settings.datasource.firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brilelor.base.core.datasource.auth.AuthManager;

import dagger.internal.Factory;

public final class SettingsFirestoreFactory implements Factory<SettingsFirestore> {
  private final javax.inject.Provider<FirebaseFirestore> firestoreProvider;

  private final javax.inject.Provider<AuthManager> authManagerProvider;

  public SettingsFirestoreFactory(javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<AuthManager> authManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static SettingsFirestoreFactory create(javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<AuthManager> authManagerProvider) {
    return new SettingsFirestoreFactory(firestoreProvider, authManagerProvider);
  }

  public static SettingsFirestore newInstance(FirebaseFirestore firestore, AuthManager authManager) {
    return new SettingsFirestore(firestore, authManager);
  }

  @Override
  public SettingsFirestore get() {
    // Both providers are queried on every call, Firestore first, in the order the constructor
    // takes them; a new SettingsFirestore is returned each time.
    return newInstance(firestoreProvider.get(), authManagerProvider.get());
  }
}
