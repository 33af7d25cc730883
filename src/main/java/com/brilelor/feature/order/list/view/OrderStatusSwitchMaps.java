/*
 * Fills four int tables during class initialization, each indexed by Order.OrderStatus ordinal, so
 * that switches over a status can branch on small case numbers. The first two number all five
 * statuses 1 to 5. The third covers only COLLECT and DONE, and the fourth only MAKE, COLLECT and
 * DONE. Every entry not set stays 0.
 */
package com.brilelor.feature.order.list.view;

import com.brilelor.base.core.view.model.Order;

// Ordinal-to-case tables for switches over Order.OrderStatus.
public final class OrderStatusSwitchMaps {
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus = new int[Order.OrderStatus.values().length];
    /**
     * This field and the next two have no initializer; the static block assigns each exactly once,
     * which Java requires of a blank static final field.
     */
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$;
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$;
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$$;

    static {
        // Case numbers follow the listed order, not the ordinals, so DELETED gets 5 wherever it
        // sits in the enum.
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.CREATED.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.MAKE.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.COLLECT.ordinal()] = 3;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.DONE.ordinal()] = 4;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.DELETED.ordinal()] = 5;
        // Each later table is allocated just before it is filled, with the same enum-sized length
        // so that any ordinal is in range.
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$ = new int[Order.OrderStatus.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.CREATED.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.MAKE.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.COLLECT.ordinal()] = 3;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.DONE.ordinal()] = 4;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.DELETED.ordinal()] = 5;
        // In this table CREATED, MAKE and DELETED stay 0 and reach a switch's default branch;
        // DONE, for example, gives 2.
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$ = new int[Order.OrderStatus.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$[Order.OrderStatus.COLLECT.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$[Order.OrderStatus.DONE.ordinal()] = 2;
        // In this table CREATED and DELETED stay 0.
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$$ = new int[Order.OrderStatus.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$$[Order.OrderStatus.MAKE.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$$[Order.OrderStatus.COLLECT.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$$$[Order.OrderStatus.DONE.ordinal()] = 3;
    }
}
