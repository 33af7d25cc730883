/*
 * Gives switches over the tab type a table from each enum constant's ordinal to a fixed case
 * number, so those switches keep working if the enum's constants are reordered.
 */
package com.brilelor.feature.order.select.view;

// Ordinal lookup table used by switches over the tab type
public final class OrderSelectTabFragmentSwitchMap {
    /**
     * Slots for constants not listed below keep Java's default of 0, which matches none of the
     * cases 1 to 4.
     */
    public static final int[] $SwitchMap$com$orderun$feature$order$select$view$OrderSelectTabFragment$OrderSelectTabComponents$OrderSelectTabSubcomponentBuilder;

    static {
        // The array is sized from values().length, so its length always equals the constant count
        // and any constant's ordinal indexes it safely.
        $SwitchMap$com$orderun$feature$order$select$view$OrderSelectTabFragment$OrderSelectTabComponents$OrderSelectTabSubcomponentBuilder = new int[OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder.values().length];
        // Worked case: if MENU were declared second, its ordinal 1 would select slot 1 and store 1
        // there, so the switch still sees case 1.
        $SwitchMap$com$orderun$feature$order$select$view$OrderSelectTabFragment$OrderSelectTabComponents$OrderSelectTabSubcomponentBuilder[OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder.MENU.ordinal()] = 1;
        $SwitchMap$com$orderun$feature$order$select$view$OrderSelectTabFragment$OrderSelectTabComponents$OrderSelectTabSubcomponentBuilder[OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder.BASKET.ordinal()] = 2;
        $SwitchMap$com$orderun$feature$order$select$view$OrderSelectTabFragment$OrderSelectTabComponents$OrderSelectTabSubcomponentBuilder[OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder.BASKET_VIEW_ONLY.ordinal()] = 3;
        $SwitchMap$com$orderun$feature$order$select$view$OrderSelectTabFragment$OrderSelectTabComponents$OrderSelectTabSubcomponentBuilder[OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder.BASKET_READ_ONLY.ordinal()] = 4;
    }
}
