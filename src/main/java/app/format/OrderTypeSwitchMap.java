/*
 * Holds two ordinal-indexed tables for Order.OrderType, each with its own numbering: the first
 * gives case numbers 1 to 10 to ten types, the second numbers only three eat-in and take-away
 * types. Both are filled once when the class initializes.
 */
package app.format;

import com.brilelor.base.core.view.model.Order;

public final class OrderTypeSwitchMap {
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderType;
    /**
     * Differs from the first in order and coverage: EAT_IN_TABLE is 1 here but 2 there, and every
     * type other than the three set below reads 0.
     */
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Order$OrderType$;

    static {
        // Sized from values(), so indexing any type by its ordinal stays in bounds; types not
        // listed read 0.
        int[] iArr = new int[Order.OrderType.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderType = iArr;
        iArr[Order.OrderType.EAT_IN_ORDER.ordinal()] = 1;
        iArr[Order.OrderType.EAT_IN_TABLE.ordinal()] = 2;
        iArr[Order.OrderType.TAKE_AWAY.ordinal()] = 3;
        iArr[Order.OrderType.JALRAVO_PICK_UP.ordinal()] = 4;
        iArr[Order.OrderType.JALRAVO_DELIVERY.ordinal()] = 5;
        iArr[Order.OrderType.JALRAVO_CANCEL.ordinal()] = 6;
        iArr[Order.OrderType.UBER_EATS_PICK_UP.ordinal()] = 7;
        iArr[Order.OrderType.UBER_EATS_DELIVERY.ordinal()] = 8;
        iArr[Order.OrderType.JUST_EAT_PICK_UP.ordinal()] = 9;
        iArr[Order.OrderType.JUST_EAT_DELIVERY.ordinal()] = 10;
        int[] iArr2 = new int[Order.OrderType.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Order$OrderType$ = iArr2;
        iArr2[Order.OrderType.EAT_IN_TABLE.ordinal()] = 1;
        iArr2[Order.OrderType.EAT_IN_ORDER.ordinal()] = 2;
        iArr2[Order.OrderType.TAKE_AWAY.ordinal()] = 3;
    }
}
