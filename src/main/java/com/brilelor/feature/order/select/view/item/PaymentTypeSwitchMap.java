/*
 * Gives the payment type switches in the item view package a table from each PaymentType ordinal
 * to a case number.
 */
package com.brilelor.feature.order.select.view.item;

import com.brilelor.base.core.view.model.Settings;

// Ordinal lookup table used by switches over the payment type
public final class PaymentTypeSwitchMap {
    /**
     * This has the same layout as the payment table in SwitchMaps: CASH is 1, CARD is 2, OTHER is
     * 3, and any other constant is 0.
     */
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType;

    static {
        // Sizing by values().length keeps constants added later inside the array.
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType = new int[Settings.BusinessSettings.PaymentType.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType[Settings.BusinessSettings.PaymentType.CASH.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType[Settings.BusinessSettings.PaymentType.CARD.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType[Settings.BusinessSettings.PaymentType.OTHER.ordinal()] = 3;
    }
}
