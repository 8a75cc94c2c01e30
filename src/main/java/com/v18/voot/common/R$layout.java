/*
 * Holds integer IDs for layout resources as static final int fields of one final class that cannot
 * be instantiated, so callers refer to a layout by field name instead of by a raw number. Most
 * fields are compile-time constants with literal initializers. Seven are blank finals that the
 * static initializer at the end of the class fills in; it runs once, when the class is
 * initialized. Every value shares the upper sixteen bits 0x7f0e, and the lower sixteen bits rise
 * in the same order as the alphabetical order of the field names. The class has no methods, so its
 * only behaviour is setting these fields.
 */
package com.v18.voot.common;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated.
 * Every member is static and is read through the class name. For example,
 * R$layout.lb_browse_fragment yields 0x7f0e00a4.
 */
public final class R$layout {

    /**
     * A field with a literal initializer like this one is a compile-time constant, so javac copies
     * the number into each class that reads it. If a value here changes, every class that reads it
     * must be recompiled, or it keeps the old number.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    /**
     * Every value is positive as an int because its top bit is clear. Even the largest,
     * 0x7f0e015e, is well below Integer.MAX_VALUE (0x7fffffff), so no entry is negative and none
     * overflows.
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
     * The sequence jumps from 0x7f0e001b on the previous line to 0x7f0e001f here, so IDs are not
     * contiguous. Code must not derive one entry by adding an offset to another; it should read
     * each field by name.
     */
    public static final int browser_actions_context_menu_page = 0x7f0e001f;
    public static final int browser_actions_context_menu_row = 0x7f0e0020;
    /**
     * Entries follow the alphabetical order of their names. This one, 0x7f0e0023, comes after
     * 0x7f0e0020 for the previous name, with another gap of two values.
     */
    public static final int csai_custom_instream_layout = 0x7f0e0023;
    public static final int custom_dialog = 0x7f0e0024;
    public static final int custome_instream_layout = 0x7f0e0025;
    public static final int design_bottom_navigation_item = 0x7f0e0028;
    public static final int design_bottom_sheet_dialog = 0x7f0e0029;
    public static final int design_layout_snackbar = 0x7f0e002a;
    public static final int design_layout_snackbar_include = 0x7f0e002b;
    public static final int design_layout_tab_icon = 0x7f0e002c;
    public static final int design_layout_tab_text = 0x7f0e002d;
    public static final int design_menu_item_action_area = 0x7f0e002e;
    public static final int design_navigation_item = 0x7f0e002f;
    public static final int design_navigation_item_header = 0x7f0e0030;
    public static final int design_navigation_item_separator = 0x7f0e0031;
    public static final int design_navigation_item_subheader = 0x7f0e0032;
    public static final int design_navigation_menu = 0x7f0e0033;
    public static final int design_navigation_menu_item = 0x7f0e0034;
    public static final int design_text_input_end_icon = 0x7f0e0035;
    public static final int design_text_input_start_icon = 0x7f0e0036;
    /**
     * Because values rise strictly down the class, each value is distinct. An ID read at run time
     * therefore matches exactly one field here, and a reverse lookup built from these fields needs
     * no collision handling.
     */
    public static final int dynamic_feature_install_fragment = 0x7f0e0038;
    public static final int exo_list_divider = 0x7f0e0039;
    public static final int exo_player_control_view = 0x7f0e003a;
    public static final int exo_player_view = 0x7f0e003b;
    public static final int exo_styled_player_control_ffwd_button = 0x7f0e003c;
    public static final int exo_styled_player_control_rewind_button = 0x7f0e003d;
    public static final int exo_styled_player_control_view = 0x7f0e003e;
    public static final int exo_styled_player_view = 0x7f0e003f;
    public static final int exo_styled_settings_list = 0x7f0e0040;
    public static final int exo_styled_settings_list_item = 0x7f0e0041;
    public static final int exo_styled_sub_settings_list_item = 0x7f0e0042;
    public static final int exo_track_selection_dialog = 0x7f0e0043;
    public static final int expand_button = 0x7f0e0044;
    /**
     * This field has no initializer, so it is a blank final that the static block must assign
     * exactly once. The compiler rejects the class if that assignment is removed or repeated.
     * Because the field is not a constant expression, it cannot be used as a case label in a
     * switch. Readers fetch it at run time rather than having it inlined.
     */
    public static final int flexi_card_view;
    /**
     * Also a blank final. Its value 0x7f0e0047, assigned below, still falls between expand_button
     * (0x7f0e0044) and ima_ad_layout (0x7f0e0054), so the ordering rule holds for the
     * late-assigned fields too.
     */
    public static final int fragment_dialog;
    /**
     * After fragment_dialog (0x7f0e0047), the next value is 0x7f0e0054, a jump of thirteen. This
     * is the widest step in the class, which again shows that neighbouring names need not have
     * neighbouring numbers.
     */
    public static final int ima_ad_layout = 0x7f0e0054;
    public static final int image_frame = 0x7f0e0055;
    public static final int inapp_activity = 0x7f0e0056;
    public static final int inapp_cover = 0x7f0e0057;
    public static final int inapp_cover_image = 0x7f0e0058;
    public static final int inapp_footer = 0x7f0e0059;
    public static final int inapp_half_interstitial = 0x7f0e005a;
    public static final int inapp_half_interstitial_image = 0x7f0e005b;
    public static final int inapp_header = 0x7f0e005c;
    public static final int inapp_html_footer = 0x7f0e005d;
    public static final int inapp_html_full = 0x7f0e005e;
    public static final int inapp_html_header = 0x7f0e005f;
    public static final int inapp_interstitial = 0x7f0e0060;
    public static final int inapp_interstitial_image = 0x7f0e0061;
    public static final int inbox_activity = 0x7f0e0062;
    public static final int inbox_carousel_image_layout = 0x7f0e0063;
    public static final int inbox_carousel_layout = 0x7f0e0064;
    public static final int inbox_carousel_text_layout = 0x7f0e0065;
    public static final int inbox_icon_message_layout = 0x7f0e0066;
    public static final int inbox_list_view = 0x7f0e0067;
    public static final int inbox_simple_message_layout = 0x7f0e0068;
    public static final int instream_qr_ad_layout = 0x7f0e0069;
    /**
     * These are three consecutive blank finals. Their values, 0x7f0e006c, 0x7f0e006f and
     * 0x7f0e0070, keep ascending order between instream_qr_ad_layout (0x7f0e0069) and
     * layout_4k_dolby_icons (0x7f0e0095).
     */
    public static final int item_key_moment_card;
    public static final int item_multi_cam_pre_fetch;
    public static final int item_preferences;
    public static final int layout_4k_dolby_icons = 0x7f0e0095;
    public static final int layout_4k_dolby_icons_white = 0x7f0e0096;
    public static final int layout_custom_toast = 0x7f0e0097;
    public static final int layout_empty_watchlist = 0x7f0e0098;
    public static final int layout_spotlight = 0x7f0e009f;
    /**
     * Entries with the lb_ prefix run from 0x7f0e00a1 to 0x7f0e00dc with no gap, sixty consecutive
     * values on sixty lines. This unbroken run is a property of these particular entries, not a
     * rule for the whole class.
     */
    public static final int lb_action_1_line = 0x7f0e00a1;
    public static final int lb_action_2_lines = 0x7f0e00a2;
    public static final int lb_background_window = 0x7f0e00a3;
    public static final int lb_browse_fragment = 0x7f0e00a4;
    public static final int lb_browse_title = 0x7f0e00a5;
    public static final int lb_control_bar = 0x7f0e00a6;
    public static final int lb_control_button_primary = 0x7f0e00a7;
    public static final int lb_control_button_secondary = 0x7f0e00a8;
    public static final int lb_details_description = 0x7f0e00a9;
    public static final int lb_details_fragment = 0x7f0e00aa;
    public static final int lb_details_overview = 0x7f0e00ab;
    public static final int lb_divider = 0x7f0e00ac;
    public static final int lb_error_fragment = 0x7f0e00ad;
    public static final int lb_fullwidth_details_overview = 0x7f0e00ae;
    public static final int lb_fullwidth_details_overview_logo = 0x7f0e00af;
    public static final int lb_guidance = 0x7f0e00b0;
    public static final int lb_guidedactions = 0x7f0e00b1;
    public static final int lb_guidedactions_datepicker_item = 0x7f0e00b2;
    public static final int lb_guidedactions_item = 0x7f0e00b3;
    public static final int lb_guidedbuttonactions = 0x7f0e00b4;
    public static final int lb_guidedstep_background = 0x7f0e00b5;
    public static final int lb_guidedstep_fragment = 0x7f0e00b6;
    public static final int lb_header = 0x7f0e00b7;
    public static final int lb_headers_fragment = 0x7f0e00b8;
    public static final int lb_image_card_view = 0x7f0e00b9;
    public static final int lb_image_card_view_themed_badge_left = 0x7f0e00ba;
    public static final int lb_image_card_view_themed_badge_right = 0x7f0e00bb;
    public static final int lb_image_card_view_themed_content = 0x7f0e00bc;
    public static final int lb_image_card_view_themed_title = 0x7f0e00bd;
    public static final int lb_list_row = 0x7f0e00be;
    public static final int lb_list_row_hovercard = 0x7f0e00bf;
    public static final int lb_media_item_number_view_flipper = 0x7f0e00c0;
    public static final int lb_media_list_header = 0x7f0e00c1;
    public static final int lb_onboarding_fragment = 0x7f0e00c2;
    public static final int lb_picker = 0x7f0e00c3;
    public static final int lb_picker_column = 0x7f0e00c4;
    public static final int lb_picker_item = 0x7f0e00c5;
    public static final int lb_picker_separator = 0x7f0e00c6;
    public static final int lb_pinpicker_item = 0x7f0e00c7;
    public static final int lb_playback_controls = 0x7f0e00c8;
    public static final int lb_playback_controls_row = 0x7f0e00c9;
    public static final int lb_playback_fragment = 0x7f0e00ca;
    public static final int lb_playback_now_playing_bars = 0x7f0e00cb;
    public static final int lb_playback_transport_controls = 0x7f0e00cc;
    public static final int lb_playback_transport_controls_row = 0x7f0e00cd;
    public static final int lb_row_container = 0x7f0e00ce;
    public static final int lb_row_header = 0x7f0e00cf;
    public static final int lb_row_media_item = 0x7f0e00d0;
    public static final int lb_row_media_item_action = 0x7f0e00d1;
    public static final int lb_rows_fragment = 0x7f0e00d2;
    public static final int lb_search_bar = 0x7f0e00d3;
    public static final int lb_search_fragment = 0x7f0e00d4;
    public static final int lb_search_orb = 0x7f0e00d5;
    public static final int lb_section_header = 0x7f0e00d6;
    public static final int lb_shadow = 0x7f0e00d7;
    public static final int lb_speech_orb = 0x7f0e00d8;
    public static final int lb_title_view = 0x7f0e00d9;
    public static final int lb_vertical_grid = 0x7f0e00da;
    public static final int lb_vertical_grid_fragment = 0x7f0e00db;
    public static final int lb_video_surface = 0x7f0e00dc;
    public static final int m3_alert_dialog = 0x7f0e00dd;
    public static final int m3_alert_dialog_actions = 0x7f0e00de;
    public static final int m3_alert_dialog_title = 0x7f0e00df;
    public static final int m3_auto_complete_simple_item = 0x7f0e00e0;
    /**
     * Ordering is by character, not by word. m3_alert_dialog (0x7f0e00dd) comes before
     * masthead_ad_layout (0x7f0e00e1) because the digit 3 sorts before the letter a.
     */
    public static final int masthead_ad_layout = 0x7f0e00e1;
    public static final int material_chip_input_combo = 0x7f0e00e2;
    public static final int material_clock_display = 0x7f0e00e3;
    public static final int material_clock_display_divider = 0x7f0e00e4;
    public static final int material_clock_period_toggle = 0x7f0e00e5;
    public static final int material_clock_period_toggle_land = 0x7f0e00e6;
    public static final int material_clockface_textview = 0x7f0e00e7;
    public static final int material_clockface_view = 0x7f0e00e8;
    public static final int material_radial_view_group = 0x7f0e00e9;
    public static final int material_textinput_timepicker = 0x7f0e00ea;
    public static final int material_time_chip = 0x7f0e00eb;
    public static final int material_time_input = 0x7f0e00ec;
    public static final int material_timepicker = 0x7f0e00ed;
    public static final int material_timepicker_dialog = 0x7f0e00ee;
    public static final int material_timepicker_textinput_display = 0x7f0e00ef;
    /**
     * Entries with the mtrl_ prefix take 0x7f0e00f0 through 0x7f0e010d. They come after every
     * material_ entry because the string material_ sorts before mtrl_ at the second character.
     */
    public static final int mtrl_alert_dialog = 0x7f0e00f0;
    public static final int mtrl_alert_dialog_actions = 0x7f0e00f1;
    public static final int mtrl_alert_dialog_title = 0x7f0e00f2;
    public static final int mtrl_alert_select_dialog_item = 0x7f0e00f3;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e00f4;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e00f5;
    public static final int mtrl_auto_complete_simple_item = 0x7f0e00f6;
    public static final int mtrl_calendar_day = 0x7f0e00f7;
    public static final int mtrl_calendar_day_of_week = 0x7f0e00f8;
    public static final int mtrl_calendar_days_of_week = 0x7f0e00f9;
    public static final int mtrl_calendar_horizontal = 0x7f0e00fa;
    public static final int mtrl_calendar_month = 0x7f0e00fb;
    public static final int mtrl_calendar_month_labeled = 0x7f0e00fc;
    public static final int mtrl_calendar_month_navigation = 0x7f0e00fd;
    public static final int mtrl_calendar_months = 0x7f0e00fe;
    public static final int mtrl_calendar_vertical = 0x7f0e00ff;
    public static final int mtrl_calendar_year = 0x7f0e0100;
    public static final int mtrl_layout_snackbar = 0x7f0e0101;
    public static final int mtrl_layout_snackbar_include = 0x7f0e0102;
    public static final int mtrl_navigation_rail_item = 0x7f0e0103;
    public static final int mtrl_picker_actions = 0x7f0e0104;
    public static final int mtrl_picker_dialog = 0x7f0e0105;
    public static final int mtrl_picker_fullscreen = 0x7f0e0106;
    public static final int mtrl_picker_header_dialog = 0x7f0e0107;
    public static final int mtrl_picker_header_fullscreen = 0x7f0e0108;
    public static final int mtrl_picker_header_selection_text = 0x7f0e0109;
    public static final int mtrl_picker_header_title_text = 0x7f0e010a;
    public static final int mtrl_picker_header_toggle = 0x7f0e010b;
    public static final int mtrl_picker_text_input_date = 0x7f0e010c;
    public static final int mtrl_picker_text_input_date_range = 0x7f0e010d;
    /**
     * Entries with the notification_ prefix are consecutive, fifteen values from 0x7f0e0110 to
     * 0x7f0e011e. The next entry, preference, then jumps to 0x7f0e0122.
     */
    public static final int notification_action = 0x7f0e0110;
    public static final int notification_action_tombstone = 0x7f0e0111;
    public static final int notification_media_action = 0x7f0e0112;
    public static final int notification_media_cancel_action = 0x7f0e0113;
    public static final int notification_template_big_media = 0x7f0e0114;
    public static final int notification_template_big_media_custom = 0x7f0e0115;
    public static final int notification_template_big_media_narrow = 0x7f0e0116;
    public static final int notification_template_big_media_narrow_custom = 0x7f0e0117;
    public static final int notification_template_custom_big = 0x7f0e0118;
    public static final int notification_template_icon_group = 0x7f0e0119;
    public static final int notification_template_lines_media = 0x7f0e011a;
    public static final int notification_template_media = 0x7f0e011b;
    public static final int notification_template_media_custom = 0x7f0e011c;
    public static final int notification_template_part_chronometer = 0x7f0e011d;
    public static final int notification_template_part_time = 0x7f0e011e;
    /**
     * Entries with the preference prefix form another unbroken run, sixteen values from 0x7f0e0122
     * to 0x7f0e0131. preference itself sorts first because it is a prefix of every name that
     * follows it.
     */
    public static final int preference = 0x7f0e0122;
    public static final int preference_category = 0x7f0e0123;
    public static final int preference_category_material = 0x7f0e0124;
    public static final int preference_dialog_edittext = 0x7f0e0125;
    public static final int preference_dropdown = 0x7f0e0126;
    public static final int preference_dropdown_material = 0x7f0e0127;
    public static final int preference_information = 0x7f0e0128;
    public static final int preference_information_material = 0x7f0e0129;
    public static final int preference_list_fragment = 0x7f0e012a;
    public static final int preference_material = 0x7f0e012b;
    public static final int preference_recyclerview = 0x7f0e012c;
    public static final int preference_widget_checkbox = 0x7f0e012d;
    public static final int preference_widget_seekbar = 0x7f0e012e;
    public static final int preference_widget_seekbar_material = 0x7f0e012f;
    public static final int preference_widget_switch = 0x7f0e0130;
    public static final int preference_widget_switch_compat = 0x7f0e0131;
    public static final int program_info_top_layout = 0x7f0e0135;
    /**
     * This blank final is assigned 0x7f0e0137 in the static block, which places it between
     * program_info_top_layout (0x7f0e0135) and select_dialog_item_material (0x7f0e0139).
     */
    public static final int search_suggestion_item;
    public static final int select_dialog_item_material = 0x7f0e0139;
    public static final int select_dialog_multichoice_material = 0x7f0e013a;
    public static final int select_dialog_singlechoice_material = 0x7f0e013b;
    public static final int single_channel_shimmer = 0x7f0e013c;
    public static final int splash_screen_view = 0x7f0e013d;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e013e;
    public static final int tab_inapp_half_interstitial = 0x7f0e013f;
    public static final int tab_inapp_half_interstitial_image = 0x7f0e0140;
    public static final int tab_inapp_interstitial = 0x7f0e0141;
    public static final int tab_inapp_interstitial_image = 0x7f0e0142;
    /**
     * Names starting with test_ are ordinary constants like the rest, and nothing in this class
     * treats them differently. They fill the eleven consecutive values 0x7f0e0143 to 0x7f0e014d.
     */
    public static final int test_action_chip = 0x7f0e0143;
    public static final int test_chip_zero_corner_radius = 0x7f0e0144;
    public static final int test_design_checkbox = 0x7f0e0145;
    public static final int test_design_radiobutton = 0x7f0e0146;
    public static final int test_exposed_dropdown_menu = 0x7f0e0147;
    public static final int test_navigation_bar_item_layout = 0x7f0e0148;
    public static final int test_reflow_chipgroup = 0x7f0e0149;
    public static final int test_toolbar = 0x7f0e014a;
    public static final int test_toolbar_custom_background = 0x7f0e014b;
    public static final int test_toolbar_elevation = 0x7f0e014c;
    public static final int test_toolbar_surface = 0x7f0e014d;
    /**
     * The test_ entries sort before the text_ entries because s comes before x at the fourth
     * character. This gives 0x7f0e014d for test_toolbar_surface and 0x7f0e014e here.
     */
    public static final int text_view_with_line_height_from_appearance = 0x7f0e014e;
    public static final int text_view_with_line_height_from_layout = 0x7f0e014f;
    public static final int text_view_with_line_height_from_style = 0x7f0e0150;
    public static final int text_view_with_theme_line_height = 0x7f0e0151;
    public static final int text_view_without_line_height = 0x7f0e0152;
    public static final int video_surface_fragment = 0x7f0e0153;
    /**
     * This is the last blank final in declaration order. Its value, 0x7f0e0155, falls between
     * video_surface_fragment (0x7f0e0153) and view_error (0x7f0e0156).
     */
    public static final int view_episodes_card;
    public static final int view_error = 0x7f0e0156;
    public static final int view_profile_icon = 0x7f0e0159;
    public static final int view_progress_bar = 0x7f0e015a;
    public static final int view_rect_button = 0x7f0e015b;
    public static final int zxing_barcode_scanner = 0x7f0e015d;
    /**
     * This is the highest value in the class. As a signed int it prints in decimal as 2131624286,
     * since 0x7f0e0000 is 2131623936 and the low part 0x15e adds 350. Logs that show decimal IDs
     * can be matched against the hex values by this conversion.
     */
    public static final int zxing_capture = 0x7f0e015e;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each assignment here is the only one for its field, as Java requires for a static blank
        // final. No earlier initializer in the class reads these seven fields. Code outside the
        // class therefore sees only the assigned values, never the default 0 that the fields hold
        // before this block runs.
        flexi_card_view = 0x7f0e0045;
        fragment_dialog = 0x7f0e0047;
        item_key_moment_card = 0x7f0e006c;
        item_multi_cam_pre_fetch = 0x7f0e006f;
        item_preferences = 0x7f0e0070;
        search_suggestion_item = 0x7f0e0137;
        view_episodes_card = 0x7f0e0155;
    }

    /**
     * The constructor is private and empty, and nothing inside the class calls it, so no instance
     * of the class ever exists.
     */
    private R$layout() {
    }
}
