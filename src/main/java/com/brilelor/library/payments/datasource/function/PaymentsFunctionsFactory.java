package com.brilelor.library.payments.datasource.function;

import com.google.firebase.functions.g_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentsFunctions on each get(); it keeps no instance itself, so any sharing depends on
 * the scope set where this factory is bound.
 */
public final class PaymentsFunctionsFactory implements Factory<PaymentsFunctions> {
  private final Provider<g_2> firebaseFunctionsProvider;

  public PaymentsFunctionsFactory(
      Provider<g_2> firebaseFunctionsProvider) {
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
  }

  public static PaymentsFunctionsFactory create(
      Provider<g_2> firebaseFunctionsProvider) {
    return new PaymentsFunctionsFactory(firebaseFunctionsProvider);
  }

  public static PaymentsFunctions newInstance(
      g_2 firebaseFunctions) {
    return new PaymentsFunctions(firebaseFunctions);
  }

  @Override
  public PaymentsFunctions get() {
    // The provider is resolved on every call, so each PaymentsFunctions gets whatever g_2 instance
    // the graph supplies at that moment.
    return newInstance(firebaseFunctionsProvider.get());
  }
}
