/*
 * Gives SyncStatus.ERROR the case number 1, while every other SyncStatus constant reads the array
 * default 0.
 */
package com.brilelor.base.core.view.adapter;

import app.base.state.SyncStatus;

// Ordinal lookup table for switches over Status
public final class ErrorStatusSwitchMap {
  public static final int[] $SwitchMap$app$common$base$core$state$model$Status = new int[SyncStatus.values().length];

  static {
    $SwitchMap$app$common$base$core$state$model$Status[SyncStatus.ERROR.ordinal()] = 1;
  }
}
