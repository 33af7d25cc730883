/*
 * Builds an OrderHistoryViewModel on each get() call. It reads the current fragment and ViewModel
 * factory from their providers and passes them, with the stored module, to the module's
 * provideViewModel. The static create and provide methods let the same steps run without holding
 * an instance.
 */
package app.orderhistory.di;

import com.brilelor.feature.order.history.view.OrderHistoryFragment;
import com.brilelor.feature.order.history.viewmodel.OrderHistoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderHistoryViewModelFactory implements Factory<OrderHistoryViewModel> {
    private final OrderHistoryViewModelProvider module;

    private final Provider<OrderHistoryFragment> fragment;

    private final Provider<OrderHistoryViewModel.Factory> factory;

    public OrderHistoryViewModelFactory(OrderHistoryViewModelProvider module,
                                        Provider<OrderHistoryFragment> fragment, Provider<OrderHistoryViewModel.Factory> factory) {
        this.module = module;
        this.fragment = fragment;
        this.factory = factory;
    }

    @Override
    public OrderHistoryViewModel get() {
        // Both providers are queried on every call and nothing is cached here, so whether
        // instances are reused depends on how those providers are scoped.
        return provideOrderHistoryViewModel(module, fragment.get(), factory.get());
    }

    public static OrderHistoryViewModelFactory create(OrderHistoryViewModelProvider module,
                                                 Provider<OrderHistoryFragment> fragment, Provider<OrderHistoryViewModel.Factory> factory) {
        return new OrderHistoryViewModelFactory(module, fragment, factory);
    }

    public static OrderHistoryViewModel provideOrderHistoryViewModel(OrderHistoryViewModelProvider module,
                                                                         OrderHistoryFragment fragment, OrderHistoryViewModel.Factory factory) {
        // A null result from the module fails right away with a NullPointerException carrying this
        // message, instead of reaching the caller.
        return Preconditions.checkNotNull(module.provideViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
