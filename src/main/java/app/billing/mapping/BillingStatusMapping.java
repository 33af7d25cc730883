package app.billing.mapping;

import com.brilelor.library.billing.datasource.network.model.Subscription;

/**
 * Switch table mapping subscription status ordinals to case indices.
 */
public final class BillingStatusMapping {
    /**
     * Sized to Status.values().length, so every ordinal is a valid index. Statuses not set below
     * keep 0, which matches no case and falls to the default branch.
     */
    public static final int[] $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status = new int[Subscription.Status.values().length];

    static {
        // The table is filled from ordinal() when the class initialises, so reordering the enum
        // stays consistent. A newly added status keeps 0 until a line is added here.
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[Subscription.Status.PENDING.ordinal()] = 1;
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[Subscription.Status.PAID.ordinal()] = 2;
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[Subscription.Status.TRIAL.ordinal()] = 3;
        $SwitchMap$com$orderun$library$billing$datasource$network$model$Subscription$Status[Subscription.Status.DEFERRED.ordinal()] = 4;
    }
}
