/*
 * Holds four int constants: the first is 2131886080, then the values jump to 2131886085 and
 * continue consecutively.
 */
package app.res.ids;

public final class StringResources {
    public static final int fui_error_weak_password = 2131886080;
    public static final int menu_option_header_subtitle_select_minimum_options = 2131886085;
    public static final int mtrl_badge_content_description = 2131886086;
    public static final int sumup_charge_order_cost = 2131886087;
}
