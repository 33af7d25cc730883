/*
 * Holds 269 public static final int constants, one per named layout, listed in alphabetical order
 * with values rising from 2131623936 to 2131624244. Each one is a compile-time constant, so the
 * Java compiler copies its value into every class that reads it, and a changed value here only
 * reaches those callers once they are recompiled. The class has no methods and no mutable state;
 * it only maps names to ints. No value repeats, because each one is larger than the one before it.
 */
package app.resources.ids;

/**
 * Declared final so it cannot be subclassed; it serves only as a namespace for the constants
 * below, and nothing in it checks that a value is unique or within a range.
 */
public final class LayoutIds {

    /**
     * This starts the run: the first 28 names all share this prefix and take 2131623936 through
     * 2131623963 one step apart, so abc_tooltip is 2131623936 + 27.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    public static final int abc_tooltip = 2131623963;

    public static final int action_bar_item_troubleshooting = 2131623964;

    /**
     * Where both a plain name and a name ending in _legacy exist, the _legacy one comes directly
     * after and is one higher, here 2131623965 and 2131623966; the same holds for the selection,
     * payment type, information, manual entry, read card, signature, sms, tx and login pairs
     * below.
     */
    public static final int activity_checkout = 2131623965;

    public static final int activity_checkout_legacy = 2131623966;

    public static final int activity_dashboard = 2131623967;

    /**
     * The value 2131623968 is skipped, since activity_dashboard is 2131623967 and this one is
     * 2131623969. Values are unique and ascending but not contiguous, so code must not work out
     * one constant from another by adding an offset.
     */
    public static final int adapter_application = 2131623969;

    public static final int alert_dialog_permission_explanation = 2131623970;

    public static final int browser_actions_context_menu_page = 2131623971;

    public static final int browser_actions_context_menu_row = 2131623972;

    public static final int button_close = 2131623973;

    public static final int button_setup_primary = 2131623974;

    public static final int button_setup_secondary = 2131623975;

    public static final int button_switch_mode = 2131623976;

    /**
     * This _legacy name has no plain counterpart in the class, so the pairing rule does not cover
     * every suffixed name; segment_vat_rate_legacy below is the same.
     */
    public static final int card_reader_pinplus_battery_warning_legacy = 2131623977;

    public static final int chart_horizontal_axis = 2131623978;

    public static final int chart_horizontal_axis_label = 2131623979;

    public static final int chart_value_guide_line = 2131623980;

    public static final int chart_vertical_axis = 2131623981;

    public static final int chart_vertical_axis_label = 2131623982;

    public static final int crouton_error = 2131623983;

    public static final int custom_dialog = 2131623984;

    /**
     * The design_ run has 15 names at 2131623985 through 2131623999, with no gaps.
     */
    public static final int design_bottom_navigation_item = 2131623985;

    public static final int design_bottom_sheet_dialog = 2131623986;

    public static final int design_layout_snackbar = 2131623987;

    public static final int design_layout_snackbar_include = 2131623988;

    public static final int design_layout_tab_icon = 2131623989;

    public static final int design_layout_tab_text = 2131623990;

    public static final int design_menu_item_action_area = 2131623991;

    public static final int design_navigation_item = 2131623992;

    public static final int design_navigation_item_header = 2131623993;

    public static final int design_navigation_item_separator = 2131623994;

    public static final int design_navigation_item_subheader = 2131623995;

    public static final int design_navigation_menu = 2131623996;

    public static final int design_navigation_menu_item = 2131623997;

    public static final int design_text_input_end_icon = 2131623998;

    public static final int design_text_input_start_icon = 2131623999;

    /**
     * Four values are skipped before this one: design_text_input_start_icon is 2131623999 and
     * expand_button is 2131624004, so 2131624000 to 2131624003 have no name in this class.
     */
    public static final int expand_button = 2131624004;

    public static final int fastscroll__default_bubble = 2131624005;

    public static final int fragment_aplication_selection = 2131624006;

    public static final int fragment_aplication_selection_legacy = 2131624007;

    /**
     * 2131624008 has no name here, so this constant is two above
     * fragment_aplication_selection_legacy.
     */
    public static final int fragment_choose_payment_type = 2131624009;

    public static final int fragment_choose_payment_type_legacy = 2131624010;

    public static final int fragment_container = 2131624011;

    public static final int fragment_container_transparent = 2131624012;

    /**
     * Seven values, 2131624013 to 2131624019, are skipped after fragment_container_transparent at
     * 2131624012.
     */
    public static final int fragment_information = 2131624020;

