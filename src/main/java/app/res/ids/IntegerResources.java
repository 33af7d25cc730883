/*
 * Holds 33 int constants whose names mention durations, delays, line and character limits and
 * other settings. They are listed alphabetically, with values counting up by one from 2131492864
 * to 2131492896, so no two share a value, and the class holds nothing but these constants.
 */
package app.res.ids;

public final class IntegerResources {
    /**
     * Each field is a compile-time constant, so the compiler copies its number into every class
     * that reads it; a value changed here reaches those classes only when they are recompiled.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int activity_anim_duration = 2131492866;
    public static final int app_bar_elevation_anim_duration = 2131492867;
    public static final int bottom_sheet_slide_duration = 2131492868;
    public static final int cancel_button_image_alpha = 2131492869;
    public static final int card_flip_time_full = 2131492870;
    public static final int card_flip_time_half = 2131492871;
    public static final int config_navAnimTime = 2131492872;
    public static final int config_tooltipAnimTime = 2131492873;
    public static final int design_snackbar_text_max_lines = 2131492874;
    public static final int design_tab_indicator_anim_duration_ms = 2131492875;
    public static final int fui_min_password_length = 2131492876;
    public static final int google_play_services_version = 2131492877;
    public static final int grid_columns = 2131492878;
    public static final int hide_password_duration = 2131492879;
    public static final int max_input_length = 2131492880;
    public static final int menu_item_additional_info_max_characters = 2131492881;
    public static final int mtrl_badge_max_character_count = 2131492882;
    public static final int mtrl_btn_anim_delay_ms = 2131492883;
    public static final int mtrl_btn_anim_duration_ms = 2131492884;
    public static final int mtrl_calendar_header_orientation = 2131492885;
    public static final int mtrl_calendar_selection_text_lines = 2131492886;
    public static final int mtrl_calendar_year_selector_span = 2131492887;
    public static final int mtrl_card_anim_delay_ms = 2131492888;
    public static final int mtrl_card_anim_duration_ms = 2131492889;
    public static final int mtrl_chip_anim_duration = 2131492890;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492891;
    public static final int rtl_rotation = 2131492892;
    public static final int rtl_rotation_when_support_enabled = 2131492893;
    public static final int setup_instruction_text_lines = 2131492894;
    public static final int show_password_duration = 2131492895;
    /**
     * Last of the 33: 2131492864 plus 32 gives 2131492896, so every number in the range is used
     * exactly once.
     */
    public static final int status_bar_notification_info_maxnum = 2131492896;
}
