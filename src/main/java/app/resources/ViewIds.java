/*
 * Holds a flat table of int identifiers, one public static final field per name, with no methods
 * and no state that changes at run time. Every value shares the high half 0x7F0B, and the low half
 * rises strictly in declaration order from 0x0000 to 0x03F5, so no two fields are equal. Names
 * appear in character-code order: all upper-case names come first, and an underscore sorts after
 * digits and capitals but before lower-case letters. Each initializer is a constant expression, so
 * Java copies the value into any class compiled against it, and that class keeps the old value
 * until it is recompiled.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. Every member is static and is read through the class
 * name; for example, ViewIds.title yields 0x7F0B03B8. Because all values are distinct compile-time
 * constants, any of them can share one switch statement as case labels without a duplicate-label
 * error. In decimal the values run from 2131427328 (0x7F0B0000) to 2131428341 (0x7F0B03F5). They
 * are all positive because the top bit of 0x7F is clear, which helps when they appear as signed
 * ints in logs.
 */
public final class ViewIds {
	/**
	 * Lowest value in the table. Its decimal form, 2131427328, is 0x7F0B times 65536, and every
	 * other field equals this value plus its own low half.
	 */
	public static final int ALT = 0x7F0B0000;

	/**
	 * The first four values, 0x0000 to 0x0003, are consecutive, so BOTTOM_END is ALT + 1 and CTRL
	 * is ALT + 3.
	 */
	public static final int BOTTOM_END = 0x7F0B0001;

	public static final int BOTTOM_START = 0x7F0B0002;

	public static final int CTRL = 0x7F0B0003;

	/**
	 * Jumps from CTRL at 0x0003 to 0x0011. No field here holds 0x0004 through 0x0010, thirteen low
	 * values in all, so a field's low half is not its position among the declarations.
	 */
	public static final int FUNCTION = 0x7F0B0011;

	/**
	 * 0x0012 sits between FUNCTION and META with no field of its own.
	 */
	public static final int META = 0x7F0B0013;

	/**
	 * Four low values, 0x0014 to 0x0017, are left without a field before this one.
	 */
	public static final int NO_DEBUG = 0x7F0B0018;

	/**
	 * The widest gap in the upper-case block: sixteen values, 0x0019 through 0x0028, separate
	 * NO_DEBUG from SHIFT. SHIFT through SYM then run back to back from 0x0029 to 0x002D.
	 */
	public static final int SHIFT = 0x7F0B0029;

	public static final int SHOW_ALL = 0x7F0B002A;

	public static final int SHOW_PATH = 0x7F0B002B;

	public static final int SHOW_PROGRESS = 0x7F0B002C;

	public static final int SYM = 0x7F0B002D;

	/**
	 * After SYM at 0x002D, the next seven values, 0x002E to 0x0034, have no field, and TOP_END
	 * resumes at 0x0035.
	 */
	public static final int TOP_END = 0x7F0B0035;

	public static final int TOP_START = 0x7F0B0036;

	/**
	 * The lower-case names start right after TOP_START, with 0x0036 followed by 0x0037, so the
	 * change of letter case leaves no break in the numbering. In decimal this value is 2131427383.
	 */
	public static final int accelerate = 0x7F0B0037;

	public static final int accessibility_action_clickable_span = 0x7F0B0038;

	/**
	 * The thirty-two custom-action fields fill 0x0039 to 0x0058 with no gap. They follow the
	 * string order of their names, not numeric order: _0, _1, _10 to _19, then _2, _20 to _29, _3,
	 * _30, _31, and _4 to _9. An id therefore cannot be found by adding the suffix n to this
	 * value.
	 */
	public static final int accessibility_custom_action_0 = 0x7F0B0039;

	public static final int accessibility_custom_action_1 = 0x7F0B003A;

	public static final int accessibility_custom_action_10 = 0x7F0B003B;

	public static final int accessibility_custom_action_11 = 0x7F0B003C;

	public static final int accessibility_custom_action_12 = 0x7F0B003D;

	public static final int accessibility_custom_action_13 = 0x7F0B003E;

	public static final int accessibility_custom_action_14 = 0x7F0B003F;

	public static final int accessibility_custom_action_15 = 0x7F0B0040;

	public static final int accessibility_custom_action_16 = 0x7F0B0041;

	public static final int accessibility_custom_action_17 = 0x7F0B0042;

	public static final int accessibility_custom_action_18 = 0x7F0B0043;

	public static final int accessibility_custom_action_19 = 0x7F0B0044;

	/**
	 * Worked case of the string order: _2 is 0x7F0B0045, twelve above _0 rather than two, because
	 * _10 through _19 sort before it.
	 */
	public static final int accessibility_custom_action_2 = 0x7F0B0045;

	public static final int accessibility_custom_action_20 = 0x7F0B0046;

	public static final int accessibility_custom_action_21 = 0x7F0B0047;

	public static final int accessibility_custom_action_22 = 0x7F0B0048;

	public static final int accessibility_custom_action_23 = 0x7F0B0049;

	public static final int accessibility_custom_action_24 = 0x7F0B004A;

	public static final int accessibility_custom_action_25 = 0x7F0B004B;

	public static final int accessibility_custom_action_26 = 0x7F0B004C;

	public static final int accessibility_custom_action_27 = 0x7F0B004D;

	public static final int accessibility_custom_action_28 = 0x7F0B004E;

	public static final int accessibility_custom_action_29 = 0x7F0B004F;

	/**
	 * _3 lands at 0x0050, twenty-three above _0, because _20 through _29 and _2 itself come first.
	 */
	public static final int accessibility_custom_action_3 = 0x7F0B0050;

	/**
	 * _30 and _31 sit at 0x0051 and 0x0052, directly after _3, since they share its leading digit.
	 */
	public static final int accessibility_custom_action_30 = 0x7F0B0051;

	public static final int accessibility_custom_action_31 = 0x7F0B0052;

	public static final int accessibility_custom_action_4 = 0x7F0B0053;

	public static final int accessibility_custom_action_5 = 0x7F0B0054;

	public static final int accessibility_custom_action_6 = 0x7F0B0055;

	public static final int accessibility_custom_action_7 = 0x7F0B0056;

	public static final int accessibility_custom_action_8 = 0x7F0B0057;

	/**
	 * Last of the block at 0x0058, thirty-one above _0. _31 is only 0x0052, so the highest suffix
	 * does not carry the highest value.
	 */
	public static final int accessibility_custom_action_9 = 0x7F0B0058;

