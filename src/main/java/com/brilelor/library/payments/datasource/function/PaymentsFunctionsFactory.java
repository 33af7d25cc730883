package com.brilelor.library.payments.datasource.function;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentsFunctions on each get(); it keeps no instance itself, so any sharing depends on
 * the scope set where this factory is bound.
 */
public final class PaymentsFunctionsFactory implements Factory<PaymentsFunctions> {
  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  public PaymentsFunctionsFactory(
      Provider<FirebaseFunctions> firebaseFunctionsProvider) {
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
  }

  public static PaymentsFunctionsFactory create(
      Provider<FirebaseFunctions> firebaseFunctionsProvider) {
    return new PaymentsFunctionsFactory(firebaseFunctionsProvider);
  }

  public static PaymentsFunctions newInstance(
      FirebaseFunctions firebaseFunctions) {
    return new PaymentsFunctions(firebaseFunctions);
  }

  @Override
  public PaymentsFunctions get() {
    // The provider is resolved on every call, so each PaymentsFunctions gets whatever FirebaseFunctions instance
    // the graph supplies at that moment.
    return newInstance(firebaseFunctionsProvider.get());
  }
}
