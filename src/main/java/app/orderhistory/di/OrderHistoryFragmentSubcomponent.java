/*
 * Declares a Dagger Android injector for OrderHistoryFragment, with a nested factory for building
 * it.
 */
package app.orderhistory.di;

import com.brilelor.feature.order.history.view.OrderHistoryFragment;
import dagger.android.AndroidInjector;

public interface OrderHistoryFragmentSubcomponent extends AndroidInjector<OrderHistoryFragment>{
    interface Builder extends AndroidInjector.Factory<OrderHistoryFragment> {}

}
