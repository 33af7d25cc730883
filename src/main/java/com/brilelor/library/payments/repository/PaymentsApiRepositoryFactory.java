/*
 * Builds PaymentsApiRepository around a RefundApi, resolving the provider in get and passing the
 * result to newInstance, which calls the constructor.
 */
package com.brilelor.library.payments.repository;

import app.payments.api.RefundApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsApiRepositoryFactory implements Factory<PaymentsApiRepository> {
  private final Provider<RefundApi> apiServiceProvider;

  public PaymentsApiRepositoryFactory(Provider<RefundApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static PaymentsApiRepositoryFactory create(Provider<RefundApi> apiServiceProvider) {
    return new PaymentsApiRepositoryFactory(apiServiceProvider);
  }

  public static PaymentsApiRepository newInstance(RefundApi apiService) {
    return new PaymentsApiRepository(apiService);
  }

  @Override
  public PaymentsApiRepository get() {
    // A new repository is built on every get call, and the RefundApi it wraps is whatever the
    // provider returns at that moment.
    return newInstance(apiServiceProvider.get());
  }
}
