/*
 * Supplies named int constants, one per layout name, for other code to pass around and compare by
 * name; the class has no methods and no mutable state, so there is no call order to respect. Every
 * value lies between 0x7f0e0000 and 0x7f0e0134. The declarations are both alphabetical by name and
 * strictly ascending by value, so no two names share a value. Each field is a static final int set
 * from a literal, so javac copies the number into every class that reads it, and a changed value
 * reaches those classes only after they are recompiled.
 */
package app.resources6;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries no data of its own.
 */
public final class LayoutIds {

    /**
     * This is the lowest value in the class. 0x7f0e0000 is 2,131,623,936 in decimal, below
     * Integer.MAX_VALUE, so every constant here is a positive int and comparing them as ints gives
     * the same order as comparing their hex digits.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;

    /**
     * While the run is unbroken, each entry is the previous one plus one, for example 0x7f0e0000 +
     * 1 = 0x7f0e0001.
     */
    public static final int abc_action_bar_up_container = 0x7f0e0001;

    public static final int abc_action_menu_item_layout = 0x7f0e0002;

    public static final int abc_action_menu_layout = 0x7f0e0003;

    public static final int abc_action_mode_bar = 0x7f0e0004;

    public static final int abc_action_mode_close_item_material = 0x7f0e0005;

    public static final int abc_activity_chooser_view = 0x7f0e0006;

    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;

    public static final int abc_alert_dialog_material = 0x7f0e0009;

    /**
     * Counting is in hex, so 0x7f0e0009 + 1 gives 0x7f0e000a, not 0x7f0e0010; reading the digits
     * as decimal would put these values in the wrong place.
     */
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;

    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;

    public static final int abc_dialog_title_material = 0x7f0e000c;

    public static final int abc_expanded_menu_layout = 0x7f0e000d;

    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;

    public static final int abc_list_menu_item_icon = 0x7f0e000f;

    public static final int abc_list_menu_item_layout = 0x7f0e0010;

    public static final int abc_list_menu_item_radio = 0x7f0e0011;

    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;

    public static final int abc_popup_menu_item_layout = 0x7f0e0013;

    public static final int abc_screen_content_include = 0x7f0e0014;

    public static final int abc_screen_simple = 0x7f0e0015;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;

    public static final int abc_screen_toolbar = 0x7f0e0017;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;

    public static final int abc_search_view = 0x7f0e0019;

    public static final int abc_select_dialog_material = 0x7f0e001a;

    public static final int abc_tooltip = 0x7f0e001b;

    /**
     * The sequence does not restart when the name prefix changes: abc_tooltip at 0x7f0e001b is
     * followed directly by 0x7f0e001c here.
     */
    public static final int action_bar_item_troubleshooting = 0x7f0e001c;

    /**
     * Each field is a constant variable, so it can serve as a switch case label, and because no
     * two values are equal, two of these constants never clash as labels in one switch.
     */
    public static final int activity_checkout = 0x7f0e001d;

    /**
     * A _legacy name sits directly after its base name in both name and value order, so
     * activity_checkout at 0x7f0e001d and this one at 0x7f0e001e differ by exactly one; the same
     * holds for each _legacy name whose base name is also declared here.
     */
    public static final int activity_checkout_legacy = 0x7f0e001e;

    public static final int activity_dashboard = 0x7f0e001f;

    /**
     * This is the first gap in the numbering: activity_dashboard is 0x7f0e001f and this is
     * 0x7f0e0021, so 0x7f0e0020 belongs to no name in this class. Code must look values up by name
     * rather than derive them from a neighbour's value plus an offset.
     */
    public static final int adapter_application = 0x7f0e0021;

    public static final int alert_dialog_permission_explanation = 0x7f0e0022;

    public static final int browser_actions_context_menu_page = 0x7f0e0023;

    public static final int browser_actions_context_menu_row = 0x7f0e0024;

    public static final int button_close = 0x7f0e0025;

    public static final int button_setup_primary = 0x7f0e0026;

    public static final int button_setup_secondary = 0x7f0e0027;

    public static final int button_switch_mode = 0x7f0e0028;

