/*
 * Holds a flat table of named int constants. Each is a public static final field set from a
 * literal, so each is a compile-time constant that javac copies into every class that reads it.
 * The names run in ASCII order, with names starting in upper case ahead of lower-case ones. The
 * values rise strictly along that order, from 2131427328 to 2131428341, so no two names share a
 * value. There are no methods and no mutable state: callers only read the fields, and nothing here
 * depends on call order.
 */
package app.resources6;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java gives it a
 * default public one, but an instance would carry nothing because every field is static. Every
 * field is a constant variable, so it can serve as a case label in a switch and is inlined at each
 * use. After a value changes, any class compiled against the old one keeps the old number until it
 * is recompiled.
 */
public final class ViewIds {

  /**
   * ALT holds the lowest value in the table, 2131427328. Every later value is larger, up to
   * 2131428341 at the end, a span of 1014 numbers for 895 names. That leaves 119 numbers inside
   * the range with no name, so code must not treat the range as dense.
   */
  public static final int ALT = 2131427328;

  /**
   * BOTTOM_END comes before BOTTOM_START because after the shared "BOTTOM_" the letter E sorts
   * before S. Their values follow the same order, 2131427329 then 2131427330.
   */
  public static final int BOTTOM_END = 2131427329;

  public static final int BOTTOM_START = 2131427330;

  /**
   * CTRL is 2131427331 and the next name, EditorCategoryFragment, is 2131427334. The numbers
   * 2131427332 and 2131427333 belong to no name here, which shows that neighbours in the listing
   * are not always one apart.
   */
  public static final int CTRL = 2131427331;

  /**
   * A name that is a prefix of a longer one sorts just before it. EditorCategoryFragment gets
   * 2131427334 and EditorCategoryFragment_to_EditorItemFragment gets 2131427335. The pairing comes
   * only from sort order, not from any link in the code.
   */
  public static final int EditorCategoryFragment = 2131427334;

  public static final int EditorCategoryFragment_to_EditorItemFragment = 2131427335;

  public static final int EditorItemFragment = 2131427336;

  /**
   * EditorItemFragment_to_EditorOptionCopyFragment sorts before
   * EditorItemFragment_to_EditorOptionFragment because "C" comes before "F" after the shared
   * "EditorOption". That is why it holds the lower value, 2131427337 against 2131427338.
   */
  public static final int EditorItemFragment_to_EditorOptionCopyFragment = 2131427337;

  public static final int EditorItemFragment_to_EditorOptionFragment = 2131427338;

  public static final int EditorMenuFragment = 2131427339;

  public static final int EditorMenuFragment_to_EditorCategoryFragment = 2131427340;

  public static final int EditorOptionCopyFragment = 2131427341;

  public static final int EditorOptionFragment = 2131427342;

  public static final int EditorOptionFragment_to_EditorOptionItemFragment = 2131427343;

  public static final int EditorOptionItemFragment = 2131427344;

  /**
   * FUNCTION is 2131427345 and META is 2131427347, so 2131427346 has no name in this table.
   */
  public static final int FUNCTION = 2131427345;

  public static final int META = 2131427347;

  public static final int MenuOrderTabFragment = 2131427348;

  public static final int MenuOrderTabFragment_to_MenuEditorNavigationGraph = 2131427349;

  public static final int MenuOrderTabFragment_to_OrderSelectItemFragment = 2131427350;

  public static final int MenuOrderTabFragment_to_PaymentsNavigationGraph = 2131427351;

  /**
   * NO_DEBUG is 2131427352 and the next name, OrderCreateFragment, is 2131427356. Three numbers,
   * 2131427353 to 2131427355, fall between them with no name.
   */
  public static final int NO_DEBUG = 2131427352;

  public static final int OrderCreateFragment = 2131427356;

  public static final int OrderCreateFragment_to_OrderSelectNavigationGraph = 2131427357;

  /**
   * The "_Pop" suffix makes this name longer than the one above with the same stem. The stem sorts
   * first, so this constant is exactly one higher, 2131427358 against 2131427357.
   */
  public static final int OrderCreateFragment_to_OrderSelectNavigationGraph_Pop = 2131427358;

  public static final int OrderHistoryFragment = 2131427359;

  public static final int OrderHistoryFragment_to_OrderSelectNavigationGraph = 2131427360;

  public static final int OrderSelectItemFragment = 2131427361;

  /**
   * PaymentFragment is 2131427368, seven above OrderSelectItemFragment at 2131427361. So
   * 2131427362 through 2131427367 have no name here.
   */
  public static final int PaymentFragment = 2131427368;

  public static final int SHIFT = 2131427369;

  public static final int SHOW_ALL = 2131427370;

  public static final int SHOW_PATH = 2131427371;

  public static final int SHOW_PROGRESS = 2131427372;

  /**
   * SYM is 2131427373 and TOP_END is 2131427381, leaving the seven numbers 2131427374 to
   * 2131427380 without a name.
   */
  public static final int SYM = 2131427373;

  public static final int TOP_END = 2131427381;

  public static final int TOP_START = 2131427382;

  /**
   * accelerate is the first name that starts in lower case. It follows TOP_START (2131427382)
   * because every upper-case ASCII letter sorts before every lower-case one. Its value,
   * 2131427383, continues the rising sequence across that boundary.
   */
  public static final int accelerate = 2131427383;

  public static final int accessibility_action_clickable_span = 2131427384;

  /**
   * The numbered accessibility_custom_action_ names sort as text, not as numbers. The suffix "0"
   * comes first at 2131427385, then "1" at 2131427386, then "10" through "19", then "2". A
   * constant's value therefore cannot be found by adding its numeric suffix to a base.
   */
  public static final int accessibility_custom_action_0 = 2131427385;

  public static final int accessibility_custom_action_1 = 2131427386;

  /**
   * accessibility_custom_action_10 is 2131427387, directly after accessibility_custom_action_1 at
   * 2131427386, because the string "10" sorts right after "1" and before "2".
   */
  public static final int accessibility_custom_action_10 = 2131427387;

  public static final int accessibility_custom_action_11 = 2131427388;

  public static final int accessibility_custom_action_12 = 2131427389;

  public static final int accessibility_custom_action_13 = 2131427390;

  public static final int accessibility_custom_action_14 = 2131427391;

  public static final int accessibility_custom_action_15 = 2131427392;

  public static final int accessibility_custom_action_16 = 2131427393;

  public static final int accessibility_custom_action_17 = 2131427394;

  public static final int accessibility_custom_action_18 = 2131427395;

  public static final int accessibility_custom_action_19 = 2131427396;

  /**
   * accessibility_custom_action_2 is 2131427397, eleven above accessibility_custom_action_1.
   * Between them sit the ten names with suffixes "10" to "19", so 2131427386 plus 1 would land on
   * the "10" entry, not this one.
   */
  public static final int accessibility_custom_action_2 = 2131427397;

  public static final int accessibility_custom_action_20 = 2131427398;

  public static final int accessibility_custom_action_21 = 2131427399;

  public static final int accessibility_custom_action_22 = 2131427400;