    public static final int fragment_information_legacy = 2131624021;

    public static final int fragment_insights = 2131624022;

    public static final int fragment_insights_tab = 2131624023;

    public static final int fragment_manual_entry = 2131624024;

    public static final int fragment_manual_entry_legacy = 2131624025;

    /**
     * Eleven values, 2131624026 through 2131624036, are skipped after fragment_manual_entry_legacy
     * at 2131624025; this is the widest gap in the class.
     */
    public static final int fragment_payment_settings = 2131624037;

    public static final int fragment_pinplus_overlay_page = 2131624038;

    public static final int fragment_read_card = 2131624039;

    public static final int fragment_read_card_legacy = 2131624040;

    /**
     * 2131624041 is skipped between fragment_read_card_legacy and this constant.
     */
    public static final int fragment_setup = 2131624042;

    public static final int fragment_share = 2131624043;

    public static final int fragment_show_qr_code = 2131624044;

    public static final int fragment_signature_view = 2131624045;

    public static final int fragment_signature_view_legacy = 2131624046;

    public static final int fragment_sms_entry = 2131624047;

    public static final int fragment_sms_entry_legacy = 2131624048;

    /**
     * 2131624049 is skipped, so fragment_tx_failed is two above fragment_sms_entry_legacy.
     */
    public static final int fragment_tx_failed = 2131624050;

    public static final int fragment_tx_failed_legacy = 2131624051;

    public static final int fragment_tx_success = 2131624052;

    public static final int fragment_tx_success_legacy = 2131624053;

    /**
     * The fui_ run has 23 consecutive values, 2131624054 to 2131624076. As a check, 2131624076 -
     * 2131624054 + 1 = 23, which matches the 23 names.
     */
    public static final int fui_activity_invisible = 2131624054;

    public static final int fui_activity_register_email = 2131624055;

    public static final int fui_activity_register_phone = 2131624056;

    public static final int fui_auth_method_picker_layout = 2131624057;

    public static final int fui_check_email_layout = 2131624058;

    public static final int fui_confirmation_code_layout = 2131624059;

    public static final int fui_dgts_country_row = 2131624060;

    public static final int fui_email_link_cross_device_linking = 2131624061;

    public static final int fui_email_link_sign_in_layout = 2131624062;

    public static final int fui_email_link_trouble_signing_in_layout = 2131624063;

    public static final int fui_forgot_password_layout = 2131624064;

    public static final int fui_idp_button_facebook = 2131624065;

    public static final int fui_idp_button_github = 2131624066;

    public static final int fui_idp_button_google = 2131624067;

    public static final int fui_idp_button_twitter = 2131624068;

    public static final int fui_phone_layout = 2131624069;

    public static final int fui_provider_button_anonymous = 2131624070;

    public static final int fui_provider_button_email = 2131624071;

    public static final int fui_provider_button_phone = 2131624072;

    public static final int fui_register_email_layout = 2131624073;

    public static final int fui_welcome_back_email_link_prompt_layout = 2131624074;

    public static final int fui_welcome_back_idp_prompt_layout = 2131624075;

    public static final int fui_welcome_back_password_prompt_layout = 2131624076;

    public static final int image_frame = 2131624077;

    public static final int increase_volume = 2131624078;

    public static final int indeterminate_circular_progress = 2131624079;

    public static final int instruction_bt_more_help_content = 2131624080;

    public static final int instruction_bt_scan = 2131624081;

    public static final int instruction_bt_toggle = 2131624082;

    public static final int instruction_firmware_update_progress = 2131624083;

    public static final int instruction_generic_status = 2131624084;

    public static final int instruction_reboot_phone = 2131624085;

    public static final int instruction_setup_pager = 2131624086;

    /**
     * 2131624087 is skipped after instruction_setup_pager at 2131624086.
     */
    public static final int item_button_large = 2131624088;

    public static final int item_button_primary = 2131624089;

    public static final int item_button_primary_large = 2131624090;

    public static final int item_button_secondary = 2131624091;

    public static final int item_button_secondary_large = 2131624092;

    public static final int item_button_tertiary = 2131624093;

    public static final int item_button_tertiary_destructive = 2131624094;

    public static final int item_chart = 2131624095;

    public static final int item_checkbox = 2131624096;

    public static final int item_checkbox_group = 2131624097;

    public static final int item_chips = 2131624098;

    public static final int item_choose_payment_type = 2131624099;

