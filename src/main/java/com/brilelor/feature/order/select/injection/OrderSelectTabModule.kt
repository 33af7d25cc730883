/*
 * Dagger module for the order select tab fragment that supplies a basket view model and values
 * read from the fragment's arguments, each of which must be present at injection time.
 */
package com.brilelor.feature.order.select.injection

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.select.view.OrderSelectTabFragment
import com.brilelor.feature.order.select.viewmodel.BasketViewModel
import dagger.Module
import dagger.Provides

@Module
class OrderSelectTabModule {
    @Provides
    fun provideBasketViewModel(
        fragment: OrderSelectTabFragment,
        factory: BasketViewModel.Factory,
    ): BasketViewModel {
        // Scoped to the fragment's view model store, so one instance is shared while that store
        // lives.
        return ViewModelProvider(fragment, factory).get(BasketViewModel::class.java)
    }

    @Provides
    fun provideOrder(fragment: OrderSelectTabFragment): Order {
        return fragment.arguments?.getParcelable("arg_order") ?: throw NullPointerException()
    }

    @Provides
    fun provideOrderSelectMode(
        fragment: OrderSelectTabFragment,
    ): OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder {
        return fragment
            .arguments
            ?.getSerializable("arg_order_select_mode")
                // A missing key or a value of another type makes the safe cast give null, which
                // ends in NullPointerException.
                as? OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder
            ?: throw NullPointerException()
    }
}