  public static final int accessibility_custom_action_23 = 2131427401;

  public static final int accessibility_custom_action_24 = 2131427402;

  public static final int accessibility_custom_action_25 = 2131427403;

  public static final int accessibility_custom_action_26 = 2131427404;

  public static final int accessibility_custom_action_27 = 2131427405;

  public static final int accessibility_custom_action_28 = 2131427406;

  public static final int accessibility_custom_action_29 = 2131427407;

  public static final int accessibility_custom_action_3 = 2131427408;

  public static final int accessibility_custom_action_30 = 2131427409;

  public static final int accessibility_custom_action_31 = 2131427410;

  public static final int accessibility_custom_action_4 = 2131427411;

  public static final int accessibility_custom_action_5 = 2131427412;

  public static final int accessibility_custom_action_6 = 2131427413;

  public static final int accessibility_custom_action_7 = 2131427414;

  public static final int accessibility_custom_action_8 = 2131427415;

  /**
   * accessibility_custom_action_9 closes the run at 2131427416. The suffixes 0 to 31 take the 32
   * consecutive values 2131427385 to 2131427416 with no gap, but in text order. For example,
   * suffix 9 is 31 above suffix 0, not 9.
   */
  public static final int accessibility_custom_action_9 = 2131427416;

  /**
   * action0 follows the accessibility_ run because after the shared "ac" the letter c sorts before
   * t. Its value, 2131427417, picks up right after the last accessibility entry.
   */
  public static final int action0 = 2131427417;

  public static final int action_bar = 2131427418;

  public static final int action_bar_activity_content = 2131427419;

  public static final int action_bar_container = 2131427420;

  public static final int action_bar_root = 2131427421;

  public static final int action_bar_spinner = 2131427422;

  public static final int action_bar_subtitle = 2131427423;

  public static final int action_bar_title = 2131427424;

  public static final int action_cancel = 2131427425;

  public static final int action_container = 2131427426;

  public static final int action_context_bar = 2131427427;

  public static final int action_divider = 2131427428;

  public static final int action_image = 2131427429;

  public static final int action_menu_divider = 2131427430;

  public static final int action_menu_presenter = 2131427431;

  public static final int action_mode_bar = 2131427432;

  public static final int action_mode_bar_stub = 2131427433;

  public static final int action_mode_close_button = 2131427434;

  public static final int action_text = 2131427435;

  public static final int actions = 2131427436;

  public static final int activity_chooser_view_content = 2131427437;

  public static final int add = 2131427438;

  public static final int adjust_height = 2131427439;

  public static final int adjust_width = 2131427440;

  public static final int alertTitle = 2131427441;

  public static final int aligned = 2131427442;

  /**
   * always is 2131427444 and aligned, just above, is 2131427442, so 2131427443 has no name in this
   * table.
   */
  public static final int always = 2131427444;

  public static final int amount = 2131427445;

  public static final int android_version = 2131427446;

  public static final int animateToEnd = 2131427447;

  public static final int animateToStart = 2131427448;

  public static final int anonymous_button = 2131427449;

  public static final int app_version = 2131427450;

  public static final int application_name = 2131427451;

  public static final int applications_list = 2131427452;

  public static final int asConfigured = 2131427453;

  public static final int async = 2131427454;

  public static final int auto = 2131427455;

  public static final int autoComplete = 2131427456;

  public static final int autoCompleteToEnd = 2131427457;

  public static final int autoCompleteToStart = 2131427458;

  /**
   * baseline is 2131427460, two above autoCompleteToStart at 2131427458, leaving 2131427459
   * without a name.
   */
  public static final int baseline = 2131427460;

  /**
   * The basket_ names occupy six consecutive values, 2131427461 to 2131427466. They run in text
   * order: buttons_container, done_button, make_button, payment_button, recycler_view,
   * update_button.
   */
  public static final int basket_buttons_container = 2131427461;

  public static final int basket_done_button = 2131427462;

  public static final int basket_make_button = 2131427463;

  public static final int basket_payment_button = 2131427464;

  public static final int basket_recycler_view = 2131427465;

  public static final int basket_update_button = 2131427466;

  public static final int beginning = 2131427467;

  public static final int blocking = 2131427468;

  public static final int bottom = 2131427469;

  public static final int bounce = 2131427470;

  public static final int browser_actions_header_text = 2131427471;

  public static final int browser_actions_menu_item_icon = 2131427472;

  public static final int browser_actions_menu_item_text = 2131427473;

  public static final int browser_actions_menu_items = 2131427474;

  public static final int browser_actions_menu_view = 2131427475;

  /**
   * The btn_ names sort after browser_actions_ because "bt" follows "br". They take 2131427476
   * through 2131427486 with no gap.
   */
  public static final int btn_close = 2131427476;

  public static final int btn_dismiss = 2131427477;

  public static final int btn_footer_secondary = 2131427478;

  public static final int btn_forgot_password = 2131427479;

  public static final int btn_fw_update = 2131427480;

  public static final int btn_holder = 2131427481;

  public static final int btn_log_in = 2131427482;

  public static final int btn_refresh = 2131427483;

  public static final int btn_send = 2131427484;

  public static final int btn_sign_up = 2131427485;

  public static final int btn_toggle_bt = 2131427486;

  public static final int business_name = 2131427487;

  public static final int buttonPanel = 2131427488;

  public static final int button_cancel = 2131427489;

  public static final int button_confirm = 2131427490;

  public static final int button_container = 2131427491;

  public static final int button_continue = 2131427492;

  public static final int button_create = 2131427493;

  public static final int button_done = 2131427494;

  public static final int button_legal_text_close_terms = 2131427495;

  public static final int button_next = 2131427496;

  public static final int button_print_receipt = 2131427497;

  public static final int button_resend_email = 2131427498;

  public static final int button_sign_in = 2131427499;

  public static final int buttons_layout = 2131427500;

  public static final int call_support_message = 2131427501;

  public static final int cancel_action = 2131427502;

  public static final int cancel_button = 2131427503;

  public static final int cancel_legal_page = 2131427504;

  public static final int card_cvv_field = 2131427505;

  public static final int card_cvv_title = 2131427506;

  public static final int card_expire_title = 2131427507;

  public static final int card_icon = 2131427508;

  public static final int card_info_panel = 2131427509;

  public static final int card_number_field = 2131427510;

  public static final int card_number_title = 2131427511;

  public static final int card_reader_chip = 2131427512;

  public static final int card_reader_missing = 2131427513;

  public static final int card_reader_pinplus_base = 2131427514;

  public static final int card_reader_pinplus_battery_warning = 2131427515;

  public static final int card_reader_pinplus_battery_warning_frame = 2131427516;

  public static final int card_reader_pinplus_battery_warning_indicator = 2131427517;

  public static final int card_reader_pinplus_overlay = 2131427518;

  public static final int card_scheme = 2131427519;

  public static final int card_view = 2131427520;

  public static final int cardholder_name = 2131427521;

  public static final int cash_payment_container = 2131427522;

  public static final int cash_payment_toggle = 2131427523;

  public static final int cc_number = 2131427524;

