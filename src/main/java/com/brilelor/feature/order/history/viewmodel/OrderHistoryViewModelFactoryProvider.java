/*
 * Turns a LoadDoneOrdersUseCase provider into a new OrderHistoryViewModel.Factory each time get is
 * called. The constructor and create only keep the provider, while newInstance builds the factory
 * straight from a use case already in hand.
 */
package com.brilelor.feature.order.history.viewmodel;

import com.brilelor.library.order.usecase.LoadDoneOrdersUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderHistoryViewModelFactoryProvider implements Factory<OrderHistoryViewModel.Factory> {
    private final Provider<LoadDoneOrdersUseCase> loadDoneOrdersUseCaseProvider;

    public OrderHistoryViewModelFactoryProvider(Provider<LoadDoneOrdersUseCase> loadDoneOrdersUseCaseProvider) {
        this.loadDoneOrdersUseCaseProvider = loadDoneOrdersUseCaseProvider;
    }

    public static OrderHistoryViewModelFactoryProvider create(Provider<LoadDoneOrdersUseCase> loadDoneOrdersUseCaseProvider) {
        return new OrderHistoryViewModelFactoryProvider(loadDoneOrdersUseCaseProvider);
    }

    public static OrderHistoryViewModel.Factory newInstance(LoadDoneOrdersUseCase loadDoneOrdersUseCase) {
        return new OrderHistoryViewModel.Factory(loadDoneOrdersUseCase);
    }

    @Override
    public OrderHistoryViewModel.Factory get() {
        // The use case is fetched anew on every call, so whether two factories share one instance
        // depends on how that provider is scoped.
        return newInstance(this.loadDoneOrdersUseCaseProvider.get());
    }
}
