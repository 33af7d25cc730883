/*
 * Dagger module that gives the menu item screen its view model and the values it needs from the
 * fragment's arguments bundle. Each object provider throws NullPointerException when the bundle or
 * its key is missing, so the fragment must be created with those arguments before injection.
 */
package com.brilelor.feature.order.select.injection

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.select.view.MenuItemFragment
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OrderSelectItemModule {
    @Provides
    fun provideViewModel(
        fragment: MenuItemFragment,
        factory: OrderSelectItemViewModel.Factory,
    ): OrderSelectItemViewModel {
        // The view model is kept in the fragment's store, so repeated calls return the same
        // instance while that store lives.
        return ViewModelProvider(fragment, factory).get(OrderSelectItemViewModel::class.java)
    }

    @Provides
    fun provideOrder(fragment: MenuItemFragment): Order {
        return fragment.arguments?.getParcelable("arg_order") ?: throw NullPointerException()
    }

    @Provides
    fun provideBasket(fragment: MenuItemFragment): Basket {
        return fragment.arguments?.getParcelable("arg_basket") ?: throw NullPointerException()
    }

    @Provides
    fun provideBasketItem(fragment: MenuItemFragment): Basket.BasketItem {
        return fragment.arguments?.getParcelable("arg_basket_item") ?: throw NullPointerException()
    }

    @Provides
    @Named
    fun provideIsEditMode(fragment: MenuItemFragment): Boolean {
        // A missing bundle and a missing key both yield false rather than an exception.
        return fragment.arguments?.getBoolean("arg_is_edit_mode") ?: false
    }
}
