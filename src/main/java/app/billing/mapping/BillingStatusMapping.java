/*
 * Builds a lookup array sized to the number of PurchaseResponse.PaymentState constants and maps
 * each listed state's ordinal to a small case number. PENDING, PAID, TRIAL and DEFERRED get 1 to 4
 * in that order, and any other state keeps the default 0. For example, reading at PAID.ordinal()
 * gives 2.
 */
package app.billing.mapping;

import com.brilelor.library.billing.datasource.network.purchase.PurchaseResponse;

/**
 * Switch table mapping subscription status ordinals to case indices.
 */
public final class BillingStatusMapping {
    public static final int[] $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status = new int[PurchaseResponse.PaymentState.values().length];

    static {
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[PurchaseResponse.PaymentState.PENDING.ordinal()] = 1;
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[PurchaseResponse.PaymentState.PAID.ordinal()] = 2;
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[PurchaseResponse.PaymentState.TRIAL.ordinal()] = 3;
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[PurchaseResponse.PaymentState.DEFERRED.ordinal()] = 4;
    }
}