  /**
   * center is 2131427525 and center_vertical is 2131427527. The number 2131427526 between them has
   * no name here.
   */
  public static final int center = 2131427525;

  public static final int center_vertical = 2131427527;

  public static final int chain = 2131427528;

  /**
   * checkbox is 2131427531, three above chain at 2131427528, so 2131427529 and 2131427530 have no
   * name.
   */
  public static final int checkbox = 2131427531;

  public static final int checked = 2131427532;

  public static final int checkout_action_button = 2131427533;

  public static final int checkout_items_amount = 2131427534;

  public static final int checkout_summary_view = 2131427535;

  public static final int checkout_title = 2131427536;

  public static final int checkout_toolbar = 2131427537;

  public static final int checkout_total_amount = 2131427538;

  /**
   * chip sorts before chip1, chip2 and chip3 because a prefix comes before any longer string that
   * starts with it. chip_group follows them because the digit characters sort before the
   * underscore. That gives chip 2131427539, the digits 2131427540 to 2131427542, and chip_group
   * 2131427543.
   */
  public static final int chip = 2131427539;

  public static final int chip1 = 2131427540;

  public static final int chip2 = 2131427541;

  public static final int chip3 = 2131427542;

  public static final int chip_group = 2131427543;

  public static final int chronometer = 2131427544;

  public static final int circle_progress = 2131427545;

  public static final int circular = 2131427546;

  public static final int clear_imagebutton = 2131427547;

  public static final int clear_text = 2131427548;

  public static final int client_build = 2131427549;

  /**
   * collapseActionView is 2131427552 and client_build, before it, is 2131427549. The numbers
   * 2131427550 and 2131427551 have no name here.
   */
  public static final int collapseActionView = 2131427552;

  public static final int column = 2131427553;

  public static final int column_reverse = 2131427554;

  public static final int confirm_button = 2131427555;

  public static final int confirm_payment = 2131427556;

  public static final int confirm_text = 2131427557;

  public static final int confirmation_code = 2131427558;

  public static final int confirmation_code_layout = 2131427559;

  public static final int container = 2131427560;

  public static final int container_animation = 2131427561;

  public static final int container_auto_login = 2131427562;

  public static final int container_buttons = 2131427563;

  public static final int container_fields = 2131427564;

  public static final int container_instructions = 2131427565;

  public static final int container_login = 2131427566;

  public static final int container_login_button = 2131427567;

  public static final int container_pinplus_back = 2131427568;

  public static final int container_status = 2131427569;

  public static final int container_steps = 2131427570;

  public static final int content = 2131427571;

  public static final int contentDialog = 2131427572;

  public static final int contentPanel = 2131427573;

  public static final int continue_btn = 2131427574;

  public static final int continue_button = 2131427575;

  public static final int coordinator = 2131427576;

  /**
   * cos is 2131427578, two above coordinator at 2131427576, so 2131427577 is unnamed in this
   * table.
   */
  public static final int cos = 2131427578;

  public static final int country_list = 2131427579;

  public static final int cross_device_linking_body = 2131427580;

  public static final int currency_edit_text = 2131427581;

  public static final int currency_input_layout = 2131427582;

  public static final int custom = 2131427583;

  public static final int customPanel = 2131427584;

  public static final int cut = 2131427585;

  public static final int dark = 2131427586;

  public static final int date_picker_actions = 2131427587;

  public static final int decelerate = 2131427588;

  public static final int decelerateAndComplete = 2131427589;

  public static final int decor_content_parent = 2131427590;

  public static final int default_activity_button = 2131427591;

  public static final int deltaRelative = 2131427592;

  public static final int design_bottom_sheet = 2131427593;

  public static final int design_menu_item_action_area = 2131427594;

  public static final int design_menu_item_action_area_stub = 2131427595;

  public static final int design_menu_item_text = 2131427596;

  public static final int design_navigation_view = 2131427597;

  /**
   * dialog_button is 2131427599 and design_navigation_view is 2131427597, leaving 2131427598
   * unnamed.
   */
  public static final int dialog_button = 2131427599;

  public static final int dialog_percentage_chip_group = 2131427600;

  public static final int dialog_percentage_text = 2131427601;

  public static final int dialog_printer_selection_recycler_view = 2131427602;

  /**
   * disableHome is 2131427605, three above dialog_printer_selection_recycler_view at 2131427602.
   * The numbers 2131427603 and 2131427604 have no name.
   */
  public static final int disableHome = 2131427605;

  public static final int divider = 2131427606;

  public static final int divider_center = 2131427607;

  public static final int done_action_button = 2131427608;

  public static final int dragDown = 2131427609;

  public static final int dragLeft = 2131427610;

  public static final int dragRight = 2131427611;

  public static final int dragUp = 2131427612;

  public static final int dropdown_menu = 2131427613;

  public static final int dynamic = 2131427614;

  public static final int easeIn = 2131427615;

  public static final int easeInOut = 2131427616;

  public static final int easeOut = 2131427617;

  public static final int edit_phone_number = 2131427618;

  public static final int edit_query = 2131427619;

  /**
   * The editor_ names group by their middle word: category, item, menu, option, then option_copy
   * and option_item inside option. They run from 2131427620 to 2131427647 with no gap, so all 28
   * values in that stretch are named.
   */
  public static final int editor_category_buttons_container = 2131427620;

  public static final int editor_category_delete_button = 2131427621;

  public static final int editor_category_recycler_view = 2131427622;

  public static final int editor_category_save_button = 2131427623;

  public static final int editor_category_toolbar = 2131427624;

  public static final int editor_item_buttons_container = 2131427625;

  public static final int editor_item_delete_button = 2131427626;

  public static final int editor_item_recycler_view = 2131427627;

  public static final int editor_item_save_button = 2131427628;

  public static final int editor_item_toolbar = 2131427629;

  public static final int editor_menu_buttons_container = 2131427630;

  public static final int editor_menu_recycler_view = 2131427631;

  public static final int editor_menu_save_button = 2131427632;

  public static final int editor_menu_toolbar = 2131427633;

  public static final int editor_option_buttons_container = 2131427634;

  /**
   * editor_option_copy_button sorts before editor_option_copy_buttons_container because "button"
   * is a prefix of "buttons". That gives the button 2131427635 and the container 2131427636.
   */
  public static final int editor_option_copy_button = 2131427635;

  public static final int editor_option_copy_buttons_container = 2131427636;

  public static final int editor_option_copy_recycler_view = 2131427637;

  public static final int editor_option_copy_toolbar = 2131427638;

  public static final int editor_option_delete_button = 2131427639;

  public static final int editor_option_item_buttons_container = 2131427640;

  public static final int editor_option_item_delete_button = 2131427641;

  public static final int editor_option_item_recycler_view = 2131427642;

  public static final int editor_option_item_save_button = 2131427643;

  public static final int editor_option_item_toolbar = 2131427644;

  /**
   * editor_option_recycler_view comes after every editor_option_item_ name because "r" sorts after
   * "i". Its value, 2131427645, follows 2131427644 for editor_option_item_toolbar.
   */
  public static final int editor_option_recycler_view = 2131427645;

