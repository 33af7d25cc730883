/*
 * Holds two ordinal-indexed tables that let switches over SyncStatus and the payment type use
 * fixed case numbers, independent of the order in which the enums declare their constants.
 */
package com.brilelor.feature.order.select.view;

import app.base.state.SyncStatus;
import com.brilelor.base.core.view.model.Settings;

// Ordinal lookup tables used by enum switches
public final class SwitchMaps {
    /**
     * Only SYNCED and ERROR get case numbers, 1 and 2. Every other SyncStatus reads 0, which
     * matches no listed case.
     */
    public static final int[] $SwitchMap$app$core$base$data$sync$state$SyncStatus;
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType;

    static {
        $SwitchMap$app$core$base$data$sync$state$SyncStatus = new int[SyncStatus.values().length];
        $SwitchMap$app$core$base$data$sync$state$SyncStatus[SyncStatus.SYNCED.ordinal()] = 1;
        $SwitchMap$app$core$base$data$sync$state$SyncStatus[SyncStatus.ERROR.ordinal()] = 2;

        // Sizing by values().length keeps the ordinals of constants added later in range. CASH,
        // CARD and OTHER map to 1, 2 and 3.
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType = new int[Settings.BusinessSettings.PaymentType.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType[Settings.BusinessSettings.PaymentType.CASH.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType[Settings.BusinessSettings.PaymentType.CARD.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Settings$BusinessSettings$PaymentType[Settings.BusinessSettings.PaymentType.OTHER.ordinal()] = 3;
    }
}
