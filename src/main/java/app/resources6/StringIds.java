/*
 * Holds seven named int constants from 0x7f120000 to 0x7f120007, ascending with alphabetical name
 * order, with no methods or state.
 */
package app.resources6;

public final class StringIds {

    public static final int fui_error_weak_password = 0x7f120000;

    public static final int item_order_history_row_info = 0x7f120001;

    public static final int item_order_history_row_quantity = 0x7f120002;

    public static final int item_order_history_row_subtitle = 0x7f120003;

    /**
     * Skips 0x7f120004 after the 0x7f120003 entry.
     */
    public static final int menu_option_header_subtitle_select_minimum_options = 0x7f120005;

    public static final int mtrl_badge_content_description = 0x7f120006;

    public static final int sumup_charge_order_cost = 0x7f120007;
}