	/**
	 * Sorts before action_bar because the digit 0 has a lower character code than the underscore.
	 * The two values are consecutive, 0x0059 and 0x005A.
	 */
	public static final int action0 = 0x7F0B0059;

	public static final int action_bar = 0x7F0B005A;

	public static final int action_bar_activity_content = 0x7F0B005B;

	public static final int action_bar_container = 0x7F0B005C;

	public static final int action_bar_root = 0x7F0B005D;

	public static final int action_bar_spinner = 0x7F0B005E;

	public static final int action_bar_subtitle = 0x7F0B005F;

	public static final int action_bar_title = 0x7F0B0060;

	public static final int action_cancel = 0x7F0B0061;

	public static final int action_container = 0x7F0B0062;

	public static final int action_context_bar = 0x7F0B0063;

	public static final int action_divider = 0x7F0B0064;

	public static final int action_image = 0x7F0B0065;

	public static final int action_menu_divider = 0x7F0B0066;

	public static final int action_menu_presenter = 0x7F0B0067;

	public static final int action_mode_bar = 0x7F0B0068;

	public static final int action_mode_bar_stub = 0x7F0B0069;

	public static final int action_mode_close_button = 0x7F0B006A;

	public static final int action_text = 0x7F0B006B;

	public static final int actions = 0x7F0B006C;

	public static final int activity_chooser_view_content = 0x7F0B006D;

	public static final int add = 0x7F0B006E;

	public static final int adjust_height = 0x7F0B006F;

	public static final int adjust_width = 0x7F0B0070;

	public static final int alertTitle = 0x7F0B0071;

	public static final int aligned = 0x7F0B0072;

	/**
	 * 0x0073 has no field, so always sits two above aligned at 0x0072.
	 */
	public static final int always = 0x7F0B0074;

	public static final int amount = 0x7F0B0075;

	public static final int android_version = 0x7F0B0076;

	public static final int animateToEnd = 0x7F0B0077;

	public static final int animateToStart = 0x7F0B0078;

	public static final int anonymous_button = 0x7F0B0079;

	public static final int app_version = 0x7F0B007A;

	public static final int application_name = 0x7F0B007B;

	public static final int applications_list = 0x7F0B007C;

	/**
	 * Precedes async because capital C has a lower character code than lower-case y. The same rule
	 * puts all upper-case names at the top of the class.
	 */
	public static final int asConfigured = 0x7F0B007D;

	public static final int async = 0x7F0B007E;

	public static final int auto = 0x7F0B007F;

	public static final int autoComplete = 0x7F0B0080;

	public static final int autoCompleteToEnd = 0x7F0B0081;

	public static final int autoCompleteToStart = 0x7F0B0082;

	/**
	 * 0x0083 has no field, one above autoCompleteToStart at 0x0082.
	 */
	public static final int baseline = 0x7F0B0084;

	/**
	 * Six values, 0x0085 through 0x008A, separate baseline from beginning.
	 */
	public static final int beginning = 0x7F0B008B;

	public static final int blocking = 0x7F0B008C;

	public static final int bottom = 0x7F0B008D;

	public static final int bounce = 0x7F0B008E;

	public static final int browser_actions_header_text = 0x7F0B008F;

	public static final int browser_actions_menu_item_icon = 0x7F0B0090;

	public static final int browser_actions_menu_item_text = 0x7F0B0091;

	public static final int browser_actions_menu_items = 0x7F0B0092;

	public static final int browser_actions_menu_view = 0x7F0B0093;

	public static final int btn_close = 0x7F0B0094;

	public static final int btn_dismiss = 0x7F0B0095;

	public static final int btn_footer_secondary = 0x7F0B0096;

	public static final int btn_forgot_password = 0x7F0B0097;

	public static final int btn_fw_update = 0x7F0B0098;

	public static final int btn_holder = 0x7F0B0099;

	public static final int btn_log_in = 0x7F0B009A;

	public static final int btn_refresh = 0x7F0B009B;

	public static final int btn_send = 0x7F0B009C;

	public static final int btn_sign_up = 0x7F0B009D;

	public static final int btn_toggle_bt = 0x7F0B009E;

	public static final int business_name = 0x7F0B009F;

	public static final int buttonPanel = 0x7F0B00A0;

	public static final int button_cancel = 0x7F0B00A1;

	public static final int button_confirm = 0x7F0B00A2;

	public static final int button_container = 0x7F0B00A3;

	public static final int button_continue = 0x7F0B00A4;

	public static final int button_create = 0x7F0B00A5;

	public static final int button_done = 0x7F0B00A6;

	public static final int button_legal_text_close_terms = 0x7F0B00A7;

	public static final int button_next = 0x7F0B00A8;

	public static final int button_print_receipt = 0x7F0B00A9;

	public static final int button_resend_email = 0x7F0B00AA;

	public static final int button_sign_in = 0x7F0B00AB;

	public static final int buttons_layout = 0x7F0B00AC;

	public static final int call_support_message = 0x7F0B00AD;

	public static final int cancel_action = 0x7F0B00AE;

	public static final int cancel_button = 0x7F0B00AF;

	public static final int cancel_legal_page = 0x7F0B00B0;

	public static final int card_cvv_field = 0x7F0B00B1;

	public static final int card_cvv_title = 0x7F0B00B2;

	public static final int card_expire_title = 0x7F0B00B3;

	public static final int card_icon = 0x7F0B00B4;

	public static final int card_info_panel = 0x7F0B00B5;

	public static final int card_number_field = 0x7F0B00B6;

	public static final int card_number_title = 0x7F0B00B7;

	public static final int card_reader_chip = 0x7F0B00B8;

	public static final int card_reader_missing = 0x7F0B00B9;

	public static final int card_reader_pinplus_base = 0x7F0B00BA;

	public static final int card_reader_pinplus_battery_warning = 0x7F0B00BB;

	public static final int card_reader_pinplus_battery_warning_frame = 0x7F0B00BC;

	public static final int card_reader_pinplus_battery_warning_indicator = 0x7F0B00BD;

	public static final int card_reader_pinplus_overlay = 0x7F0B00BE;

	public static final int card_scheme = 0x7F0B00BF;

	/**
	 * card_view comes before cardholder_name because the underscore sorts below the letter h. The
	 * two are adjacent at 0x00C0 and 0x00C1.
	 */
	public static final int card_view = 0x7F0B00C0;

	public static final int cardholder_name = 0x7F0B00C1;

	public static final int cash_payment_container = 0x7F0B00C2;

