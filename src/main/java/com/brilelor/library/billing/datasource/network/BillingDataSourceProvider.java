package com.brilelor.library.billing.datasource.network;

import com.google.firebase.functions.g_2;

import dagger.internal.Factory;

/**
 * Creates a BillingDataSource from the billing client and the g_2 instance. A new data source is
 * made on every get() call.
 */
public final class BillingDataSourceProvider implements Factory<BillingDataSource> {
  private final javax.inject.Provider<com.android.billingclient.api.BillingClient> billingClientProvider;

  private final javax.inject.Provider<g_2> firebaseFunctionsProvider;

  public BillingDataSourceProvider(
      javax.inject.Provider<com.android.billingclient.api.BillingClient> billingClientProvider,
      javax.inject.Provider<g_2> firebaseFunctionsProvider) {
    this.billingClientProvider = billingClientProvider;
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
  }

  public static BillingDataSourceProvider create(
      javax.inject.Provider<com.android.billingclient.api.BillingClient> billingClientProvider,
      javax.inject.Provider<g_2> firebaseFunctionsProvider) {
    return new BillingDataSourceProvider(billingClientProvider, firebaseFunctionsProvider);
  }

  /**
   * The billing client comes first, to match the BillingDataSource constructor.
   */
  public static BillingDataSource newInstance(com.android.billingclient.api.BillingClient billingClient,
      g_2 firebaseFunctions) {
    return new BillingDataSource(billingClient, firebaseFunctions);
  }

  @Override
  public BillingDataSource get() {
    return newInstance(billingClientProvider.get(), firebaseFunctionsProvider.get());
  }
}
