/*
 * Assigns an InsightsViewModel to an InsightsTabFragment's viewModel field, replacing any earlier
 * value without checking for null.
 */
package com.brilelor.feature.insights.view;

import com.brilelor.feature.insights.viewmodel.InsightsViewModel;

public final class InsightsTabFragmentInjector {
  public static final void injectViewModel(InsightsTabFragment paramInsightsTabFragment, InsightsViewModel paramInsightsViewModel) {
    paramInsightsTabFragment.viewModel = paramInsightsViewModel;
  }
}
