/*
 * Declares the injector type for OrderListFragment, whose nested factory builds one from a
 * fragment instance.
 */
package app.order.list.di;

import com.brilelor.feature.order.list.view.OrderListFragment;
import dagger.android.AndroidInjector;

public interface OrderListFragmentSubcomponent extends AndroidInjector<OrderListFragment> {
    interface Builder extends AndroidInjector.Factory<OrderListFragment> { }
}
