/*
 * Stores an OrderHistoryViewModel in an OrderHistoryFragment's viewModel field, replacing any
 * earlier value without checks.
 */
package com.brilelor.feature.order.history.view;

import com.brilelor.feature.order.history.viewmodel.OrderHistoryViewModel;

public final class OrderHistoryFragmentInjector {
    public static void setViewModel(OrderHistoryFragment instance, OrderHistoryViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