  public static final int editor_option_save_button = 2131427646;

  public static final int editor_option_toolbar = 2131427647;

  public static final int email = 2131427648;

  public static final int email_button = 2131427649;

  public static final int email_footer_tos_and_pp_text = 2131427650;

  public static final int email_layout = 2131427651;

  public static final int email_top_layout = 2131427652;

  public static final int email_tos_and_pp_text = 2131427653;

  public static final int empty_list_notice = 2131427654;

  public static final int end = 2131427655;

  public static final int end_padder = 2131427656;

  /**
   * environment_name is 2131427659 and end_padder is 2131427656. The numbers 2131427657 and
   * 2131427658 have no name here.
   */
  public static final int environment_name = 2131427659;

  public static final int expand_activities_button = 2131427661;

  public static final int expanded_menu = 2131427662;

  public static final int expire_month_field = 2131427663;

  public static final int expire_year_field = 2131427664;

  public static final int fade = 2131427665;

  public static final int fail_image = 2131427666;

  public static final int fill = 2131427667;

  /**
   * filled is 2131427670, three above fill at 2131427667, so 2131427668 and 2131427669 are
   * unnamed.
   */
  public static final int filled = 2131427670;

  public static final int firmware_version = 2131427671;

  public static final int first_message = 2131427672;

  public static final int fixed = 2131427674;

  public static final int flex_end = 2131427675;

  public static final int flex_start = 2131427676;

  public static final int flip = 2131427677;

  public static final int footer = 2131427678;

  public static final int forever = 2131427679;

  public static final int fragment_container = 2131427680;

  public static final int fragment_container_view_tag = 2131427681;

  public static final int fragment_phone = 2131427682;

  public static final int fragment_register_email = 2131427683;

  public static final int ghost_view = 2131427684;

  public static final int ghost_view_holder = 2131427685;

  public static final int gone = 2131427686;

  /**
   * group_card_reader_pinplus is 2131427689 and gone is 2131427686, leaving 2131427687 and
   * 2131427688 without names.
   */
  public static final int group_card_reader_pinplus = 2131427689;

  public static final int group_divider = 2131427690;

  /**
   * header is 2131427692 and group_divider is 2131427690, so 2131427691 has no name in this table.
   */
  public static final int header = 2131427692;

  public static final int header_text = 2131427693;

  public static final int heading = 2131427694;

  public static final int home = 2131427696;

  public static final int homeAsUp = 2131427697;

  public static final int honorRequest = 2131427698;

  public static final int horizontal = 2131427699;

  public static final int icon = 2131427700;

  public static final int icon_cross = 2131427701;

  public static final int icon_frame = 2131427702;

  public static final int icon_group = 2131427703;

  public static final int icon_only = 2131427704;

  public static final int ifRoom = 2131427705;

  public static final int ignore = 2131427706;

  public static final int ignoreRequest = 2131427707;

  public static final int image = 2131427708;

  public static final int image_permission_explanation = 2131427709;

  public static final int increase_volume = 2131427710;

  public static final int increment_control_decrease = 2131427711;

  public static final int increment_control_increase = 2131427712;

  public static final int increment_control_quantity = 2131427713;

  public static final int indeterminate_progress = 2131427714;

  public static final int info = 2131427715;

  public static final int info_label = 2131427716;

  public static final int info_panel_text = 2131427717;

  public static final int input_layout = 2131427718;

  /**
   * invisible is 2131427734 and input_layout, just before, is 2131427718. The 15 numbers
   * 2131427719 to 2131427733 fall between them with no name.
   */
  public static final int invisible = 2131427734;

  public static final int invisible_frame = 2131427735;

  public static final int italic = 2131427736;

  public static final int item_basket_row_free_text = 2131427737;

  public static final int item_basket_row_name = 2131427738;

  public static final int item_basket_row_options = 2131427739;

  public static final int item_basket_row_price_barrier = 2131427740;

  public static final int item_basket_row_quantity = 2131427741;

  public static final int item_basket_row_quantity_barrier = 2131427742;

  public static final int item_basket_row_total = 2131427743;

  public static final int item_button = 2131427744;

  public static final int item_cash_change_center_guideline = 2131427745;

  /**
   * item_checkbox is 2131427748 and item_cash_change_center_guideline is 2131427745, leaving
   * 2131427746 and 2131427747 unnamed.
   */
  public static final int item_checkbox = 2131427748;

  public static final int item_checkbox_group_container = 2131427749;

  public static final int item_chips_group = 2131427750;

  public static final int item_chips_scrollview = 2131427751;

  public static final int item_currency_input_layout = 2131427752;

  public static final int item_currency_text = 2131427753;

  public static final int item_draggable_row_arrow_icon = 2131427754;

  public static final int item_draggable_row_handle_icon = 2131427755;

  public static final int item_draggable_row_name = 2131427756;

  public static final int item_edit_text = 2131427757;

  public static final int item_edit_text_input_layout = 2131427758;

  public static final int item_empty_state_button = 2131427759;

  public static final int item_empty_state_icon = 2131427760;

  public static final int item_empty_state_subtitle = 2131427761;

  public static final int item_empty_state_title = 2131427762;

  public static final int item_expandable_icon = 2131427763;

  public static final int item_expandable_icon_barrier = 2131427764;

  public static final int item_expandable_subtitle = 2131427765;

  public static final int item_expandable_title = 2131427766;

  public static final int item_exposed_dropdown_menu_auto_complete_text_view = 2131427767;

  public static final int item_exposed_dropdown_menu_text = 2131427768;

  public static final int item_exposed_dropdown_menu_text_input_layout = 2131427769;

  public static final int item_header_icon = 2131427770;

  public static final int item_header_icon_barrier = 2131427771;

  public static final int item_header_subtitle = 2131427772;

  public static final int item_header_title = 2131427773;

  public static final int item_horizontal_recycler_view = 2131427774;

  public static final int item_info_icon = 2131427775;

  public static final int item_info_text = 2131427776;

  public static final int item_labels_chip_group = 2131427777;

  public static final int item_large_button = 2131427778;

  public static final int item_loading_container = 2131427779;

  public static final int item_loading_message = 2131427780;

  public static final int item_loading_progress_bar = 2131427781;

  public static final int item_menu_container = 2131427782;

  public static final int item_menu_option_header_description = 2131427783;

  public static final int item_menu_option_header_optional = 2131427784;

  public static final int item_menu_option_header_required = 2131427785;

  public static final int item_menu_option_header_required_barrier = 2131427786;

  public static final int item_menu_option_header_subtitle = 2131427787;

  public static final int item_menu_option_radio_group = 2131427788;

  public static final int item_menu_row_description = 2131427789;

  public static final int item_menu_row_name = 2131427790;

  public static final int item_menu_row_price = 2131427791;

  public static final int item_menu_row_price_barrier = 2131427792;

  public static final int item_multi_selection_dropdown_auto_complete_text_view = 2131427793;

  public static final int item_multi_selection_dropdown_layout_container = 2131427794;

  public static final int item_multi_selection_dropdown_layout_done_button = 2131427795;

