/*
 * Holds four int arrays that each map Insight.Period.Scale to the same case numbers: YEARLY 1,
 * MONTHLY 2 and DAILY 3, with 0 for any other constant. Only the first array is created at its
 * declaration. The other three are final fields left unassigned there, so the static block must
 * give each of them exactly one value before the class finishes initializing. Because they are
 * distinct arrays, a switch that reads any one of them gets the same numbers, and writing into one
 * leaves the others unchanged.
 */
package com.brilelor.feature.insights.view;

import app.insights.model.Insight;

// Ordinal lookup tables for switches over InsightsFilter.Period
public final class InsightsPeriodSwitchMaps {
  public static final int[] $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period = new int[Insight.Period.Scale.values().length];
  /**
   * This blank final field and the two after it get their arrays only inside the static block
   * below.
   */
  public static final int[] $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$;
  public static final int[] $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$;
  public static final int[] $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$$;

  static {
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period[Insight.Period.Scale.YEARLY.ordinal()] = 1;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period[Insight.Period.Scale.MONTHLY.ordinal()] = 2;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period[Insight.Period.Scale.DAILY.ordinal()] = 3;
    // Each later table is allocated from values() with the same length as the first before its
    // three slots are filled, so every ordinal used as an index is in range.
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$ = new int[Insight.Period.Scale.values().length];
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$[Insight.Period.Scale.YEARLY.ordinal()] = 1;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$[Insight.Period.Scale.MONTHLY.ordinal()] = 2;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$[Insight.Period.Scale.DAILY.ordinal()] = 3;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$ = new int[Insight.Period.Scale.values().length];
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$[Insight.Period.Scale.YEARLY.ordinal()] = 1;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$[Insight.Period.Scale.MONTHLY.ordinal()] = 2;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$[Insight.Period.Scale.DAILY.ordinal()] = 3;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$$ = new int[Insight.Period.Scale.values().length];
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$$[Insight.Period.Scale.YEARLY.ordinal()] = 1;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$$[Insight.Period.Scale.MONTHLY.ordinal()] = 2;
    $SwitchMap$app$common$feature$insights$domain$model$InsightsFilter$Period$$$[Insight.Period.Scale.DAILY.ordinal()] = 3;
  }
}