	public static final int cash_payment_toggle = 0x7F0B00C3;

	public static final int cc_number = 0x7F0B00C4;

	public static final int center = 0x7F0B00C5;

	/**
	 * 0x00C6 has no field, so center_vertical is two above center.
	 */
	public static final int center_vertical = 0x7F0B00C7;

	public static final int chain = 0x7F0B00C8;

	/**
	 * 0x00C9 and 0x00CA have no field, so checkbox is three above chain at 0x00C8.
	 */
	public static final int checkbox = 0x7F0B00CB;

	public static final int checked = 0x7F0B00CC;

	public static final int checkout_action_button = 0x7F0B00CD;

	public static final int checkout_items_amount = 0x7F0B00CE;

	public static final int checkout_summary_view = 0x7F0B00CF;

	public static final int checkout_title = 0x7F0B00D0;

	public static final int checkout_toolbar = 0x7F0B00D1;

	public static final int checkout_total_amount = 0x7F0B00D2;

	/**
	 * chip, chip1, chip2 and chip3 are consecutive from 0x00D3, so chipN equals chip + N for N
	 * from 1 to 3. chip_group follows at 0x00D7 because the underscore sorts after the digits.
	 */
	public static final int chip = 0x7F0B00D3;

	public static final int chip1 = 0x7F0B00D4;

	public static final int chip2 = 0x7F0B00D5;

	public static final int chip3 = 0x7F0B00D6;

	public static final int chip_group = 0x7F0B00D7;

	public static final int chronometer = 0x7F0B00D8;

	public static final int circle_progress = 0x7F0B00D9;

	public static final int circular = 0x7F0B00DA;

	public static final int clear_imagebutton = 0x7F0B00DB;

	public static final int clear_text = 0x7F0B00DC;

	public static final int client_build = 0x7F0B00DD;

	/**
	 * 0x00DE and 0x00DF are skipped after client_build at 0x00DD.
	 */
	public static final int collapseActionView = 0x7F0B00E0;

	public static final int column = 0x7F0B00E1;

	public static final int column_reverse = 0x7F0B00E2;

	public static final int confirm_button = 0x7F0B00E3;

	public static final int confirm_payment = 0x7F0B00E4;

	public static final int confirm_text = 0x7F0B00E5;

	public static final int confirmation_code = 0x7F0B00E6;

	public static final int confirmation_code_layout = 0x7F0B00E7;

	public static final int container = 0x7F0B00E8;

	public static final int container_animation = 0x7F0B00E9;

	public static final int container_auto_login = 0x7F0B00EA;

	public static final int container_buttons = 0x7F0B00EB;

	public static final int container_fields = 0x7F0B00EC;

	public static final int container_instructions = 0x7F0B00ED;

	public static final int container_login = 0x7F0B00EE;

	public static final int container_login_button = 0x7F0B00EF;

	public static final int container_pinplus_back = 0x7F0B00F0;

	public static final int container_status = 0x7F0B00F1;

	public static final int container_steps = 0x7F0B00F2;

	public static final int content = 0x7F0B00F3;

	public static final int contentDialog = 0x7F0B00F4;

	public static final int contentPanel = 0x7F0B00F5;

	public static final int continue_btn = 0x7F0B00F6;

	public static final int continue_button = 0x7F0B00F7;

	public static final int coordinator = 0x7F0B00F8;

	/**
	 * 0x00F9 has no field, so cos is two above coordinator.
	 */
	public static final int cos = 0x7F0B00FA;

	public static final int country_list = 0x7F0B00FB;

	public static final int cross_device_linking_body = 0x7F0B00FC;

	public static final int currency_edit_text = 0x7F0B00FD;

	public static final int currency_input_layout = 0x7F0B00FE;

	public static final int custom = 0x7F0B00FF;

	public static final int customPanel = 0x7F0B0100;

	public static final int cut = 0x7F0B0101;

	public static final int dark = 0x7F0B0102;

	public static final int date_picker_actions = 0x7F0B0103;

	public static final int decelerate = 0x7F0B0104;

	public static final int decelerateAndComplete = 0x7F0B0105;

	public static final int decor_content_parent = 0x7F0B0106;

	public static final int default_activity_button = 0x7F0B0107;

	public static final int deltaRelative = 0x7F0B0108;

	public static final int design_bottom_sheet = 0x7F0B0109;

	public static final int design_menu_item_action_area = 0x7F0B010A;

	public static final int design_menu_item_action_area_stub = 0x7F0B010B;

	public static final int design_menu_item_text = 0x7F0B010C;

	public static final int design_navigation_view = 0x7F0B010D;

	/**
	 * 0x010E has no field between design_navigation_view and dialog_button.
	 */
	public static final int dialog_button = 0x7F0B010F;

	/**
	 * Five values, 0x0110 through 0x0114, have no field before disableHome.
	 */
	public static final int disableHome = 0x7F0B0115;

	public static final int divider = 0x7F0B0116;

	public static final int divider_center = 0x7F0B0117;

	public static final int done_action_button = 0x7F0B0118;

	public static final int dragDown = 0x7F0B0119;

	public static final int dragLeft = 0x7F0B011A;

	public static final int dragRight = 0x7F0B011B;

	public static final int dragUp = 0x7F0B011C;

	public static final int dropdown_menu = 0x7F0B011D;

	public static final int dynamic = 0x7F0B011E;

	public static final int easeIn = 0x7F0B011F;

	public static final int easeInOut = 0x7F0B0120;

	public static final int easeOut = 0x7F0B0121;

	public static final int edit_phone_number = 0x7F0B0122;

	public static final int edit_query = 0x7F0B0123;

	/**
	 * One of the larger jumps. After edit_query at 0x0123, no field holds 0x0124 through 0x013F,
	 * twenty-eight values, and email resumes at 0x0140.
	 */
	public static final int email = 0x7F0B0140;

	public static final int email_button = 0x7F0B0141;

	public static final int email_footer_tos_and_pp_text = 0x7F0B0142;

	public static final int email_layout = 0x7F0B0143;

	public static final int email_top_layout = 0x7F0B0144;

	public static final int email_tos_and_pp_text = 0x7F0B0145;

	public static final int empty_list_notice = 0x7F0B0146;

	public static final int end = 0x7F0B0147;

	public static final int end_padder = 0x7F0B0148;

	/**
	 * 0x0149 and 0x014A have no field. end_padder is at 0x0148, so environment_name is three above
	 * it.
	 */
	public static final int environment_name = 0x7F0B014B;

