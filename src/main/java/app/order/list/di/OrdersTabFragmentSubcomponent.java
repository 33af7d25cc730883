/*
 * Declares the injector type for OrdersTabFragment, whose nested factory builds one from a
 * fragment instance.
 */
package app.order.list.di;

import com.brilelor.feature.order.list.view.OrdersTabFragment;
import dagger.android.AndroidInjector;

public interface OrdersTabFragmentSubcomponent extends AndroidInjector<OrdersTabFragment> {
    interface Builder extends AndroidInjector.Factory<OrdersTabFragment> { }
}
