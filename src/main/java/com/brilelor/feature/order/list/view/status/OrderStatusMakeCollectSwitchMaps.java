/*
 * Fills two int tables, keyed by Order.OrderStatus ordinal, once at class load. The first numbers
 * MAKE, COLLECT and DONE as 1 to 3, and the second numbers only MAKE and COLLECT as 1 and 2.
 */
package com.brilelor.feature.order.list.view.status;

import com.brilelor.base.core.view.model.Order;

// Ordinal-to-case tables for switches over Order.OrderStatus.
public final class OrderStatusMakeCollectSwitchMaps {
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus = new int[Order.OrderStatus.values().length];
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$;

    static {
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.MAKE.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.COLLECT.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.DONE.ordinal()] = 3;
        // The second table is allocated only here, inside the static block. In it DONE stays 0,
        // like CREATED and DELETED, so a switch reading it sends DONE to its default branch.
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$ = new int[Order.OrderStatus.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.MAKE.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus$[Order.OrderStatus.COLLECT.ordinal()] = 2;
    }
}