  public static final int item_multi_selection_dropdown_layout_recycler_view = 2131427796;

  public static final int item_multi_selection_dropdown_text_input_layout = 2131427797;

  public static final int item_numbered_list_container = 2131427798;

  public static final int item_order_history_row_card = 2131427799;

  public static final int item_order_history_row_number = 2131427800;

  public static final int item_order_history_row_order_type = 2131427801;

  public static final int item_order_history_row_payment_status = 2131427802;

  public static final int item_order_history_row_price = 2131427803;

  public static final int item_order_history_row_quantity = 2131427804;

  public static final int item_order_history_row_timestamp = 2131427805;

  /**
   * item_order_timestamp_barrier is 2131427828 and the name before it,
   * item_order_history_row_timestamp, is 2131427805. The 22 numbers 2131427806 to 2131427827 have
   * no name, the widest such gap in the table.
   */
  public static final int item_order_timestamp_barrier = 2131427828;

  public static final int item_paid_button_container = 2131427829;

  public static final int item_paid_state_complete_order_button = 2131427830;

  public static final int item_paid_state_icon = 2131427831;

  public static final int item_paid_state_secondary_button = 2131427832;

  public static final int item_paid_state_subtitle = 2131427833;

  public static final int item_paid_state_title = 2131427834;

  public static final int item_payment_total_center_guideline = 2131427835;

  public static final int item_payment_total_paid_amount = 2131427836;

  public static final int item_payment_total_paid_overline = 2131427837;

  public static final int item_payment_total_remaining_amount = 2131427838;

  public static final int item_payment_total_remaining_overline = 2131427839;

  /**
   * item_radio_group_container is 2131427840, one above item_payment_total_remaining_overline at
   * 2131427839. So the long item_ run stays dense here even though it skipped 22 numbers a little
   * earlier.
   */
  public static final int item_radio_group_container = 2131427840;

  public static final int item_row_button = 2131427841;

  public static final int item_row_button_barrier = 2131427842;

  public static final int item_row_description = 2131427843;

  public static final int item_row_icon = 2131427844;

  public static final int item_row_icon_barrier = 2131427845;

  public static final int item_row_title = 2131427846;

  public static final int item_row_typed_checked = 2131427847;

  public static final int item_row_typed_description = 2131427848;

  public static final int item_row_typed_title = 2131427849;

  public static final int item_slider_view = 2131427850;

  public static final int item_space_view = 2131427851;

  public static final int item_sync_error_primary_action_button = 2131427852;

  public static final int item_sync_error_secondary_action_button = 2131427853;

  public static final int item_sync_failed_icon = 2131427854;

  public static final int item_sync_progress_bar = 2131427855;

  public static final int item_sync_subtitle = 2131427856;

  public static final int item_sync_title = 2131427857;

  public static final int item_text_center_view = 2131427858;

  public static final int item_text_large_overline_view = 2131427859;

  public static final int item_text_large_view = 2131427860;

  public static final int item_text_view = 2131427861;

  public static final int item_title = 2131427862;

  /**
   * Each item_total_X name is followed at once by item_total_X_text, because the shorter name is a
   * prefix of the longer one. For example, discount is 2131427863 and discount_text is 2131427864,
   * and the same step of one holds for paid, quantity, remaining, subtotal, tip and total.
   */
  public static final int item_total_discount = 2131427863;

  public static final int item_total_discount_text = 2131427864;

  public static final int item_total_paid = 2131427865;

  public static final int item_total_paid_text = 2131427866;

  public static final int item_total_quantity = 2131427867;

  public static final int item_total_quantity_text = 2131427868;

  public static final int item_total_remaining = 2131427869;

  public static final int item_total_remaining_text = 2131427870;

  public static final int item_total_subtotal = 2131427871;

  public static final int item_total_subtotal_text = 2131427872;

  public static final int item_total_tip = 2131427873;

  public static final int item_total_tip_text = 2131427874;

  public static final int item_total_total = 2131427875;

  public static final int item_total_total_text = 2131427876;

  public static final int item_totals_barrier = 2131427877;

  public static final int item_totals_discount_button = 2131427878;

  public static final int item_totals_tip_button = 2131427879;

  public static final int item_touch_helper_previous_elevation = 2131427880;

  public static final int item_transaction_paid = 2131427881;

  public static final int item_transaction_refunded = 2131427882;

  public static final int item_transaction_row_payment_type = 2131427883;

  public static final int item_transaction_row_refund_button = 2131427884;

  public static final int item_transaction_row_refund_progress_bar = 2131427885;

  public static final int item_transaction_row_timestamp = 2131427886;

  public static final int item_transaction_timestamp_and_button_barrier = 2131427887;

  public static final int iv_header = 2131427888;

  public static final int iv_pinplus_back = 2131427889;

  public static final int iv_pinplus_background = 2131427890;

  public static final int iv_pinplus_front = 2131427891;

  public static final int iv_status = 2131427892;

  public static final int jumpToEnd = 2131427893;

  public static final int jumpToStart = 2131427894;

  public static final int labeled = 2131427895;

  public static final int largeLabel = 2131427896;

  public static final int layout = 2131427897;

  public static final int layout_legal_text = 2131427898;

  public static final int layout_long_legal_text = 2131427899;

  public static final int layout_receipt = 2131427900;

  public static final int layout_success_overlay = 2131427901;

  public static final int left = 2131427902;

  public static final int left_label = 2131427903;

  public static final int legal_layout = 2131427904;

  public static final int legal_text = 2131427905;

  public static final int legal_text_short = 2131427906;

  public static final int light = 2131427907;

  public static final int line1 = 2131427908;

  public static final int line3 = 2131427909;

  public static final int linear = 2131427910;

  public static final int linearLayout = 2131427911;

  public static final int listMode = 2131427912;

  public static final int list_item = 2131427913;

  public static final int list_payment_types = 2131427914;

  public static final int ll_debug_menu = 2131427915;

  public static final int ll_loading = 2131427916;

  public static final int login_spinner = 2131427917;

  public static final int logo = 2131427918;

  public static final int long_legal_text = 2131427919;

  /**
   * main_tos_and_pp is 2131427923 and long_legal_text is 2131427919. The three numbers 2131427920
   * to 2131427922 have no name here.
   */
  public static final int main_tos_and_pp = 2131427923;

  public static final int manual_entry_btn = 2131427924;

  public static final int margin_view = 2131427925;

  public static final int masked = 2131427926;

  public static final int media_actions = 2131427927;

  public static final int menu_button_container = 2131427928;

  public static final int menu_change_pythia_environment = 2131427929;

  public static final int menu_change_stone_environment = 2131427930;

  public static final int menu_check_order_button = 2131427931;

  public static final int menu_editor_navigation_graph = 2131427932;

  public static final int menu_fastscroll = 2131427933;

  public static final int menu_item_motion_layout = 2131427934;

  public static final int menu_order_recycler_view = 2131427935;

  public static final int menu_set_custom_environment = 2131427936;

  public static final int menu_troubleshooting = 2131427937;

  public static final int merchant_id = 2131427938;