	/**
	 * 0x014C has no field, one above environment_name.
	 */
	public static final int expand_activities_button = 0x7F0B014D;

	public static final int expanded_menu = 0x7F0B014E;

	public static final int expire_month_field = 0x7F0B014F;

	public static final int expire_year_field = 0x7F0B0150;

	public static final int fade = 0x7F0B0151;

	public static final int fail_image = 0x7F0B0152;

	public static final int fill = 0x7F0B0153;

	/**
	 * 0x0154 and 0x0155 are left without a field after fill at 0x0153.
	 */
	public static final int filled = 0x7F0B0156;

	public static final int firmware_version = 0x7F0B0157;

	public static final int first_message = 0x7F0B0158;

	/**
	 * 0x0159 has no field, so fixed is two above first_message.
	 */
	public static final int fixed = 0x7F0B015A;

	public static final int flex_end = 0x7F0B015B;

	public static final int flex_start = 0x7F0B015C;

	public static final int flip = 0x7F0B015D;

	public static final int footer = 0x7F0B015E;

	public static final int forever = 0x7F0B015F;

	public static final int fragment_container = 0x7F0B0160;

	public static final int fragment_container_view_tag = 0x7F0B0161;

	public static final int fragment_phone = 0x7F0B0162;

	public static final int fragment_register_email = 0x7F0B0163;

	public static final int ghost_view = 0x7F0B0164;

	public static final int ghost_view_holder = 0x7F0B0165;

	public static final int gone = 0x7F0B0166;

	/**
	 * 0x0167 and 0x0168 have no field after gone at 0x0166.
	 */
	public static final int group_card_reader_pinplus = 0x7F0B0169;

	public static final int group_divider = 0x7F0B016A;

	/**
	 * 0x016B has no field between group_divider and header.
	 */
	public static final int header = 0x7F0B016C;

	public static final int header_text = 0x7F0B016D;

	public static final int heading = 0x7F0B016E;

	/**
	 * 0x016F has no field. homeAsUp follows home directly at 0x0171, because a longer name with
	 * the same start sorts after the shorter one.
	 */
	public static final int home = 0x7F0B0170;

	public static final int homeAsUp = 0x7F0B0171;

	public static final int honorRequest = 0x7F0B0172;

	public static final int horizontal = 0x7F0B0173;

	public static final int icon = 0x7F0B0174;

	public static final int icon_cross = 0x7F0B0175;

	public static final int icon_frame = 0x7F0B0176;

	public static final int icon_group = 0x7F0B0177;

	public static final int icon_only = 0x7F0B0178;

	public static final int ifRoom = 0x7F0B0179;

	public static final int ignore = 0x7F0B017A;

	public static final int ignoreRequest = 0x7F0B017B;

	public static final int image = 0x7F0B017C;

	public static final int image_permission_explanation = 0x7F0B017D;

	public static final int increase_volume = 0x7F0B017E;

	public static final int indeterminate_progress = 0x7F0B0182;

	public static final int info = 0x7F0B0183;

	public static final int info_label = 0x7F0B0184;

	public static final int info_panel_text = 0x7F0B0185;

	public static final int input_layout = 0x7F0B0186;

	/**
	 * Fifteen values, 0x0187 through 0x0195, separate input_layout from invisible.
	 */
	public static final int invisible = 0x7F0B0196;

	public static final int invisible_frame = 0x7F0B0197;

	public static final int italic = 0x7F0B0198;

	/**
	 * Seven values, 0x0199 to 0x019F, have no field before item_button. Three more, 0x01A1 to
	 * 0x01A3, follow it before item_checkbox.
	 */
	public static final int item_button = 0x7F0B01A0;

	public static final int item_checkbox = 0x7F0B01A4;

	public static final int item_checkbox_group_container = 0x7F0B01A5;

	public static final int item_chips_group = 0x7F0B01A6;

	public static final int item_chips_scrollview = 0x7F0B01A7;

	public static final int item_currency_input_layout = 0x7F0B01A8;

	public static final int item_currency_text = 0x7F0B01A9;

	public static final int item_draggable_row_arrow_icon = 0x7F0B01AA;

	public static final int item_draggable_row_handle_icon = 0x7F0B01AB;

	public static final int item_draggable_row_name = 0x7F0B01AC;

	public static final int item_edit_text = 0x7F0B01AD;

	public static final int item_edit_text_input_layout = 0x7F0B01AE;

	public static final int item_empty_state_button = 0x7F0B01AF;

	public static final int item_empty_state_icon = 0x7F0B01B0;

	public static final int item_empty_state_subtitle = 0x7F0B01B1;

	public static final int item_empty_state_title = 0x7F0B01B2;

	public static final int item_expandable_icon = 0x7F0B01B3;

	public static final int item_expandable_icon_barrier = 0x7F0B01B4;

	public static final int item_expandable_subtitle = 0x7F0B01B5;

	public static final int item_expandable_title = 0x7F0B01B6;

	public static final int item_exposed_dropdown_menu_auto_complete_text_view = 0x7F0B01B7;

	public static final int item_exposed_dropdown_menu_text = 0x7F0B01B8;

	public static final int item_exposed_dropdown_menu_text_input_layout = 0x7F0B01B9;

	public static final int item_header_icon = 0x7F0B01BA;

	public static final int item_header_icon_barrier = 0x7F0B01BB;

	public static final int item_header_subtitle = 0x7F0B01BC;

	public static final int item_header_title = 0x7F0B01BD;

	public static final int item_horizontal_recycler_view = 0x7F0B01BE;

	public static final int item_info_icon = 0x7F0B01BF;

	public static final int item_info_text = 0x7F0B01C0;

	public static final int item_labels_chip_group = 0x7F0B01C1;

	public static final int item_large_button = 0x7F0B01C2;

	public static final int item_loading_container = 0x7F0B01C3;

	public static final int item_loading_message = 0x7F0B01C4;

	public static final int item_loading_progress_bar = 0x7F0B01C5;

	/**
	 * Eleven values, 0x01C6 through 0x01D0, have no field between item_loading_progress_bar and
	 * this one.
	 */
	public static final int item_multi_selection_dropdown_auto_complete_text_view = 0x7F0B01D1;

	public static final int item_multi_selection_dropdown_layout_container = 0x7F0B01D2;

	public static final int item_multi_selection_dropdown_layout_done_button = 0x7F0B01D3;

	public static final int item_multi_selection_dropdown_layout_recycler_view = 0x7F0B01D4;