    public static final int item_choose_payment_type_legacy = 2131624100;

    public static final int item_currency_input = 2131624101;

    public static final int item_divider = 2131624102;

    public static final int item_draggable_row = 2131624103;

    public static final int item_edit_text = 2131624104;

    public static final int item_empty_state = 2131624105;

    public static final int item_expandable = 2131624106;

    public static final int item_exposed_dropdown_menu = 2131624107;

    public static final int item_exposed_dropdown_menu_text = 2131624108;

    public static final int item_header = 2131624109;

    public static final int item_horizontal_recycler_view = 2131624110;

    public static final int item_info = 2131624111;

    public static final int item_labels = 2131624112;

    public static final int item_loading = 2131624113;

    public static final int item_loading_state = 2131624114;

    /**
     * Three values, 2131624115 to 2131624117, are skipped after item_loading_state.
     */
    public static final int item_mobile_payment_option = 2131624118;

    public static final int item_multi_selection_dropdown = 2131624119;

    public static final int item_multi_selection_dropdown_layout = 2131624120;

    public static final int item_numbered_list = 2131624121;

    /**
     * Four values, 2131624122 to 2131624125, come before this constant with no name, and
     * 2131624127 before item_radio_group is skipped too, so the item_ names from 2131624088 to
     * 2131624141 do not form one contiguous block.
     */
    public static final int item_payment_preference = 2131624126;

    public static final int item_radio_group = 2131624128;

    public static final int item_row = 2131624129;

    public static final int item_row_typed = 2131624130;

    /**
     * 2131624131 is skipped between item_row_typed and item_slider.
     */
    public static final int item_slider = 2131624132;

    public static final int item_space_background = 2131624133;

    public static final int item_space_surface = 2131624134;

    public static final int item_sync = 2131624135;

    public static final int item_text = 2131624136;

    public static final int item_text_center = 2131624137;

    public static final int item_text_large_normal = 2131624138;

    public static final int item_text_large_positive = 2131624139;

    public static final int item_text_large_warning = 2131624140;

    public static final int item_title = 2131624141;

    /**
     * Three values, 2131624142 to 2131624144, are skipped after item_title. From here the values
     * run without a gap for 97 names up to tv_setup_status, since 2131624241 - 2131624145 + 1 =
     * 97.
     */
    public static final int layout_tip_bar = 2131624145;

    public static final int layout_total_bar = 2131624146;

    public static final int login_email_row = 2131624147;

    public static final int material_progress_dialog = 2131624148;

    public static final int material_progress_dialog_horizontal = 2131624149;

    public static final int material_progress_loading = 2131624150;

    /**
     * The mtrl_ run covers 28 names, 2131624151 to 2131624178; names that share a prefix stay next
     * to each other in both name order and value order.
     */
    public static final int mtrl_alert_dialog = 2131624151;

    public static final int mtrl_alert_dialog_actions = 2131624152;

    public static final int mtrl_alert_dialog_title = 2131624153;

    public static final int mtrl_alert_select_dialog_item = 2131624154;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624155;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624156;

    public static final int mtrl_calendar_day = 2131624157;

    public static final int mtrl_calendar_day_of_week = 2131624158;

    public static final int mtrl_calendar_days_of_week = 2131624159;

    public static final int mtrl_calendar_horizontal = 2131624160;

    public static final int mtrl_calendar_month = 2131624161;

    public static final int mtrl_calendar_month_labeled = 2131624162;

    public static final int mtrl_calendar_month_navigation = 2131624163;

    public static final int mtrl_calendar_months = 2131624164;

    public static final int mtrl_calendar_vertical = 2131624165;

    public static final int mtrl_calendar_year = 2131624166;

    public static final int mtrl_layout_snackbar = 2131624167;

    public static final int mtrl_layout_snackbar_include = 2131624168;

    public static final int mtrl_picker_actions = 2131624169;

    public static final int mtrl_picker_dialog = 2131624170;

    public static final int mtrl_picker_fullscreen = 2131624171;

    public static final int mtrl_picker_header_dialog = 2131624172;

    public static final int mtrl_picker_header_fullscreen = 2131624173;

    public static final int mtrl_picker_header_selection_text = 2131624174;

    public static final int mtrl_picker_header_title_text = 2131624175;

    public static final int mtrl_picker_header_toggle = 2131624176;

    public static final int mtrl_picker_text_input_date = 2131624177;

    public static final int mtrl_picker_text_input_date_range = 2131624178;

