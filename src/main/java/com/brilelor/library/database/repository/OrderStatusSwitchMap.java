/*
 * Maps Order.OrderStatus ordinals to switch case numbers; any status left unassigned keeps the
 * default value 0.
 */
package com.brilelor.library.database.repository;

import com.brilelor.base.core.view.model.Order;

// Ordinal-to-case tables for switches over the order status.
public final class OrderStatusSwitchMap {
    public static final int[] orderStatusMap = new int[Order.OrderStatus.values().length];
    public static final int[] doneStatusMap;

    static {
        // CREATED, MAKE, COLLECT and DONE get 1 to 4 in turn, so orderStatusMap[DONE.ordinal()]
        // reads 4.
        orderStatusMap[Order.OrderStatus.CREATED.ordinal()] = 1;
        orderStatusMap[Order.OrderStatus.MAKE.ordinal()] = 2;
        orderStatusMap[Order.OrderStatus.COLLECT.ordinal()] = 3;
        orderStatusMap[Order.OrderStatus.DONE.ordinal()] = 4;

        doneStatusMap = new int[Order.OrderStatus.values().length];
        // Only DONE is set, which gives 1 for DONE and 0 for all other statuses.
        doneStatusMap[Order.OrderStatus.DONE.ordinal()] = 1;
    }
}