	public static final int item_multi_selection_dropdown_text_input_layout = 0x7F0B01D5;

	public static final int item_numbered_list_container = 0x7F0B01D6;

	/**
	 * The widest gap in the table: forty-one values, 0x01D7 through 0x01FF, hold no field between
	 * item_numbered_list_container and this one.
	 */
	public static final int item_radio_group_container = 0x7F0B0200;

	public static final int item_row_button = 0x7F0B0201;

	public static final int item_row_button_barrier = 0x7F0B0202;

	public static final int item_row_description = 0x7F0B0203;

	public static final int item_row_icon = 0x7F0B0204;

	public static final int item_row_icon_barrier = 0x7F0B0205;

	public static final int item_row_title = 0x7F0B0206;

	public static final int item_row_typed_checked = 0x7F0B0207;

	public static final int item_row_typed_description = 0x7F0B0208;

	public static final int item_row_typed_title = 0x7F0B0209;

	public static final int item_slider_view = 0x7F0B020A;

	public static final int item_space_view = 0x7F0B020B;

	public static final int item_sync_error_primary_action_button = 0x7F0B020C;

	public static final int item_sync_error_secondary_action_button = 0x7F0B020D;

	public static final int item_sync_failed_icon = 0x7F0B020E;

	public static final int item_sync_progress_bar = 0x7F0B020F;

	public static final int item_sync_subtitle = 0x7F0B0210;

	public static final int item_sync_title = 0x7F0B0211;

	public static final int item_text_center_view = 0x7F0B0212;

	public static final int item_text_large_overline_view = 0x7F0B0213;

	public static final int item_text_large_view = 0x7F0B0214;

	public static final int item_text_view = 0x7F0B0215;

	public static final int item_title = 0x7F0B0216;

	/**
	 * Seventeen values, 0x0217 through 0x0227, have no field before this one. Seven more, 0x0229
	 * through 0x022F, follow it before iv_header.
	 */
	public static final int item_touch_helper_previous_elevation = 0x7F0B0228;

	public static final int iv_header = 0x7F0B0230;

	public static final int iv_pinplus_back = 0x7F0B0231;

	public static final int iv_pinplus_background = 0x7F0B0232;

	public static final int iv_pinplus_front = 0x7F0B0233;

	public static final int iv_status = 0x7F0B0234;

	public static final int jumpToEnd = 0x7F0B0235;

	public static final int jumpToStart = 0x7F0B0236;

	public static final int labeled = 0x7F0B0237;

	public static final int largeLabel = 0x7F0B0238;

	public static final int layout = 0x7F0B0239;

	public static final int layout_legal_text = 0x7F0B023A;

	public static final int layout_long_legal_text = 0x7F0B023B;

	public static final int layout_receipt = 0x7F0B023C;

	public static final int layout_success_overlay = 0x7F0B023D;

	public static final int left = 0x7F0B023E;

	public static final int left_label = 0x7F0B023F;

	public static final int legal_layout = 0x7F0B0240;

	public static final int legal_text = 0x7F0B0241;

	public static final int legal_text_short = 0x7F0B0242;

	public static final int light = 0x7F0B0243;

	/**
	 * line1 and line3 are consecutive, 0x0244 and 0x0245, so line3 is line1 + 1. The digit in a
	 * name says nothing about the distance between values.
	 */
	public static final int line1 = 0x7F0B0244;

	public static final int line3 = 0x7F0B0245;

	public static final int linear = 0x7F0B0246;

	public static final int linearLayout = 0x7F0B0247;

	/**
	 * listMode comes before list_item because capital M sorts below the underscore.
	 */
	public static final int listMode = 0x7F0B0248;

	public static final int list_item = 0x7F0B0249;

	public static final int list_payment_types = 0x7F0B024A;

	public static final int ll_debug_menu = 0x7F0B024B;

	public static final int ll_loading = 0x7F0B024C;

	public static final int login_spinner = 0x7F0B024D;

	public static final int logo = 0x7F0B024E;

	public static final int long_legal_text = 0x7F0B024F;

	/**
	 * 0x0250 through 0x0252 have no field after long_legal_text.
	 */
	public static final int main_tos_and_pp = 0x7F0B0253;

	public static final int manual_entry_btn = 0x7F0B0254;

	public static final int margin_view = 0x7F0B0255;

	public static final int masked = 0x7F0B0256;

	public static final int media_actions = 0x7F0B0257;

	/**
	 * 0x0258 has no field, one above media_actions.
	 */
	public static final int menu_change_pythia_environment = 0x7F0B0259;

	public static final int menu_change_stone_environment = 0x7F0B025A;

	/**
	 * Five values, 0x025B through 0x025F, have no field before this one.
	 */
	public static final int menu_set_custom_environment = 0x7F0B0260;

	public static final int menu_troubleshooting = 0x7F0B0261;

	public static final int merchant_id = 0x7F0B0262;

	public static final int message = 0x7F0B0263;

	public static final int message_permission_explanation = 0x7F0B0264;

	public static final int middle = 0x7F0B0265;

	public static final int middle_container = 0x7F0B0266;

	public static final int mini = 0x7F0B0267;

	public static final int mobile_payment_container = 0x7F0B0268;

	public static final int mobile_payment_hint = 0x7F0B0269;

	public static final int mobile_payment_option_image = 0x7F0B026A;

	public static final int mobile_payment_option_name = 0x7F0B026B;

	public static final int mobile_payment_options = 0x7F0B026C;

	public static final int mobile_payment_qr_button = 0x7F0B026D;

	public static final int mobile_payment_subtitle = 0x7F0B026E;

	public static final int mobile_payment_title = 0x7F0B026F;

	public static final int mobile_payment_toggle = 0x7F0B0270;

	public static final int mobile_payment_toggle_container = 0x7F0B0271;

	public static final int month_grid = 0x7F0B0272;

	public static final int month_navigation_bar = 0x7F0B0273;

	public static final int month_navigation_fragment_toggle = 0x7F0B0274;

	public static final int month_navigation_next = 0x7F0B0275;

	public static final int month_navigation_previous = 0x7F0B0276;

	public static final int month_title = 0x7F0B0277;

	public static final int motion_base = 0x7F0B0278;

	/**
	 * The mtrl_ fields run without a gap from 0x0279 to 0x028C.
	 */
	public static final int mtrl_calendar_day_selector_frame = 0x7F0B0279;

	public static final int mtrl_calendar_days_of_week = 0x7F0B027A;

	public static final int mtrl_calendar_frame = 0x7F0B027B;

