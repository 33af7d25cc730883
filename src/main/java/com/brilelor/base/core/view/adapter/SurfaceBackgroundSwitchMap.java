package com.brilelor.base.core.view.adapter;

// Ordinal lookup table for switches over SurfaceAdapter.SurfaceType
public final class SurfaceBackgroundSwitchMap {
  /**
   * Sized from values(), so a newly added SurfaceType gets a slot that reads 0 and goes to the
   * default branch.
   */
  public static final int[] $SwitchMap$com$orderun$base$core$view$adapter$SurfaceAdapter$SurfaceType = new int[SurfaceAdapter.SurfaceType.values().length];

  static {
    // SURFACE reads 1 and BACKGROUND reads 2; 0 is left meaning unmapped.
    $SwitchMap$com$orderun$base$core$view$adapter$SurfaceAdapter$SurfaceType[SurfaceAdapter.SurfaceType.SURFACE.ordinal()] = 1;
    $SwitchMap$com$orderun$base$core$view$adapter$SurfaceAdapter$SurfaceType[SurfaceAdapter.SurfaceType.BACKGROUND.ordinal()] = 2;
  }
}