  public static final int message = 2131427939;

  public static final int message_permission_explanation = 2131427940;

  public static final int middle = 2131427941;

  public static final int middle_container = 2131427942;

  public static final int mini = 2131427943;

  public static final int mobile_payment_container = 2131427944;

  public static final int mobile_payment_hint = 2131427945;

  public static final int mobile_payment_option_image = 2131427946;

  public static final int mobile_payment_option_name = 2131427947;

  public static final int mobile_payment_options = 2131427948;

  public static final int mobile_payment_qr_button = 2131427949;

  public static final int mobile_payment_subtitle = 2131427950;

  public static final int mobile_payment_title = 2131427951;

  public static final int mobile_payment_toggle = 2131427952;

  public static final int mobile_payment_toggle_container = 2131427953;

  public static final int month_grid = 2131427954;

  public static final int month_navigation_bar = 2131427955;

  public static final int month_navigation_fragment_toggle = 2131427956;

  public static final int month_navigation_next = 2131427957;

  public static final int month_navigation_previous = 2131427958;

  public static final int month_title = 2131427959;

  public static final int motion_base = 2131427960;

  /**
   * The mtrl_ names run from 2131427961 to 2131427980 with no gap. They follow text order:
   * calendar_, then card_, child_, internal_, and picker_ last.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131427961;

  public static final int mtrl_calendar_days_of_week = 2131427962;

  public static final int mtrl_calendar_frame = 2131427963;

  public static final int mtrl_calendar_main_pane = 2131427964;

  public static final int mtrl_calendar_months = 2131427965;

  public static final int mtrl_calendar_selection_frame = 2131427966;

  public static final int mtrl_calendar_text_input_frame = 2131427967;

  public static final int mtrl_calendar_year_selector_frame = 2131427968;

  public static final int mtrl_card_checked_layer_id = 2131427969;

  public static final int mtrl_child_content_container = 2131427970;

  public static final int mtrl_internal_children_alpha_tag = 2131427971;

  public static final int mtrl_picker_fullscreen = 2131427972;

  public static final int mtrl_picker_header = 2131427973;

  public static final int mtrl_picker_header_selection_text = 2131427974;

  public static final int mtrl_picker_header_title_and_selection = 2131427975;

  public static final int mtrl_picker_header_toggle = 2131427976;

  public static final int mtrl_picker_text_input_date = 2131427977;

  public static final int mtrl_picker_text_input_range_end = 2131427978;

  public static final int mtrl_picker_text_input_range_start = 2131427979;

  public static final int mtrl_picker_title_text = 2131427980;

  public static final int multiply = 2131427981;

  public static final int name = 2131427982;

  public static final int name_layout = 2131427983;

  public static final int nav_controller_view_tag = 2131427984;

  /**
   * nav_host_fragment_container is 2131427986 and nav_controller_view_tag is 2131427984, leaving
   * 2131427985 unnamed.
   */
  public static final int nav_host_fragment_container = 2131427986;

  public static final int navigation_header_container = 2131427987;

  public static final int never = 2131427988;

  /**
   * none is 2131427990, two above never at 2131427988, so 2131427989 has no name.
   */
  public static final int none = 2131427990;

  public static final int normal = 2131427991;

  public static final int notification_background = 2131427992;

  public static final int notification_main_column = 2131427993;

  public static final int notification_main_column_container = 2131427994;

  public static final int nowrap = 2131427995;

  public static final int off = 2131427996;

  public static final int on = 2131427997;

  /**
   * order_create_navigation_graph is 2131428005 and on, before it, is 2131427997. The seven
   * numbers 2131427998 to 2131428004 are unnamed.
   */
  public static final int order_create_navigation_graph = 2131428005;

  public static final int order_create_recycler_view = 2131428006;

  public static final int order_create_toolbar = 2131428007;

  public static final int order_footer_view = 2131428008;

  public static final int order_history_navigation_graph = 2131428009;

  public static final int order_history_recycler_view = 2131428010;

  public static final int order_history_toolbar = 2131428011;

  /**
   * order_menu_item_button_container is 2131428014 and order_history_toolbar is 2131428011,
   * leaving 2131428012 and 2131428013 without names.
   */
  public static final int order_menu_item_button_container = 2131428014;

  public static final int order_menu_item_button_remove = 2131428015;

  public static final int order_menu_item_button_update_add = 2131428016;

  /**
   * order_menu_item_button_update_add_disabled sorts right after
   * order_menu_item_button_update_add, which is its prefix. Their values are 2131428017 and
   * 2131428016.
   */
  public static final int order_menu_item_button_update_add_disabled = 2131428017;

  public static final int order_menu_item_increment_control = 2131428018;

  public static final int order_menu_item_recycler_view = 2131428019;

  public static final int order_menu_item_toolbar = 2131428020;

  public static final int order_select_navigation_graph = 2131428021;

  public static final int order_select_tab_app_bar_layout = 2131428022;

  public static final int order_select_tab_container = 2131428023;

  public static final int order_select_tab_layout = 2131428024;

  public static final int order_select_tab_toolbar = 2131428025;

  public static final int order_select_tab_view_pager = 2131428026;

  public static final int order_total_bar = 2131428027;

  /**
   * outline is 2131428036 and order_total_bar is 2131428027, so the eight numbers 2131428028 to
   * 2131428035 have no name here.
   */
  public static final int outline = 2131428036;

  public static final int packed = 2131428037;

  public static final int pager = 2131428038;

  public static final int pager_container = 2131428039;

  public static final int parallax = 2131428040;

  public static final int parcelados = 2131428041;

  public static final int parcelados_amount = 2131428042;

  public static final int parent = 2131428043;

  public static final int parentPanel = 2131428044;

  public static final int parentRelative = 2131428045;

  public static final int parent_matrix = 2131428046;

  public static final int password = 2131428047;

  public static final int password_layout = 2131428048;

  public static final int password_toggle = 2131428049;

  public static final int path = 2131428050;

  public static final int pathRelative = 2131428051;

  public static final int pay_button = 2131428052;

  public static final int payed_to_label = 2131428053;

  public static final int payment_button_card = 2131428054;

  public static final int payment_button_cash = 2131428055;

  public static final int payment_buttons_container = 2131428056;

  public static final int payment_recycler_view = 2131428057;

  public static final int payment_toolbar = 2131428058;

  public static final int payment_type_image = 2131428059;

  public static final int payment_type_item = 2131428060;

  public static final int payment_type_layout = 2131428061;

  public static final int payment_type_name = 2131428062;

  public static final int payment_type_subtitle = 2131428063;

  public static final int payments_navigation_graph = 2131428064;

  /**
   * percent is 2131428066, two above payments_navigation_graph at 2131428064, so 2131428065 is
   * unnamed.
   */
  public static final int percent = 2131428066;

  public static final int personal_data = 2131428067;

  public static final int phone_button = 2131428068;

  public static final int phone_input_container = 2131428069;

  public static final int phone_layout = 2131428070;

  public static final int phone_number = 2131428071;

  public static final int phone_number_field = 2131428072;

  public static final int pick_email_contact = 2131428073;