	public static final int mtrl_calendar_main_pane = 0x7F0B027C;

	public static final int mtrl_calendar_months = 0x7F0B027D;

	public static final int mtrl_calendar_selection_frame = 0x7F0B027E;

	public static final int mtrl_calendar_text_input_frame = 0x7F0B027F;

	public static final int mtrl_calendar_year_selector_frame = 0x7F0B0280;

	public static final int mtrl_card_checked_layer_id = 0x7F0B0281;

	public static final int mtrl_child_content_container = 0x7F0B0282;

	public static final int mtrl_internal_children_alpha_tag = 0x7F0B0283;

	public static final int mtrl_picker_fullscreen = 0x7F0B0284;

	public static final int mtrl_picker_header = 0x7F0B0285;

	public static final int mtrl_picker_header_selection_text = 0x7F0B0286;

	public static final int mtrl_picker_header_title_and_selection = 0x7F0B0287;

	public static final int mtrl_picker_header_toggle = 0x7F0B0288;

	public static final int mtrl_picker_text_input_date = 0x7F0B0289;

	public static final int mtrl_picker_text_input_range_end = 0x7F0B028A;

	public static final int mtrl_picker_text_input_range_start = 0x7F0B028B;

	public static final int mtrl_picker_title_text = 0x7F0B028C;

	public static final int multiply = 0x7F0B028D;

	public static final int name = 0x7F0B028E;

	public static final int name_layout = 0x7F0B028F;

	public static final int nav_controller_view_tag = 0x7F0B0290;

	/**
	 * 0x0291 has no field after nav_controller_view_tag.
	 */
	public static final int nav_host_fragment_container = 0x7F0B0292;

	public static final int navigation_header_container = 0x7F0B0293;

	public static final int never = 0x7F0B0294;

	/**
	 * 0x0295 has no field between never and none.
	 */
	public static final int none = 0x7F0B0296;

	public static final int normal = 0x7F0B0297;

	public static final int notification_background = 0x7F0B0298;

	public static final int notification_main_column = 0x7F0B0299;

	public static final int notification_main_column_container = 0x7F0B029A;

	public static final int nowrap = 0x7F0B029B;

	public static final int off = 0x7F0B029C;

	public static final int on = 0x7F0B029D;

	/**
	 * Ten values, 0x029E to 0x02A7, have no field after on at 0x029D.
	 */
	public static final int order_footer_view = 0x7F0B02A8;

	/**
	 * Eighteen values, 0x02A9 through 0x02BA, lie between order_footer_view and this field. Eight
	 * more, 0x02BC through 0x02C3, follow before outline.
	 */
	public static final int order_total_bar = 0x7F0B02BB;

	public static final int outline = 0x7F0B02C4;

	public static final int packed = 0x7F0B02C5;

	public static final int pager = 0x7F0B02C6;

	public static final int pager_container = 0x7F0B02C7;

	public static final int parallax = 0x7F0B02C8;

	public static final int parcelados = 0x7F0B02C9;

	public static final int parcelados_amount = 0x7F0B02CA;

	public static final int parent = 0x7F0B02CB;

	public static final int parentPanel = 0x7F0B02CC;

	public static final int parentRelative = 0x7F0B02CD;

	public static final int parent_matrix = 0x7F0B02CE;

	public static final int password = 0x7F0B02CF;

	public static final int password_layout = 0x7F0B02D0;

	public static final int password_toggle = 0x7F0B02D1;

	public static final int path = 0x7F0B02D2;

	public static final int pathRelative = 0x7F0B02D3;

	public static final int pay_button = 0x7F0B02D4;

	public static final int payed_to_label = 0x7F0B02D5;

	/**
	 * Five values, 0x02D6 through 0x02DA, have no field. payed_to_label sorts first because e
	 * comes before m.
	 */
	public static final int payment_type_image = 0x7F0B02DB;

	public static final int payment_type_item = 0x7F0B02DC;

	public static final int payment_type_layout = 0x7F0B02DD;

	public static final int payment_type_name = 0x7F0B02DE;

	public static final int payment_type_subtitle = 0x7F0B02DF;

	/**
	 * 0x02E0 and 0x02E1 have no field after payment_type_subtitle.
	 */
	public static final int percent = 0x7F0B02E2;

	public static final int personal_data = 0x7F0B02E3;

	public static final int phone_button = 0x7F0B02E4;

	public static final int phone_input_container = 0x7F0B02E5;

	public static final int phone_layout = 0x7F0B02E6;

	public static final int phone_number = 0x7F0B02E7;

	public static final int phone_number_field = 0x7F0B02E8;

	public static final int pick_email_contact = 0x7F0B02E9;

	public static final int pick_phone_contact = 0x7F0B02EA;

	public static final int pin = 0x7F0B02EB;

	public static final int position = 0x7F0B02EC;

	public static final int postLayout = 0x7F0B02ED;

	/**
	 * After postLayout at 0x02ED, twenty-eight values, 0x02EE through 0x0309, have no field before
	 * printer.
	 */
	public static final int printer = 0x7F0B030A;

	public static final int progress_bar = 0x7F0B030B;

	public static final int progress_circular = 0x7F0B030C;

	public static final int progress_horizontal = 0x7F0B030D;

	public static final int progress_loading = 0x7F0B030E;

	public static final int progress_volume = 0x7F0B030F;

	public static final int progress_wait_for_server = 0x7F0B0310;

	public static final int qr_code = 0x7F0B0311;

	public static final int qr_code_container = 0x7F0B0312;

	public static final int radio = 0x7F0B0313;

	/**
	 * 0x0314 has no field after radio.
	 */
	public static final int reader_detection_description = 0x7F0B0315;

	public static final int reader_detection_error = 0x7F0B0316;

	public static final int reader_instruction = 0x7F0B0317;

	public static final int reader_payment_container = 0x7F0B0318;

	public static final int reader_payment_toggle = 0x7F0B0319;

	public static final int reader_toggle_container = 0x7F0B031A;

	/**
	 * The receipt_ fields run without a gap from 0x031B to 0x0323.
	 */
	public static final int receipt_btn_send = 0x7F0B031B;

	public static final int receipt_btn_skip = 0x7F0B031C;

	public static final int receipt_button_layout = 0x7F0B031D;

	public static final int receipt_email = 0x7F0B031E;

	public static final int receipt_email_layout = 0x7F0B031F;

	public static final int receipt_input_layout = 0x7F0B0320;

	public static final int receipt_phone = 0x7F0B0321;

