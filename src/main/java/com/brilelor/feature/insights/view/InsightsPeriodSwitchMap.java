/*
 * Translates Insight.Period.Scale constants to case numbers: YEARLY to 1, MONTHLY to 2 and DAILY
 * to 3.
 */
package com.brilelor.feature.insights.view;

import app.insights.model.Insight;

// Ordinal lookup table for switches over InsightsFilter.Period
public final class InsightsPeriodSwitchMap {
  /**
   * Sized from values(), so any other Scale constant has a slot left at 0, a value that no case
   * number uses.
   */
  public static final int[] $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period = new int[Insight.Period.Scale.values().length];

  static {
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period[Insight.Period.Scale.YEARLY.ordinal()] = 1;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period[Insight.Period.Scale.MONTHLY.ordinal()] = 2;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period[Insight.Period.Scale.DAILY.ordinal()] = 3;
  }
}
