package com.brilelor.base.core.view.adapter;

import app.common.base.core.state.model.Status;

// Ordinal lookup table for switches over Status
public final class ErrorStatusSwitchMap {
  /**
   * Only ERROR is mapped, to 1. Every other Status reads 0 and takes the default branch.
   */
  public static final int[] $SwitchMap$app$common$base$core$state$model$Status = new int[Status.values().length];

  static {
    $SwitchMap$app$common$base$core$state$model$Status[Status.ERROR.ordinal()] = 1;
  }
}