    /**
     * No base name without the _legacy suffix is declared for this one, yet it still takes the
     * next value, 0x7f0e0029, in the ascending run.
     */
    public static final int card_reader_pinplus_battery_warning_legacy = 0x7f0e0029;

    /**
     * This is the widest gap in the class: five values, 0x7f0e002a through 0x7f0e002e, lie between
     * the previous constant at 0x7f0e0029 and this one.
     */
    public static final int crouton_error = 0x7f0e002f;

    public static final int custom_dialog = 0x7f0e0030;

    /**
     * The design_ entries take fifteen consecutive values, 0x7f0e0031 to 0x7f0e003f, with no gap
     * inside the group.
     */
    public static final int design_bottom_navigation_item = 0x7f0e0031;

    public static final int design_bottom_sheet_dialog = 0x7f0e0032;

    public static final int design_layout_snackbar = 0x7f0e0033;

    public static final int design_layout_snackbar_include = 0x7f0e0034;

    public static final int design_layout_tab_icon = 0x7f0e0035;

    public static final int design_layout_tab_text = 0x7f0e0036;

    public static final int design_menu_item_action_area = 0x7f0e0037;

    public static final int design_navigation_item = 0x7f0e0038;

    public static final int design_navigation_item_header = 0x7f0e0039;

    public static final int design_navigation_item_separator = 0x7f0e003a;

    public static final int design_navigation_item_subheader = 0x7f0e003b;

    public static final int design_navigation_menu = 0x7f0e003c;

    public static final int design_navigation_menu_item = 0x7f0e003d;

    public static final int design_text_input_end_icon = 0x7f0e003e;

    public static final int design_text_input_start_icon = 0x7f0e003f;

    /**
     * Two values, 0x7f0e0040 and 0x7f0e0041, are skipped after design_text_input_start_icon at
     * 0x7f0e003f.
     */
    public static final int dialog_percentage = 0x7f0e0042;

    public static final int dialog_printer_selection = 0x7f0e0043;

    public static final int expand_button = 0x7f0e0044;

    public static final int fastscroll__default_bubble = 0x7f0e0045;

    /**
     * The fragment_ group runs from 0x7f0e0046 to 0x7f0e0075, a span of 48 values holding 39
     * names. The 9 skipped values are 0x7f0e004d, 0x7f0e0056 and 0x7f0e0057, 0x7f0e005c to
     * 0x7f0e005e, 0x7f0e0061, 0x7f0e0063 and 0x7f0e0069.
     */
    public static final int fragment_aplication_selection = 0x7f0e0046;

    public static final int fragment_aplication_selection_legacy = 0x7f0e0047;

    public static final int fragment_basket = 0x7f0e0048;

    public static final int fragment_choose_payment_type = 0x7f0e0049;

    public static final int fragment_choose_payment_type_legacy = 0x7f0e004a;

    public static final int fragment_container = 0x7f0e004b;

    public static final int fragment_container_transparent = 0x7f0e004c;

    /**
     * 0x7f0e004d is skipped between fragment_container_transparent at 0x7f0e004c and this
     * constant.
     */
    public static final int fragment_editor_category = 0x7f0e004e;

    public static final int fragment_editor_item = 0x7f0e004f;

    public static final int fragment_editor_menu = 0x7f0e0050;

    public static final int fragment_editor_option = 0x7f0e0051;

    public static final int fragment_editor_option_copy = 0x7f0e0052;

    public static final int fragment_editor_option_item = 0x7f0e0053;

    public static final int fragment_information = 0x7f0e0054;

    public static final int fragment_information_legacy = 0x7f0e0055;

    /**
     * Skips 0x7f0e0056 and 0x7f0e0057, so this pair starts at 0x7f0e0058.
     */
    public static final int fragment_manual_entry = 0x7f0e0058;

    public static final int fragment_manual_entry_legacy = 0x7f0e0059;

    public static final int fragment_menu = 0x7f0e005a;

    public static final int fragment_menu_item = 0x7f0e005b;

    /**
     * Three values, 0x7f0e005c to 0x7f0e005e, are skipped after fragment_menu_item at 0x7f0e005b.
     */
    public static final int fragment_order_create = 0x7f0e005f;

