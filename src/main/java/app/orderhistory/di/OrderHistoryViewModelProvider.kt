/*
 * Gets the order history view model scoped to the fragment; the factory creates it only when the
 * fragment does not hold one yet.
 */
package app.orderhistory.di

import androidx.lifecycle.ViewModelProvider
import com.brilelor.feature.order.history.view.OrderHistoryFragment
import com.brilelor.feature.order.history.viewmodel.OrderHistoryViewModel

class OrderHistoryViewModelProvider() {
    fun provideViewModel(fragment: OrderHistoryFragment, factory: OrderHistoryViewModel.Factory) = ViewModelProvider(fragment, factory)[OrderHistoryViewModel::class.java]
}
