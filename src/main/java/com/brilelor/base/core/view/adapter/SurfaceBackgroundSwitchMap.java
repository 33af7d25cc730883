package com.brilelor.base.core.view.adapter;

// Ordinal lookup table for switches over SpaceItem.SpaceStyle
public final class SurfaceBackgroundSwitchMap {
  /**
   * Sized from values(), so a newly added SpaceStyle gets a slot that reads 0 and goes to the
   * default branch.
   */
  public static final int[] $SwitchMap$com$orderun$base$core$view$adapter$SurfaceAdapter$SurfaceType = new int[SpaceItem.SpaceStyle.values().length];

  static {
    // SURFACE reads 1 and BACKGROUND reads 2; 0 is left meaning unmapped.
    $SwitchMap$com$orderun$base$core$view$adapter$SurfaceAdapter$SurfaceType[SpaceItem.SpaceStyle.SURFACE.ordinal()] = 1;
    $SwitchMap$com$orderun$base$core$view$adapter$SurfaceAdapter$SurfaceType[SpaceItem.SpaceStyle.BACKGROUND.ordinal()] = 2;
  }
}