    /**
     * The notification_ run takes 15 values, 2131624179 to 2131624193.
     */
    public static final int notification_action = 2131624179;

    public static final int notification_action_tombstone = 2131624180;

    public static final int notification_media_action = 2131624181;

    public static final int notification_media_cancel_action = 2131624182;

    public static final int notification_template_big_media = 2131624183;

    public static final int notification_template_big_media_custom = 2131624184;

    public static final int notification_template_big_media_narrow = 2131624185;

    public static final int notification_template_big_media_narrow_custom = 2131624186;

    public static final int notification_template_custom_big = 2131624187;

    public static final int notification_template_icon_group = 2131624188;

    public static final int notification_template_lines_media = 2131624189;

    public static final int notification_template_media = 2131624190;

    public static final int notification_template_media_custom = 2131624191;

    public static final int notification_template_part_chronometer = 2131624192;

    public static final int notification_template_part_time = 2131624193;

    public static final int option_pay_layout = 2131624194;

    public static final int orderview_footer = 2131624195;

    /**
     * The preference names run across 17 values, 2131624196 to 2131624212. The bare name
     * preference comes first because a shorter name sorts before any longer name that starts with
     * it.
     */
    public static final int preference = 2131624196;

    public static final int preference_category = 2131624197;

    public static final int preference_category_material = 2131624198;

    public static final int preference_dialog_edittext = 2131624199;

    public static final int preference_dropdown = 2131624200;

    public static final int preference_dropdown_material = 2131624201;

    public static final int preference_information = 2131624202;

    public static final int preference_information_material = 2131624203;

    public static final int preference_list_fragment = 2131624204;

    public static final int preference_material = 2131624205;

    public static final int preference_recyclerview = 2131624206;

    public static final int preference_screen = 2131624207;

    public static final int preference_widget_checkbox = 2131624208;

    public static final int preference_widget_seekbar = 2131624209;

    public static final int preference_widget_seekbar_material = 2131624210;

    public static final int preference_widget_switch = 2131624211;

    public static final int preference_widget_switch_compat = 2131624212;

    public static final int print_divider = 2131624213;

    public static final int print_order_item = 2131624214;

    public static final int print_order_totals = 2131624215;

    public static final int print_order_transaction = 2131624216;

    public static final int referral_tab_layout = 2131624217;

    /**
     * This is another _legacy name with no counterpart; its value 2131624218 is one above
     * referral_tab_layout.
     */
    public static final int segment_vat_rate_legacy = 2131624218;

    public static final int select_dialog_item_material = 2131624219;

    public static final int select_dialog_multichoice_material = 2131624220;

    public static final int select_dialog_singlechoice_material = 2131624221;

    public static final int signature_view = 2131624222;

    public static final int signature_view_cc = 2131624223;

    public static final int signature_view_elv = 2131624224;

    public static final int signature_view_elv_long = 2131624225;

    public static final int sumup_activity_login = 2131624226;

    public static final int sumup_activity_login_legacy = 2131624227;

    public static final int support_simple_spinner_dropdown_item = 2131624228;

    /**
     * The test_ names take seven consecutive values, 2131624229 to 2131624235. They are ordinary
     * constants like the rest, and nothing in the class sets them apart.
     */
    public static final int test_action_chip = 2131624229;

    public static final int test_design_checkbox = 2131624230;

    public static final int test_reflow_chipgroup = 2131624231;

    public static final int test_toolbar = 2131624232;

    public static final int test_toolbar_custom_background = 2131624233;

    public static final int test_toolbar_elevation = 2131624234;

    public static final int test_toolbar_surface = 2131624235;

    /**
     * Five text_view_ names follow at 2131624236 to 2131624240.
     */
    public static final int text_view_with_line_height_from_appearance = 2131624236;

    public static final int text_view_with_line_height_from_layout = 2131624237;

    public static final int text_view_with_line_height_from_style = 2131624238;

    public static final int text_view_with_theme_line_height = 2131624239;

    public static final int text_view_without_line_height = 2131624240;

    public static final int tv_setup_status = 2131624241;

    /**
     * 2131624242 is skipped between tv_setup_status and view_currency; this is the last of the 14
     * gaps.
     */
    public static final int view_currency = 2131624243;

    /**
     * This is the last and largest value. Across the class, 2131624244 - 2131623936 + 1 = 309
     * possible values hold 269 names, which leaves 40 skipped across the 14 gaps noted above.
     */
    public static final int view_setup_pager = 2131624244;
}