    public static final int fragment_order_history = 0x7f0e0060;

    /**
     * Skips 0x7f0e0061, and the next constant also skips 0x7f0e0063, so fragment_order_history at
     * 0x7f0e0060 and fragment_payment at 0x7f0e0064 are four apart with only one name between
     * them.
     */
    public static final int fragment_order_select_tab = 0x7f0e0062;

    public static final int fragment_payment = 0x7f0e0064;

    public static final int fragment_payment_settings = 0x7f0e0065;

    public static final int fragment_pinplus_overlay_page = 0x7f0e0066;

    public static final int fragment_read_card = 0x7f0e0067;

    public static final int fragment_read_card_legacy = 0x7f0e0068;

    /**
     * Skips 0x7f0e0069 after fragment_read_card_legacy at 0x7f0e0068.
     */
    public static final int fragment_setup = 0x7f0e006a;

    public static final int fragment_share = 0x7f0e006b;

    public static final int fragment_show_qr_code = 0x7f0e006c;

    public static final int fragment_signature_view = 0x7f0e006d;

    public static final int fragment_signature_view_legacy = 0x7f0e006e;

    public static final int fragment_sms_entry = 0x7f0e006f;

    public static final int fragment_sms_entry_legacy = 0x7f0e0070;

    public static final int fragment_sumup_authorization = 0x7f0e0071;

    public static final int fragment_tx_failed = 0x7f0e0072;

    public static final int fragment_tx_failed_legacy = 0x7f0e0073;

    public static final int fragment_tx_success = 0x7f0e0074;

    public static final int fragment_tx_success_legacy = 0x7f0e0075;

    /**
     * The fui_ entries run without a gap from 0x7f0e0076 to 0x7f0e008c, which is 23 consecutive
     * values for 23 names.
     */
    public static final int fui_activity_invisible = 0x7f0e0076;

    public static final int fui_activity_register_email = 0x7f0e0077;

    public static final int fui_activity_register_phone = 0x7f0e0078;

    public static final int fui_auth_method_picker_layout = 0x7f0e0079;

    public static final int fui_check_email_layout = 0x7f0e007a;

    public static final int fui_confirmation_code_layout = 0x7f0e007b;

    public static final int fui_dgts_country_row = 0x7f0e007c;

    public static final int fui_email_link_cross_device_linking = 0x7f0e007d;

    public static final int fui_email_link_sign_in_layout = 0x7f0e007e;

    public static final int fui_email_link_trouble_signing_in_layout = 0x7f0e007f;

    public static final int fui_forgot_password_layout = 0x7f0e0080;

    public static final int fui_idp_button_facebook = 0x7f0e0081;

    public static final int fui_idp_button_github = 0x7f0e0082;

    public static final int fui_idp_button_google = 0x7f0e0083;

    public static final int fui_idp_button_twitter = 0x7f0e0084;

    public static final int fui_phone_layout = 0x7f0e0085;

    public static final int fui_provider_button_anonymous = 0x7f0e0086;

    public static final int fui_provider_button_email = 0x7f0e0087;

    public static final int fui_provider_button_phone = 0x7f0e0088;

    public static final int fui_register_email_layout = 0x7f0e0089;

    public static final int fui_welcome_back_email_link_prompt_layout = 0x7f0e008a;

    public static final int fui_welcome_back_idp_prompt_layout = 0x7f0e008b;

    public static final int fui_welcome_back_password_prompt_layout = 0x7f0e008c;

    public static final int image_frame = 0x7f0e008d;

    public static final int increase_volume = 0x7f0e008e;

    public static final int indeterminate_circular_progress = 0x7f0e008f;

    public static final int instruction_bt_more_help_content = 0x7f0e0090;

    public static final int instruction_bt_scan = 0x7f0e0091;

    public static final int instruction_bt_toggle = 0x7f0e0092;

    public static final int instruction_firmware_update_progress = 0x7f0e0093;

    public static final int instruction_generic_status = 0x7f0e0094;

    public static final int instruction_reboot_phone = 0x7f0e0095;