	public static final int receipt_phone_layout = 0x7F0B0322;

	public static final int receipt_title = 0x7F0B0323;

	public static final int rectangles = 0x7F0B0324;

	public static final int recycler_view = 0x7F0B0325;

	public static final int referral_tab = 0x7F0B0326;

	public static final int referral_view_pager = 0x7F0B0327;

	public static final int resend_barrier = 0x7F0B0328;

	public static final int resend_code = 0x7F0B0329;

	public static final int reverseSawtooth = 0x7F0B032A;

	public static final int right = 0x7F0B032B;

	public static final int right_icon = 0x7F0B032C;

	public static final int right_label = 0x7F0B032D;

	public static final int right_side = 0x7F0B032E;

	public static final int root = 0x7F0B032F;

	public static final int root_view = 0x7F0B0330;

	public static final int rounded = 0x7F0B0331;

	public static final int row = 0x7F0B0332;

	public static final int row_reverse = 0x7F0B0333;

	public static final int save_non_transition_alpha = 0x7F0B0334;

	public static final int save_overlay_view = 0x7F0B0335;

	public static final int sawtooth = 0x7F0B0336;

	public static final int scale = 0x7F0B0337;

	public static final int screen = 0x7F0B0338;

	/**
	 * 0x0339 has no field. The two scrollIndicator names sort before scrollView, and scrollView
	 * sorts before scrollable, because capitals come before lower-case letters.
	 */
	public static final int scrollIndicatorDown = 0x7F0B033A;

	public static final int scrollIndicatorUp = 0x7F0B033B;

	public static final int scrollView = 0x7F0B033C;

	public static final int scrollable = 0x7F0B033D;

	/**
	 * The search_ fields run without a gap from 0x033E to 0x0347.
	 */
	public static final int search_badge = 0x7F0B033E;

	public static final int search_bar = 0x7F0B033F;

	public static final int search_button = 0x7F0B0340;

	public static final int search_close_btn = 0x7F0B0341;

	public static final int search_edit_frame = 0x7F0B0342;

	public static final int search_go_btn = 0x7F0B0343;

	public static final int search_mag_icon = 0x7F0B0344;

	public static final int search_plate = 0x7F0B0345;

	public static final int search_src_text = 0x7F0B0346;

	public static final int search_voice_btn = 0x7F0B0347;

	public static final int second_message = 0x7F0B0348;

	public static final int section_checkout_action_button = 0x7F0B0349;

	public static final int seekbar = 0x7F0B034A;

	public static final int seekbar_value = 0x7F0B034B;

	public static final int select_dialog_listview = 0x7F0B034C;

	public static final int selected = 0x7F0B034D;

	public static final int selected_reader_configurable = 0x7F0B034E;

	public static final int selected_reader_overlay = 0x7F0B034F;

	public static final int send_code = 0x7F0B0350;

	public static final int send_sms_tos = 0x7F0B0351;

	/**
	 * Seven values, 0x0352 through 0x0358, have no field after send_sms_tos.
	 */
	public static final int setup_pager = 0x7F0B0359;

	public static final int share = 0x7F0B035A;

	public static final int share_link_tab = 0x7F0B035B;

	public static final int short_legal_text = 0x7F0B035C;

	public static final int shortcut = 0x7F0B035D;

	public static final int showCustom = 0x7F0B035E;

	public static final int showHome = 0x7F0B035F;

	public static final int showTitle = 0x7F0B0360;

	public static final int sign_here = 0x7F0B0361;

	public static final int sign_in_email_sent_header_text = 0x7F0B0362;

	public static final int sign_in_email_sent_text = 0x7F0B0363;

	public static final int sign_up_text = 0x7F0B0364;

	public static final int signature_flipper = 0x7F0B0365;

	public static final int signature_footer = 0x7F0B0366;

	public static final int signature_header = 0x7F0B0367;

	public static final int signature_layout_content = 0x7F0B0368;

	public static final int signature_menu_cancel = 0x7F0B0369;

	public static final int signature_root_layout = 0x7F0B036A;

	public static final int signature_widget_view = 0x7F0B036B;

	public static final int sin = 0x7F0B036C;

	/**
	 * 0x036D has no field between sin and slide.
	 */
	public static final int slide = 0x7F0B036E;

	public static final int smallLabel = 0x7F0B036F;

	public static final int sms_action_button = 0x7F0B0370;

	public static final int sms_info = 0x7F0B0371;

	public static final int sms_state_images = 0x7F0B0372;

	public static final int snackbar_action = 0x7F0B0373;

	public static final int snackbar_text = 0x7F0B0374;

	/**
	 * 0x0375 and 0x0376 have no field after snackbar_text.
	 */
	public static final int space_around = 0x7F0B0377;

	public static final int space_between = 0x7F0B0378;

	public static final int space_evenly = 0x7F0B0379;

	public static final int spacer = 0x7F0B037A;

	public static final int spinner = 0x7F0B037B;

	public static final int spline = 0x7F0B037C;

	public static final int split_action_bar = 0x7F0B037D;

	public static final int spread = 0x7F0B037E;

	public static final int spread_inside = 0x7F0B037F;

	public static final int square = 0x7F0B0380;

	public static final int src_atop = 0x7F0B0381;

	public static final int src_in = 0x7F0B0382;

	public static final int src_over = 0x7F0B0383;

	public static final int standard = 0x7F0B0384;

	public static final int start = 0x7F0B0385;

	public static final int startHorizontal = 0x7F0B0386;

	public static final int startVertical = 0x7F0B0387;

	/**
	 * staticLayout and staticPostLayout come before the status_ names because i sorts before u.
	 * The status_ fields then run on from 0x038A.
	 */
	public static final int staticLayout = 0x7F0B0388;

	public static final int staticPostLayout = 0x7F0B0389;

	public static final int status_bar_latest_event_content = 0x7F0B038A;

	public static final int status_container = 0x7F0B038B;

	public static final int status_text = 0x7F0B038C;

	public static final int stop = 0x7F0B038D;

	public static final int stretch = 0x7F0B038E;

	public static final int submenuarrow = 0x7F0B038F;

	public static final int submit_area = 0x7F0B0390;

	public static final int submit_confirmation_code = 0x7F0B0391;

	/**
	 * 0x0392 has no field, one above submit_confirmation_code.
	 */
	public static final int sumup_logo = 0x7F0B0393;

	public static final int support_text_layout = 0x7F0B0394;

