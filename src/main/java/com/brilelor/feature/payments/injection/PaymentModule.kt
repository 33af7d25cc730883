/*
 * Supplies a PaymentFragment's dependencies: the current and original orders read from its
 * arguments under separate names, and a TransactionViewModel built with the given factory.
 */
package com.brilelor.feature.payments.injection

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.payments.view.PaymentFragment
import com.brilelor.feature.payments.viewmodel.TransactionViewModel
import javax.inject.Named

class PaymentModule {

  /**
   * Throws when the arguments are absent or hold no order under this key, so both orders must be
   * set before the fragment is created.
   */
  @Named("arg_order_updated")
  fun provideOrder(fragment: PaymentFragment) = fragment.arguments?.getParcelable<Order>("arg_order_updated") ?: throw NullPointerException()

  @Named("arg_order")
  fun provideOriginalOrder(fragment: PaymentFragment) = fragment.arguments?.getParcelable<Order>("arg_order") ?: throw NullPointerException()

  fun createTransactionViewModel(fragment: PaymentFragment, factory: TransactionViewModel.Factory): TransactionViewModel {
    return ViewModelProvider(fragment, factory)[TransactionViewModel::class.java]
  }
}
