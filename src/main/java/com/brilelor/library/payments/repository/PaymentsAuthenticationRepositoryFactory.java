/*
 * Builds PaymentsAuthenticationRepository from a TokenApi and a PaymentsFunctions instance. create
 * wraps the two providers in a factory; get resolves them and passes the values to newInstance,
 * which calls the repository constructor.
 */
package com.brilelor.library.payments.repository;

import app.payments.api.TokenApi;

import com.brilelor.library.payments.datasource.function.PaymentsFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsAuthenticationRepositoryFactory implements Factory<PaymentsAuthenticationRepository> {
  private final Provider<TokenApi> authenticationServiceProvider;

  private final Provider<PaymentsFunctions> paymentsFunctionsProvider;

  public PaymentsAuthenticationRepositoryFactory(
      Provider<TokenApi> authenticationServiceProvider,
      Provider<PaymentsFunctions> paymentsFunctionsProvider) {
    // Only the providers are kept here; nothing is resolved until get runs.
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.paymentsFunctionsProvider = paymentsFunctionsProvider;
  }

  public static PaymentsAuthenticationRepositoryFactory create(
      Provider<TokenApi> authenticationServiceProvider,
      Provider<PaymentsFunctions> paymentsFunctionsProvider) {
    return new PaymentsAuthenticationRepositoryFactory(authenticationServiceProvider, paymentsFunctionsProvider);
  }

  public static PaymentsAuthenticationRepository newInstance(TokenApi authenticationService,
      PaymentsFunctions paymentsFunctions) {
    return new PaymentsAuthenticationRepository(authenticationService, paymentsFunctions);
  }

  @Override
  public PaymentsAuthenticationRepository get() {
    // The TokenApi comes first and PaymentsFunctions second, matching the constructor's parameter
    // order; each call yields a new repository.
    return newInstance(authenticationServiceProvider.get(), paymentsFunctionsProvider.get());
  }
}