  public static final int pick_phone_contact = 2131428074;

  public static final int pin = 2131428075;

  public static final int position = 2131428076;

  public static final int postLayout = 2131428077;

  /**
   * The print_order_ names take the dense run 2131428078 to 2131428099. The item_ names come
   * before the totals_ names because "i" sorts before "t", and each totals field is again followed
   * by its _text name.
   */
  public static final int print_order_item_free_text = 2131428078;

  public static final int print_order_item_name = 2131428079;

  public static final int print_order_item_options = 2131428080;

  public static final int print_order_item_quantity = 2131428081;

  public static final int print_order_item_quantity_barrier = 2131428082;

  public static final int print_order_item_total = 2131428083;

  public static final int print_order_item_total_barrier = 2131428084;

  public static final int print_order_totals_barrier = 2131428085;

  public static final int print_order_totals_discount = 2131428086;

  public static final int print_order_totals_discount_text = 2131428087;

  public static final int print_order_totals_paid = 2131428088;

  public static final int print_order_totals_paid_text = 2131428089;

  public static final int print_order_totals_quantity = 2131428090;

  public static final int print_order_totals_quantity_text = 2131428091;

  public static final int print_order_totals_remaining = 2131428092;

  public static final int print_order_totals_remaining_text = 2131428093;

  public static final int print_order_totals_subtotal = 2131428094;

  public static final int print_order_totals_subtotal_text = 2131428095;

  public static final int print_order_totals_tip = 2131428096;

  public static final int print_order_totals_tip_text = 2131428097;

  public static final int print_order_totals_total = 2131428098;

  public static final int print_order_totals_total_text = 2131428099;

  public static final int print_transaction_date = 2131428100;

  public static final int print_transaction_paid = 2131428101;

  public static final int print_transaction_payment_type = 2131428102;

  public static final int print_transaction_refunded = 2131428103;

  public static final int print_transaction_time = 2131428104;

  public static final int print_transaction_timestamp_barrier = 2131428105;

  public static final int printer = 2131428106;

  public static final int progress_bar = 2131428107;

  public static final int progress_circular = 2131428108;

  public static final int progress_horizontal = 2131428109;

  public static final int progress_loading = 2131428110;

  public static final int progress_volume = 2131428111;

  public static final int progress_wait_for_server = 2131428112;

  public static final int qr_code = 2131428113;

  public static final int qr_code_container = 2131428114;

  public static final int radio = 2131428115;

  /**
   * reader_detection_description is 2131428117 and radio is 2131428115, leaving 2131428116 without
   * a name.
   */
  public static final int reader_detection_description = 2131428117;

  public static final int reader_detection_error = 2131428118;

  public static final int reader_instruction = 2131428119;

  public static final int reader_payment_container = 2131428120;

  public static final int reader_payment_toggle = 2131428121;

  public static final int reader_toggle_container = 2131428122;

  public static final int receipt_btn_send = 2131428123;

  public static final int receipt_btn_skip = 2131428124;

  public static final int receipt_button_layout = 2131428125;

  public static final int receipt_email = 2131428126;

  public static final int receipt_email_layout = 2131428127;

  public static final int receipt_input_layout = 2131428128;

  public static final int receipt_phone = 2131428129;

  public static final int receipt_phone_layout = 2131428130;

  public static final int receipt_title = 2131428131;

  public static final int rectangles = 2131428132;

  public static final int recycler_view = 2131428133;

  public static final int referral_tab = 2131428134;

  public static final int referral_view_pager = 2131428135;

  public static final int resend_barrier = 2131428136;

  public static final int resend_code = 2131428137;

  public static final int reverseSawtooth = 2131428138;

  public static final int right = 2131428139;

  public static final int right_icon = 2131428140;

  public static final int right_label = 2131428141;

  public static final int right_side = 2131428142;

  public static final int root = 2131428143;

  public static final int root_view = 2131428144;

  public static final int rounded = 2131428145;

  public static final int row = 2131428146;

  public static final int row_reverse = 2131428147;

  public static final int save_non_transition_alpha = 2131428148;

  public static final int save_overlay_view = 2131428149;

  public static final int sawtooth = 2131428150;

  public static final int scale = 2131428151;

  public static final int screen = 2131428152;

  /**
   * scrollIndicatorDown is 2131428154 and screen is 2131428152, so 2131428153 is unnamed. The next
   * names also show case-sensitive order: scrollIndicatorDown and scrollIndicatorUp come before
   * scrollView because "I" sorts before "V". scrollView comes before scrollable because upper-case
   * "V" sorts before lower-case "a".
   */
  public static final int scrollIndicatorDown = 2131428154;

  public static final int scrollIndicatorUp = 2131428155;

  public static final int scrollView = 2131428156;

  public static final int scrollable = 2131428157;

  public static final int search_badge = 2131428158;

  public static final int search_bar = 2131428159;

  public static final int search_button = 2131428160;

  public static final int search_close_btn = 2131428161;

  public static final int search_edit_frame = 2131428162;

  public static final int search_go_btn = 2131428163;

  public static final int search_mag_icon = 2131428164;

  public static final int search_plate = 2131428165;

  public static final int search_src_text = 2131428166;

  public static final int search_voice_btn = 2131428167;

  public static final int second_message = 2131428168;

  public static final int section_checkout_action_button = 2131428169;

  public static final int seekbar = 2131428170;

  public static final int seekbar_value = 2131428171;

  public static final int select_dialog_listview = 2131428172;

  public static final int selected = 2131428173;

  public static final int selected_reader_configurable = 2131428174;

  public static final int selected_reader_overlay = 2131428175;

  public static final int send_code = 2131428176;

  public static final int send_sms_tos = 2131428177;

  /**
   * setup_pager is 2131428185 and send_sms_tos is 2131428177. The seven numbers 2131428178 to
   * 2131428184 have no name.
   */
  public static final int setup_pager = 2131428185;

  public static final int share = 2131428186;

  public static final int share_link_tab = 2131428187;

  public static final int short_legal_text = 2131428188;

  public static final int shortcut = 2131428189;

  public static final int showCustom = 2131428190;

  public static final int showHome = 2131428191;

  public static final int showTitle = 2131428192;

  public static final int sign_here = 2131428193;

  public static final int sign_in_email_sent_header_text = 2131428194;

  public static final int sign_in_email_sent_text = 2131428195;

  public static final int sign_up_text = 2131428196;

  public static final int signature_flipper = 2131428197;

  public static final int signature_footer = 2131428198;

  public static final int signature_header = 2131428199;

  public static final int signature_layout_content = 2131428200;

  public static final int signature_menu_cancel = 2131428201;

  public static final int signature_root_layout = 2131428202;

  public static final int signature_widget_view = 2131428203;

  public static final int sin = 2131428204;

  /**
   * slide is 2131428206 and sin is 2131428204, leaving 2131428205 unnamed.
   */
  public static final int slide = 2131428206;

  public static final int smallLabel = 2131428207;

  public static final int sms_action_button = 2131428208;

  public static final int sms_info = 2131428209;

  public static final int sms_state_images = 2131428210;