    public static final int instruction_setup_pager = 0x7f0e0096;

    /**
     * The item_ group is the largest prefix group here: 53 names spread over the 57 values from
     * 0x7f0e0097 to 0x7f0e00cf, with 0x7f0e009f, 0x7f0e00bb, 0x7f0e00bc and 0x7f0e00c3 left
     * unassigned.
     */
    public static final int item_basket_row = 0x7f0e0097;

    public static final int item_button_large = 0x7f0e0098;

    public static final int item_button_primary = 0x7f0e0099;

    public static final int item_button_primary_large = 0x7f0e009a;

    public static final int item_button_secondary = 0x7f0e009b;

    public static final int item_button_secondary_large = 0x7f0e009c;

    public static final int item_button_tertiary = 0x7f0e009d;

    public static final int item_button_tertiary_destructive = 0x7f0e009e;

    /**
     * Skips 0x7f0e009f after item_button_tertiary_destructive at 0x7f0e009e.
     */
    public static final int item_checkbox = 0x7f0e00a0;

    public static final int item_checkbox_group = 0x7f0e00a1;

    public static final int item_chips = 0x7f0e00a2;

    public static final int item_choose_payment_type = 0x7f0e00a3;

    public static final int item_choose_payment_type_legacy = 0x7f0e00a4;

    public static final int item_currency_input = 0x7f0e00a5;

    public static final int item_divider = 0x7f0e00a6;

    public static final int item_draggable_row = 0x7f0e00a7;

    public static final int item_edit_text = 0x7f0e00a8;

    public static final int item_empty_state = 0x7f0e00a9;

    public static final int item_expandable = 0x7f0e00aa;

    public static final int item_exposed_dropdown_menu = 0x7f0e00ab;

    public static final int item_exposed_dropdown_menu_text = 0x7f0e00ac;

    public static final int item_header = 0x7f0e00ad;

    public static final int item_horizontal_recycler_view = 0x7f0e00ae;

    public static final int item_info = 0x7f0e00af;

    public static final int item_labels = 0x7f0e00b0;

    public static final int item_loading = 0x7f0e00b1;

    public static final int item_loading_state = 0x7f0e00b2;

    public static final int item_menu_option = 0x7f0e00b3;

    public static final int item_menu_option_header = 0x7f0e00b4;

    public static final int item_menu_row = 0x7f0e00b5;

    public static final int item_mobile_payment_option = 0x7f0e00b6;

    public static final int item_multi_selection_dropdown = 0x7f0e00b7;

    public static final int item_multi_selection_dropdown_layout = 0x7f0e00b8;

    public static final int item_numbered_list = 0x7f0e00b9;

    public static final int item_order_history_row = 0x7f0e00ba;

    /**
     * Skips 0x7f0e00bb and 0x7f0e00bc after item_order_history_row at 0x7f0e00ba.
     */
    public static final int item_paid_state = 0x7f0e00bd;

    public static final int item_payment_preference = 0x7f0e00be;

    public static final int item_payment_totals = 0x7f0e00bf;

    public static final int item_radio_group = 0x7f0e00c0;

    public static final int item_row = 0x7f0e00c1;

    public static final int item_row_typed = 0x7f0e00c2;

    /**
     * Skips 0x7f0e00c3 after item_row_typed at 0x7f0e00c2. This is the last gap: every constant
     * below follows its predecessor by exactly one.
     */
    public static final int item_slider = 0x7f0e00c4;

    public static final int item_space_background = 0x7f0e00c5;

    public static final int item_space_surface = 0x7f0e00c6;

    public static final int item_sync = 0x7f0e00c7;

    public static final int item_text = 0x7f0e00c8;

    public static final int item_text_center = 0x7f0e00c9;

    public static final int item_text_large_normal = 0x7f0e00ca;

    public static final int item_text_large_positive = 0x7f0e00cb;

    public static final int item_text_large_warning = 0x7f0e00cc;

    public static final int item_title = 0x7f0e00cd;

    public static final int item_totals = 0x7f0e00ce;

    public static final int item_transaction_row = 0x7f0e00cf;

