/*
 * Supplies a TransactionViewModel for a PaymentFragment. get() pulls a fragment and a
 * TransactionViewModel.Factory from its two providers and passes both, with the stored
 * PaymentModule, to provideTransactionViewModel, so every get() call asks the module again rather
 * than reusing an earlier result.
 */
package com.brilelor.feature.payments.injection;

import com.brilelor.feature.payments.view.PaymentFragment;
import com.brilelor.feature.payments.viewmodel.TransactionViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionViewModelProvider implements dagger.internal.Factory<TransactionViewModel> {
  private final PaymentModule module;

  private final Provider<PaymentFragment> fragmentProvider;

  /**
   * Supplies the factory the module uses to build the view model; it is fetched on each get()
   * call, after the fragment.
   */
  private final Provider<TransactionViewModel.Factory> factoryProvider;

  public TransactionViewModelProvider(PaymentModule module,
      Provider<PaymentFragment> fragmentProvider,
      Provider<TransactionViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  public static TransactionViewModelProvider create(PaymentModule module,
      Provider<PaymentFragment> fragmentProvider,
      Provider<TransactionViewModel.Factory> factoryProvider) {
    return new TransactionViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  /**
   * The module creates the view model from the fragment and factory. The result is checked with
   * Preconditions.checkNotNull in the same way as the order providers before it is returned.
   */
  public static TransactionViewModel provideTransactionViewModel(PaymentModule instance,
      PaymentFragment fragment, TransactionViewModel.Factory factory) {
    TransactionViewModel transactionViewModel = instance.createTransactionViewModel(fragment, factory);
    Preconditions.checkNotNull(transactionViewModel, "Cannot return null from a non-@Nullable @Provides method");
    return transactionViewModel;
  }

  @Override
  public TransactionViewModel get() {
    // Arguments are evaluated left to right, so fragmentProvider.get() runs before
    // factoryProvider.get().
    return provideTransactionViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }
}