  public static final int snackbar_action = 2131428211;

  public static final int snackbar_text = 2131428212;

  /**
   * space_around is 2131428215, three above snackbar_text at 2131428212, so 2131428213 and
   * 2131428214 have no name.
   */
  public static final int space_around = 2131428215;

  public static final int space_between = 2131428216;

  public static final int space_evenly = 2131428217;

  public static final int spacer = 2131428218;

  public static final int spinner = 2131428219;

  public static final int spline = 2131428220;

  public static final int split_action_bar = 2131428221;

  public static final int spread = 2131428222;

  public static final int spread_inside = 2131428223;

  public static final int square = 2131428224;

  public static final int src_atop = 2131428225;

  public static final int src_in = 2131428226;

  public static final int src_over = 2131428227;

  public static final int standard = 2131428228;

  public static final int start = 2131428229;

  public static final int startHorizontal = 2131428230;

  public static final int startVertical = 2131428231;

  public static final int staticLayout = 2131428232;

  public static final int staticPostLayout = 2131428233;

  public static final int status_bar_latest_event_content = 2131428234;

  public static final int status_container = 2131428235;

  public static final int status_text = 2131428236;

  public static final int stop = 2131428237;

  public static final int stretch = 2131428238;

  public static final int submenuarrow = 2131428239;

  public static final int submit_area = 2131428240;

  public static final int submit_confirmation_code = 2131428241;

  public static final int sumup_authorization_recycler_view = 2131428242;

  public static final int sumup_logo = 2131428243;

  public static final int support_text_layout = 2131428244;

  public static final int switchWidget = 2131428245;

  public static final int switch_control = 2131428246;

  public static final int switch_control_root = 2131428247;

  public static final int switch_control_text = 2131428248;

  public static final int switch_mode = 2131428249;

  public static final int tabMode = 2131428250;

  public static final int tag_accessibility_actions = 2131428251;

  public static final int tag_accessibility_clickable_spans = 2131428252;

  public static final int tag_accessibility_heading = 2131428253;

  public static final int tag_accessibility_pane_title = 2131428254;

  public static final int tag_screen_reader_focusable = 2131428255;

  public static final int tag_transition_group = 2131428256;

  public static final int tag_unhandled_key_event_manager = 2131428257;

  public static final int tag_unhandled_key_listeners = 2131428258;

  public static final int test_checkbox_android_button_tint = 2131428259;

  public static final int test_checkbox_app_button_tint = 2131428260;

  public static final int text = 2131428261;

  public static final int text2 = 2131428262;

  /**
   * textSpacerNoButtons is 2131428264 and text2 is 2131428262, leaving 2131428263 unnamed. The
   * digit "2" sorts before upper-case "S", and that sorts before "_" and then lower-case "i". That
   * is why text, text2, textSpacer…, text_… and textinput_… come in that order.
   */
  public static final int textSpacerNoButtons = 2131428264;

  public static final int textSpacerNoTitle = 2131428265;

  /**
   * text_crouton is 2131428267 and textSpacerNoTitle is 2131428265, so 2131428266 has no name.
   */
  public static final int text_crouton = 2131428267;

  public static final int text_input_end_icon = 2131428268;

  public static final int text_input_start_icon = 2131428269;

  public static final int text_volume = 2131428270;

  public static final int textinput_counter = 2131428271;

  public static final int textinput_error = 2131428272;

  public static final int textinput_helper_text = 2131428273;

  public static final int textinput_prefix_text = 2131428274;

  public static final int textinput_suffix_text = 2131428275;

  public static final int ticker = 2131428276;

  public static final int time = 2131428277;

  public static final int tip_bar = 2131428278;

  public static final int tip_label = 2131428279;

  public static final int title = 2131428280;

  public static final int titleDividerNoCustom = 2131428281;

  public static final int title_permission_explanation = 2131428282;

  public static final int title_template = 2131428283;

  /**
   * top is 2131428285 and title_template is 2131428283, leaving 2131428284 without a name.
   */
  public static final int top = 2131428285;

  public static final int topPanel = 2131428286;

  public static final int top_container = 2131428287;

  public static final int top_image = 2131428288;

  public static final int top_level_view = 2131428289;

  public static final int top_progress_bar = 2131428290;

  public static final int touch_outside = 2131428291;

  public static final int transaction_status = 2131428292;

  /**
   * transition_current_scene is 2131428295 and transaction_status is 2131428292, so 2131428293 and
   * 2131428294 are unnamed.
   */
  public static final int transition_current_scene = 2131428295;

  public static final int transition_layout_save = 2131428296;

  public static final int transition_position = 2131428297;

  public static final int transition_scene_layoutid_cache = 2131428298;

  public static final int transition_transform = 2131428299;

  public static final int triangle = 2131428300;

  public static final int trouble_signing_in = 2131428301;

  public static final int trouble_signing_in_possible_fixes = 2131428302;

  /**
   * The tv_ names take the dense run 2131428303 to 2131428313 in text order, from tv_amount to
   * tv_status.
   */
  public static final int tv_amount = 2131428303;

  public static final int tv_auto_email = 2131428304;

  public static final int tv_contact_support = 2131428305;

  public static final int tv_message = 2131428306;

  public static final int tv_optional_support = 2131428307;

  public static final int tv_overlay = 2131428308;

  public static final int tv_progress = 2131428309;

  public static final int tv_reboot_phone = 2131428310;

  public static final int tv_replace_batteries = 2131428311;

  public static final int tv_reset_reader = 2131428312;

  public static final int tv_status = 2131428313;

  public static final int unchecked = 2131428314;

  public static final int uniform = 2131428315;

  public static final int unlabeled = 2131428316;

  public static final int up = 2131428317;

  public static final int useLogo = 2131428318;

  public static final int view_cash_change_amount = 2131428319;

  public static final int view_cash_change_overline = 2131428320;

  public static final int view_cash_due_overline = 2131428321;

  public static final int view_cash_to_pay_amount = 2131428322;

  public static final int view_offset_helper = 2131428323;

  public static final int view_pager = 2131428324;

  public static final int viewswitcher = 2131428325;

  public static final int visa_payment_btn = 2131428326;

  public static final int visible = 2131428327;

  public static final int visible_removing_fragment_view_tag = 2131428328;

  public static final int webview = 2131428329;

  public static final int webview_spinner = 2131428330;

  public static final int welcome_back_email_link_body = 2131428331;

  public static final int welcome_back_idp_button = 2131428332;

  public static final int welcome_back_idp_prompt = 2131428333;

  public static final int welcome_back_password_body = 2131428334;

  public static final int wide = 2131428335;

  public static final int withText = 2131428336;

  public static final int wrap = 2131428337;

  public static final int wrap_content = 2131428338;

  public static final int wrap_reverse = 2131428339;

  public static final int wrapper_email = 2131428340;

  /**
   * wrapper_password has the highest value, 2131428341. That leaves 16055306 below
   * Integer.MAX_VALUE (2147483647), so arithmetic that adds more than that to any of these values
   * wraps around to a negative int.
   */
  public static final int wrapper_password = 2131428341;
}