    public static final int layout_increment_control = 0x7f0e00d0;

    public static final int layout_tip_bar = 0x7f0e00d1;

    public static final int layout_total_bar = 0x7f0e00d2;

    public static final int login_email_row = 0x7f0e00d3;

    public static final int material_progress_dialog = 0x7f0e00d4;

    public static final int material_progress_dialog_horizontal = 0x7f0e00d5;

    public static final int material_progress_loading = 0x7f0e00d6;

    /**
     * The mtrl_ entries take 28 consecutive values, 0x7f0e00d7 to 0x7f0e00f2.
     */
    public static final int mtrl_alert_dialog = 0x7f0e00d7;

    public static final int mtrl_alert_dialog_actions = 0x7f0e00d8;

    public static final int mtrl_alert_dialog_title = 0x7f0e00d9;

    public static final int mtrl_alert_select_dialog_item = 0x7f0e00da;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e00db;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e00dc;

    /**
     * The mtrl_calendar_ entries take ten of those, 0x7f0e00dd to 0x7f0e00e6.
     */
    public static final int mtrl_calendar_day = 0x7f0e00dd;

    public static final int mtrl_calendar_day_of_week = 0x7f0e00de;

    public static final int mtrl_calendar_days_of_week = 0x7f0e00df;

    public static final int mtrl_calendar_horizontal = 0x7f0e00e0;

    public static final int mtrl_calendar_month = 0x7f0e00e1;

    public static final int mtrl_calendar_month_labeled = 0x7f0e00e2;

    public static final int mtrl_calendar_month_navigation = 0x7f0e00e3;

    public static final int mtrl_calendar_months = 0x7f0e00e4;

    public static final int mtrl_calendar_vertical = 0x7f0e00e5;

    public static final int mtrl_calendar_year = 0x7f0e00e6;

    public static final int mtrl_layout_snackbar = 0x7f0e00e7;

    public static final int mtrl_layout_snackbar_include = 0x7f0e00e8;

    public static final int mtrl_picker_actions = 0x7f0e00e9;

    public static final int mtrl_picker_dialog = 0x7f0e00ea;

    public static final int mtrl_picker_fullscreen = 0x7f0e00eb;

    public static final int mtrl_picker_header_dialog = 0x7f0e00ec;

    public static final int mtrl_picker_header_fullscreen = 0x7f0e00ed;

    public static final int mtrl_picker_header_selection_text = 0x7f0e00ee;

    public static final int mtrl_picker_header_title_text = 0x7f0e00ef;

    public static final int mtrl_picker_header_toggle = 0x7f0e00f0;

    public static final int mtrl_picker_text_input_date = 0x7f0e00f1;

    public static final int mtrl_picker_text_input_date_range = 0x7f0e00f2;

    /**
     * The notification_ entries take fifteen consecutive values, 0x7f0e00f3 to 0x7f0e0101,
     * crossing the 0xff boundary below.
     */
    public static final int notification_action = 0x7f0e00f3;

    public static final int notification_action_tombstone = 0x7f0e00f4;

    public static final int notification_media_action = 0x7f0e00f5;

    public static final int notification_media_cancel_action = 0x7f0e00f6;

    public static final int notification_template_big_media = 0x7f0e00f7;

    public static final int notification_template_big_media_custom = 0x7f0e00f8;

    public static final int notification_template_big_media_narrow = 0x7f0e00f9;

    public static final int notification_template_big_media_narrow_custom = 0x7f0e00fa;

    public static final int notification_template_custom_big = 0x7f0e00fb;

    public static final int notification_template_icon_group = 0x7f0e00fc;

    public static final int notification_template_lines_media = 0x7f0e00fd;

    public static final int notification_template_media = 0x7f0e00fe;

    public static final int notification_template_media_custom = 0x7f0e00ff;

    /**
     * The low part passes 0xff here: 0x7f0e00ff + 1 = 0x7f0e0100. This is a carry into the next
     * hex digit rather than a wrap, so the value still rises.
     */
    public static final int notification_template_part_chronometer = 0x7f0e0100;

    public static final int notification_template_part_time = 0x7f0e0101;

