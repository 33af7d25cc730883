/*
 * Builds AuthManager objects for Dagger by pairing a FirebaseAuth provider with the AuthManager
 * constructor. get() asks the provider for a FirebaseAuth on each call and passes it to
 * newInstance, so this factory never holds an AuthManager itself.
 */
package com.brilelor.base.core.datasource.auth;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<AuthManager> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public AuthManagerFactory(Provider<FirebaseAuth> paramFirebaseAuthProvider) {
    this.firebaseAuthProvider = paramFirebaseAuthProvider;
  }

  public static AuthManagerFactory create(Provider<FirebaseAuth> paramFirebaseAuthProvider) {
    return new AuthManagerFactory(paramFirebaseAuthProvider);
  }

  public static AuthManager newInstance(FirebaseAuth paramFirebaseAuth) {
    return new AuthManager(paramFirebaseAuth);
  }

  @Override
  public AuthManager get() {
    return newInstance(this.firebaseAuthProvider.get());
  }
}
