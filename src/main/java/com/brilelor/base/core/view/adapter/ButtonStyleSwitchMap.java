/*
 * Maps each ButtonItem.ButtonStyle constant to a fixed case number, so a switch can branch on the
 * table entry rather than on the raw ordinal. The table is filled once, when the class is first
 * initialized.
 */
package com.brilelor.base.core.view.adapter;

// Ordinal lookup table for switches over ButtonItem.ButtonStyle
public final class ButtonStyleSwitchMap {
  /**
   * Sized from values(), so every constant has a slot, and a constant not set in the static block
   * keeps the default 0.
   */
  public static final int[] $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle = new int[ButtonItem.ButtonStyle.values().length];

  static {
    // Numbers run 1 to 6 in the listed order. For example, the slot at TERTIARY's ordinal holds 5,
    // whatever position TERTIARY has in the enum.
    $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle[ButtonItem.ButtonStyle.PRIMARY.ordinal()] = 1;
    $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle[ButtonItem.ButtonStyle.PRIMARY_LARGE.ordinal()] = 2;
    $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle[ButtonItem.ButtonStyle.SECONDARY.ordinal()] = 3;
    $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle[ButtonItem.ButtonStyle.SECONDARY_LARGE.ordinal()] = 4;
    $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle[ButtonItem.ButtonStyle.TERTIARY.ordinal()] = 5;
    $SwitchMap$com$orderun$base$core$view$adapter$ButtonAdapter$ButtonStyle[ButtonItem.ButtonStyle.TERTIARY_DESTRUCTIVE.ordinal()] = 6;
  }
}
