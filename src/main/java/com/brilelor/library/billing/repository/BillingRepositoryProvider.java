/*
 * Builds a BillingRepository around a BillingDataSource. get() draws a data source from its
 * provider and passes it to newInstance, so a new repository is made on each call, sharing a data
 * source only if the provider returns the same one.
 */
package com.brilelor.library.billing.repository;

import com.brilelor.library.billing.datasource.network.BillingDataSource;

import dagger.internal.Factory;

public final class BillingRepositoryProvider implements Factory<BillingRepository> {
  private final javax.inject.Provider<BillingDataSource> dataSourceProvider;

  public BillingRepositoryProvider(javax.inject.Provider<BillingDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static BillingRepositoryProvider create(
      javax.inject.Provider<BillingDataSource> dataSourceProvider) {
    return new BillingRepositoryProvider(dataSourceProvider);
  }

  public static BillingRepository newInstance(BillingDataSource dataSource) {
    return new BillingRepository(dataSource);
  }

  @Override
  public BillingRepository get() {
    return newInstance(dataSourceProvider.get());
  }
}
