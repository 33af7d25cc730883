/*
 * Holds integer ids as static constants, one per text entry, grouped in a single final class.
 */
package app.res2;

public final class StringRes2 {
    public static final int fui_error_weak_password = 0x7f120000;
    public static final int item_order_history_row_info = 0x7f120001;
    public static final int item_order_history_row_quantity = 0x7f120002;
    public static final int item_order_history_row_subtitle = 0x7f120003;
    /**
     * Because this field is a blank final, code in other classes reads it at run time instead of
     * inlining it, and it cannot serve as a switch case label.
     */
    public static final int item_order_row_quantity;
    public static final int menu_option_header_subtitle_select_minimum_options = 0x7f120005;
    public static final int mtrl_badge_content_description = 0x7f120006;
    public static final int sumup_charge_order_cost = 0x7f120007;

    // Assigned at class initialization, so this id is not a compile-time constant.
    static {
        item_order_row_quantity = 0x7f120004;
    }
}
