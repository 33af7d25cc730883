/*
 * Fills one int table, keyed by Order.OrderStatus ordinal, once when the class loads.
 */
package com.brilelor.feature.order.list.view;

import com.brilelor.base.core.view.model.Order;

// Ordinal-to-case table for a switch over Order.OrderStatus.
public final class OrderStatusMakeCollectDoneSwitchMap {
    /**
     * The table is sized to the enum's value count, so any ordinal is a valid index. Statuses left
     * unset keep Java's default 0, so CREATED, for example, reaches a switch's default branch.
     */
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus = new int[Order.OrderStatus.values().length];

    static {
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.MAKE.ordinal()] = 1;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.COLLECT.ordinal()] = 2;
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderStatus[Order.OrderStatus.DONE.ordinal()] = 3;
    }
}