	/**
	 * switchWidget precedes switch_control because capital W sorts below the underscore. The
	 * switch_ fields then follow at 0x0396 to 0x0399.
	 */
	public static final int switchWidget = 0x7F0B0395;

	public static final int switch_control = 0x7F0B0396;

	public static final int switch_control_root = 0x7F0B0397;

	public static final int switch_control_text = 0x7F0B0398;

	public static final int switch_mode = 0x7F0B0399;

	public static final int tabMode = 0x7F0B039A;

	/**
	 * The tag_ fields run without a gap from 0x039B to 0x03A2, and the test_ fields continue at
	 * 0x03A3 and 0x03A4.
	 */
	public static final int tag_accessibility_actions = 0x7F0B039B;

	public static final int tag_accessibility_clickable_spans = 0x7F0B039C;

	public static final int tag_accessibility_heading = 0x7F0B039D;

	public static final int tag_accessibility_pane_title = 0x7F0B039E;

	public static final int tag_screen_reader_focusable = 0x7F0B039F;

	public static final int tag_transition_group = 0x7F0B03A0;

	public static final int tag_unhandled_key_event_manager = 0x7F0B03A1;

	public static final int tag_unhandled_key_listeners = 0x7F0B03A2;

	public static final int test_checkbox_android_button_tint = 0x7F0B03A3;

	public static final int test_checkbox_app_button_tint = 0x7F0B03A4;

	/**
	 * text and text2 are consecutive at 0x03A5 and 0x03A6, and 0x03A7 has no field. The textSpacer
	 * pair follows at 0x03A8 and 0x03A9, and 0x03AA is skipped before text_crouton.
	 */
	public static final int text = 0x7F0B03A5;

	public static final int text2 = 0x7F0B03A6;

	public static final int textSpacerNoButtons = 0x7F0B03A8;

	public static final int textSpacerNoTitle = 0x7F0B03A9;

	public static final int text_crouton = 0x7F0B03AB;

	public static final int text_input_end_icon = 0x7F0B03AC;

	public static final int text_input_start_icon = 0x7F0B03AD;

	public static final int text_volume = 0x7F0B03AE;

	public static final int textinput_counter = 0x7F0B03AF;

	public static final int textinput_error = 0x7F0B03B0;

	public static final int textinput_helper_text = 0x7F0B03B1;

	public static final int textinput_prefix_text = 0x7F0B03B2;

	public static final int textinput_suffix_text = 0x7F0B03B3;

	public static final int ticker = 0x7F0B03B4;

	public static final int time = 0x7F0B03B5;

	public static final int tip_bar = 0x7F0B03B6;

	public static final int tip_label = 0x7F0B03B7;

	/**
	 * title, titleDividerNoCustom, title_permission_explanation and title_template run from 0x03B8
	 * to 0x03BB. 0x03BC has no field before top.
	 */
	public static final int title = 0x7F0B03B8;

	public static final int titleDividerNoCustom = 0x7F0B03B9;

	public static final int title_permission_explanation = 0x7F0B03BA;

	public static final int title_template = 0x7F0B03BB;

	public static final int top = 0x7F0B03BD;

	public static final int topPanel = 0x7F0B03BE;

	public static final int top_container = 0x7F0B03BF;

	public static final int top_image = 0x7F0B03C0;

	public static final int top_level_view = 0x7F0B03C1;

	public static final int top_progress_bar = 0x7F0B03C2;

	public static final int touch_outside = 0x7F0B03C3;

	public static final int transaction_status = 0x7F0B03C4;

	/**
	 * 0x03C5 and 0x03C6 have no field after transaction_status.
	 */
	public static final int transition_current_scene = 0x7F0B03C7;

	public static final int transition_layout_save = 0x7F0B03C8;

	public static final int transition_position = 0x7F0B03C9;

	public static final int transition_scene_layoutid_cache = 0x7F0B03CA;

	public static final int transition_transform = 0x7F0B03CB;

	public static final int triangle = 0x7F0B03CC;

	public static final int trouble_signing_in = 0x7F0B03CD;

	public static final int trouble_signing_in_possible_fixes = 0x7F0B03CE;

	/**
	 * The tv_ fields run without a gap from 0x03CF to 0x03D9.
	 */
	public static final int tv_amount = 0x7F0B03CF;

	public static final int tv_auto_email = 0x7F0B03D0;

	public static final int tv_contact_support = 0x7F0B03D1;

	public static final int tv_message = 0x7F0B03D2;

	public static final int tv_optional_support = 0x7F0B03D3;

	public static final int tv_overlay = 0x7F0B03D4;

	public static final int tv_progress = 0x7F0B03D5;

	public static final int tv_reboot_phone = 0x7F0B03D6;

	public static final int tv_replace_batteries = 0x7F0B03D7;

	public static final int tv_reset_reader = 0x7F0B03D8;

	public static final int tv_status = 0x7F0B03D9;

	public static final int unchecked = 0x7F0B03DA;

	public static final int uniform = 0x7F0B03DB;

	public static final int unlabeled = 0x7F0B03DC;

	public static final int up = 0x7F0B03DD;

	public static final int useLogo = 0x7F0B03DE;

	/**
	 * Four values, 0x03DF through 0x03E2, have no field after useLogo.
	 */
	public static final int view_offset_helper = 0x7F0B03E3;

	public static final int view_pager = 0x7F0B03E4;

	public static final int viewswitcher = 0x7F0B03E5;

	public static final int visa_payment_btn = 0x7F0B03E6;

	public static final int visible = 0x7F0B03E7;

	public static final int visible_removing_fragment_view_tag = 0x7F0B03E8;

	public static final int webview = 0x7F0B03E9;

	public static final int webview_spinner = 0x7F0B03EA;

	public static final int welcome_back_email_link_body = 0x7F0B03EB;

	public static final int welcome_back_idp_button = 0x7F0B03EC;

	public static final int welcome_back_idp_prompt = 0x7F0B03ED;

	public static final int welcome_back_password_body = 0x7F0B03EE;

	public static final int wide = 0x7F0B03EF;

	public static final int withText = 0x7F0B03F0;

	public static final int wrap = 0x7F0B03F1;

	public static final int wrap_content = 0x7F0B03F2;

	public static final int wrap_reverse = 0x7F0B03F3;

	public static final int wrapper_email = 0x7F0B03F4;

	/**
	 * Highest value in the table: 0x7F0B03F5, or 2131428341 in decimal, which is 1013 above ALT.
	 */
	public static final int wrapper_password = 0x7F0B03F5;
}