    public static final int option_pay_layout = 0x7f0e0102;

    public static final int orderview_footer = 0x7f0e0103;

    /**
     * A bare name with no prefix still follows the same order, at 0x7f0e0104 right after
     * orderview_footer at 0x7f0e0103. It begins the preference group, seventeen consecutive values
     * up to 0x7f0e0114.
     */
    public static final int preference = 0x7f0e0104;

    public static final int preference_category = 0x7f0e0105;

    public static final int preference_category_material = 0x7f0e0106;

    public static final int preference_dialog_edittext = 0x7f0e0107;

    public static final int preference_dropdown = 0x7f0e0108;

    public static final int preference_dropdown_material = 0x7f0e0109;

    public static final int preference_information = 0x7f0e010a;

    public static final int preference_information_material = 0x7f0e010b;

    public static final int preference_list_fragment = 0x7f0e010c;

    public static final int preference_material = 0x7f0e010d;

    public static final int preference_recyclerview = 0x7f0e010e;

    public static final int preference_screen = 0x7f0e010f;

    public static final int preference_widget_checkbox = 0x7f0e0110;

    public static final int preference_widget_seekbar = 0x7f0e0111;

    public static final int preference_widget_seekbar_material = 0x7f0e0112;

    public static final int preference_widget_switch = 0x7f0e0113;

    public static final int preference_widget_switch_compat = 0x7f0e0114;

    public static final int print_divider = 0x7f0e0115;

    public static final int print_order_item = 0x7f0e0116;

    public static final int print_order_totals = 0x7f0e0117;

    public static final int print_order_transaction = 0x7f0e0118;

    public static final int referral_tab_layout = 0x7f0e0119;

    /**
     * Like card_reader_pinplus_battery_warning_legacy, this _legacy name has no base name declared
     * here, and it simply takes the next value, 0x7f0e011a.
     */
    public static final int segment_vat_rate_legacy = 0x7f0e011a;

    public static final int select_dialog_item_material = 0x7f0e011b;

    public static final int select_dialog_multichoice_material = 0x7f0e011c;

    public static final int select_dialog_singlechoice_material = 0x7f0e011d;

    public static final int signature_view = 0x7f0e011e;

    public static final int signature_view_cc = 0x7f0e011f;

    public static final int signature_view_elv = 0x7f0e0120;

    public static final int signature_view_elv_long = 0x7f0e0121;

    public static final int sumup_activity_login = 0x7f0e0122;

    public static final int sumup_activity_login_legacy = 0x7f0e0123;

    public static final int support_simple_spinner_dropdown_item = 0x7f0e0124;

    /**
     * The test_ entries take seven consecutive values, 0x7f0e0125 to 0x7f0e012b, and nothing in
     * this class treats them differently from any other constant.
     */
    public static final int test_action_chip = 0x7f0e0125;

    public static final int test_design_checkbox = 0x7f0e0126;

    public static final int test_reflow_chipgroup = 0x7f0e0127;

    public static final int test_toolbar = 0x7f0e0128;

    public static final int test_toolbar_custom_background = 0x7f0e0129;

    public static final int test_toolbar_elevation = 0x7f0e012a;

    public static final int test_toolbar_surface = 0x7f0e012b;

    public static final int text_view_with_line_height_from_appearance = 0x7f0e012c;

    public static final int text_view_with_line_height_from_layout = 0x7f0e012d;

    public static final int text_view_with_line_height_from_style = 0x7f0e012e;

    public static final int text_view_with_theme_line_height = 0x7f0e012f;

    public static final int text_view_without_line_height = 0x7f0e0130;

    public static final int tv_setup_status = 0x7f0e0131;

    public static final int view_cash_change = 0x7f0e0132;

    public static final int view_currency = 0x7f0e0133;

    /**
     * This is the highest value in the class: 0x7f0e0134 is 2,131,624,244 in decimal. The span
     * 0x0000 to 0x0134 covers 309 values; the 288 constants here use 288 of them, leaving the 21
     * skipped values noted above.
     */
    public static final int view_setup_pager = 0x7f0e0134;
}
