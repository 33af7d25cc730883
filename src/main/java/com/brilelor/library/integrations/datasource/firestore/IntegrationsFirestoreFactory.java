/*
 * Dagger factory that creates IntegrationsFirestore from a FirebaseFirestore and an AuthManager,
 * through providers in get or directly in newIntegrationsFirestore.
 */
package com.brilelor.library.integrations.datasource.firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brilelor.base.core.datasource.auth.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationsFirestoreFactory implements Factory<IntegrationsFirestore> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  public IntegrationsFirestoreFactory(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthManager> authManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Produces a new IntegrationsFirestore per call, resolving the Firestore provider before the
   * AuthManager provider to match the constructor's parameter order.
   */
  @Override
  public IntegrationsFirestore get() {
    return new IntegrationsFirestore(firestoreProvider.get(), authManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static IntegrationsFirestoreFactory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthManager> authManagerProvider) {
    return new IntegrationsFirestoreFactory(firestoreProvider, authManagerProvider);
  }

  /**
   * Direct path for callers that already hold both instances.
   */
  public static IntegrationsFirestore newIntegrationsFirestore(
      FirebaseFirestore firestore, AuthManager authManager) {
    return new IntegrationsFirestore(firestore, authManager);
  }
}
