package com.brilelor.library.integrations.datasource.firestore;

import com.google.firebase.firestore.m_2;
import com.brilelor.base.core.datasource.auth.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationsFirestoreFactory implements Factory<IntegrationsFirestore> {
  private final Provider<m_2> firestoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  public IntegrationsFirestoreFactory(
      Provider<m_2> firestoreProvider,
      Provider<AuthManager> authManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public IntegrationsFirestore get() {
    // Each call builds a new instance and pulls both dependencies fresh from their providers.
    return new IntegrationsFirestore(firestoreProvider.get(), authManagerProvider.get());
  }

  public static IntegrationsFirestoreFactory create(
      Provider<m_2> firestoreProvider,
      Provider<AuthManager> authManagerProvider) {
    return new IntegrationsFirestoreFactory(firestoreProvider, authManagerProvider);
  }

  /**
   * Builds an instance directly from resolved dependencies, without going through providers.
   */
  public static IntegrationsFirestore newIntegrationsFirestore(
      m_2 firestore, AuthManager authManager) {
    return new IntegrationsFirestore(firestore, authManager);
  }
}
