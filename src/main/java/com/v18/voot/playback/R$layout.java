/*
 * Maps layout resource names to integer identifiers. Each is a static final int with a constant
 * initializer, so Java treats it as a compile-time constant: referencing classes copy the value
 * into their own code, and it may serve as a switch case label. The values rise strictly from
 * abc_action_bar_title_item to zxing_capture in the same order as the names sort, which keeps
 * every value distinct within the class. They are not contiguous, so one identifier cannot be
 * computed from another by adding an offset. There are no methods, and a private constructor
 * leaves the fields as the only way in.
 */
package com.v18.voot.playback;

/**
 * Because referencing classes hold their own copy of each constant, a changed value here reaches
 * them only when they are recompiled. The smallest value here, 2131623936, lies well above the
 * font identifiers, which end at 2131296267, so the two sets never collide.
 */
public final class R$layout {
    /**
     * Lowest value in the class, and each later field is larger. For example,
     * abc_action_bar_up_container is this value plus one, 2131623937.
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
    /**
     * abc_tooltip holds 2131623963 and this field holds 2131623965. No field in this class holds
     * 2131623964, the first of several values the sequence skips.
     */
    public static final int audio_interstitial_companion_mobile = 2131623965;
    public static final int audio_interstitial_companion_tv = 2131623966;
    public static final int browser_actions_context_menu_page = 2131623967;
    public static final int browser_actions_context_menu_row = 2131623968;
    /**
     * browser_actions_context_menu_row ends at 2131623968 and this field starts at 2131623971. So
     * 2131623968 + 1 and + 2 name no field here, and neighbours are not reliably one apart.
     */
    public static final int csai_custom_instream_layout = 2131623971;
    public static final int custom_dialog = 2131623972;
    /**
     * custom_dialog (2131623972) sorts before custome_instream_layout (2131623973) because '_' has
     * a lower character code than 'e'. This matches the rising values.
     */
    public static final int custome_instream_layout = 2131623973;
    public static final int default_xray_item = 2131623974;
    public static final int default_xray_item_livetv = 2131623975;
    public static final int design_bottom_navigation_item = 2131623976;
    public static final int design_bottom_sheet_dialog = 2131623977;
    public static final int design_layout_snackbar = 2131623978;
    public static final int design_layout_snackbar_include = 2131623979;
    public static final int design_layout_tab_icon = 2131623980;
    public static final int design_layout_tab_text = 2131623981;
    public static final int design_menu_item_action_area = 2131623982;
    public static final int design_navigation_item = 2131623983;
    public static final int design_navigation_item_header = 2131623984;
    public static final int design_navigation_item_separator = 2131623985;
    public static final int design_navigation_item_subheader = 2131623986;
    public static final int design_navigation_menu = 2131623987;
    public static final int design_navigation_menu_item = 2131623988;
    public static final int design_text_input_end_icon = 2131623989;
    public static final int design_text_input_start_icon = 2131623990;
    /**
     * design_text_input_start_icon holds 2131623990, and no field holds 2131623991, so this entry
     * is two above its predecessor rather than one.
     */
    public static final int dynamic_feature_install_fragment = 2131623992;
    public static final int exo_list_divider = 2131623993;
    public static final int exo_player_control_view = 2131623994;
    public static final int exo_player_view = 2131623995;
    public static final int exo_styled_player_control_ffwd_button = 2131623996;
    public static final int exo_styled_player_control_rewind_button = 2131623997;
    public static final int exo_styled_player_control_view = 2131623998;
    public static final int exo_styled_player_view = 2131623999;
    public static final int exo_styled_settings_list = 2131624000;
    public static final int exo_styled_settings_list_item = 2131624001;
    public static final int exo_styled_sub_settings_list_item = 2131624002;
    public static final int exo_track_selection_dialog = 2131624003;
    public static final int expand_button = 2131624004;
    public static final int flexi_card_view = 2131624005;
    /**
     * flexi_card_view holds 2131624005, and 2131624006 is unused here, so fragment_dialog lands on
     * 2131624007.
     */
    public static final int fragment_dialog = 2131624007;
    /**
     * Six values, 2131624008 through 2131624013, lie between fragment_dialog and this field with
     * no name in this class. That is the largest skip in the sequence.
     */
    public static final int fragment_playback = 2131624014;
    /**
     * Five more values, 2131624015 through 2131624019, are skipped after fragment_playback before
     * ima_ad_layout takes 2131624020.
     */
    public static final int ima_ad_layout = 2131624020;
    public static final int image_frame = 2131624021;
    public static final int inapp_activity = 2131624022;
    public static final int inapp_cover = 2131624023;
    public static final int inapp_cover_image = 2131624024;
    public static final int inapp_footer = 2131624025;
    public static final int inapp_half_interstitial = 2131624026;
    public static final int inapp_half_interstitial_image = 2131624027;
    public static final int inapp_header = 2131624028;
    public static final int inapp_html_footer = 2131624029;
    public static final int inapp_html_full = 2131624030;
    public static final int inapp_html_header = 2131624031;
    public static final int inapp_interstitial = 2131624032;
    public static final int inapp_interstitial_image = 2131624033;
    public static final int inbox_activity = 2131624034;
    public static final int inbox_carousel_image_layout = 2131624035;
    public static final int inbox_carousel_layout = 2131624036;
    public static final int inbox_carousel_text_layout = 2131624037;
    public static final int inbox_icon_message_layout = 2131624038;
    public static final int inbox_list_view = 2131624039;
    public static final int inbox_simple_message_layout = 2131624040;
    public static final int instream_qr_ad_layout = 2131624041;
    /**
     * instream_qr_ad_layout holds 2131624041 and this field holds 2131624044, so 2131624042 and
     * 2131624043 carry no name here.
     */
    public static final int item_key_moment_card = 2131624044;
    /**
     * 2131624045 is skipped between item_key_moment_card and item_multi_audio.
     */
    public static final int item_multi_audio = 2131624046;
    public static final int item_multi_cam_pre_fetch = 2131624047;
    public static final int item_preferences = 2131624048;
    /**
     * item_preferences ends at 2131624048 and jio_content_stream starts at 2131624051, leaving
     * 2131624049 and 2131624050 unnamed in this class.
     */
    public static final int jio_content_stream = 2131624051;
    /**
     * Another two-value skip, 2131624052 and 2131624053, comes directly after jio_content_stream.
     */
    public static final int jio_custom_ssai_banner = 2131624054;
    public static final int jio_custom_ssai_layout_landscape = 2131624055;
    public static final int jio_dynamic_ad_layout = 2131624056;
    /**
     * The suffixed variants follow jio_dynamic_ad_layout (2131624056) because a name that is a
     * prefix of another sorts first. The four suffixed names then take 2131624057 through
     * 2131624060 in their own sort order.
     */
    public static final int jio_dynamic_ad_layout_160_600 = 2131624057;
    public static final int jio_dynamic_ad_layout_300_600 = 2131624058;
    public static final int jio_dynamic_ad_layout_320_100 = 2131624059;
    public static final int jio_dynamic_ad_layout_970_250 = 2131624060;
    public static final int jio_dynamic_overlay_layout = 2131624061;
    public static final int jio_html_interstitial_layout = 2131624062;
    public static final int jio_html_interstitial_stb_layout = 2131624063;
    public static final int jio_in_feed = 2131624064;
    public static final int jio_in_feed_728x90 = 2131624065;
    public static final int jio_inapp_stb_webview = 2131624066;
    public static final int jio_inapp_webview = 2131624067;
    public static final int jio_instream_audio_ad_layout = 2131624068;
    public static final int jio_instream_layout = 2131624069;
    public static final int jio_instream_stb_layout = 2131624070;
    public static final int jio_mediation_content_stream = 2131624071;
    public static final int jio_mediation_infeed = 2131624072;
    public static final int jio_mediation_native_interstitial = 2131624073;
    public static final int jio_mediation_native_interstitial_landscape = 2131624074;
    public static final int jio_native_interstitial = 2131624075;
    public static final int jio_native_interstitial_landscape = 2131624076;
    public static final int jio_native_interstitial_landscape_stb = 2131624077;
    public static final int jio_native_interstitial_tablet = 2131624078;
    public static final int jio_native_video = 2131624079;
    public static final int jio_vast_dynamic_display = 2131624080;
    public static final int jio_vast_interstitial = 2131624081;
    public static final int jio_vast_interstitial_adparams = 2131624082;
    public static final int jio_vast_interstitial_stb = 2131624083;
    /**
     * jiogames_vast_interstitial_stb comes after jio_vast_interstitial_stb because '_' sorts below
     * 'g'. It takes the next value, 2131624084.
     */
    public static final int jiogames_vast_interstitial_stb = 2131624084;
    /**
     * layout_4k_dolby_icons sorts ahead of layout_custom_toast because the digit '4' has a lower
     * character code than any letter.
     */
    public static final int layout_4k_dolby_icons = 2131624085;
    public static final int layout_4k_dolby_icons_white = 2131624086;
    public static final int layout_custom_toast = 2131624087;
    public static final int layout_empty_watchlist = 2131624088;
    public static final int layout_multi_audio_track = 2131624089;
    public static final int layout_multicast_ntwrk_change = 2131624090;
    public static final int layout_play_status_controls = 2131624091;
    public static final int layout_player_icon_controls = 2131624092;
    public static final int layout_player_title = 2131624093;
    public static final int layout_program_end = 2131624094;
    public static final int layout_spotlight = 2131624095;
    public static final int layout_up_next_card = 2131624096;
    public static final int lb_action_1_line = 2131624097;
    public static final int lb_action_2_lines = 2131624098;
    public static final int lb_background_window = 2131624099;
    public static final int lb_browse_fragment = 2131624100;
    public static final int lb_browse_title = 2131624101;
    public static final int lb_control_bar = 2131624102;
    public static final int lb_control_button_primary = 2131624103;
    public static final int lb_control_button_secondary = 2131624104;
    public static final int lb_details_description = 2131624105;
    public static final int lb_details_fragment = 2131624106;
    public static final int lb_details_overview = 2131624107;
    public static final int lb_divider = 2131624108;
    public static final int lb_error_fragment = 2131624109;
    public static final int lb_fullwidth_details_overview = 2131624110;
    public static final int lb_fullwidth_details_overview_logo = 2131624111;
    public static final int lb_guidance = 2131624112;
    public static final int lb_guidedactions = 2131624113;
    /**
     * lb_guidedactions (2131624113) is a prefix of the next two names, so it comes first.
     * lb_guidedactions_datepicker_item (2131624114) precedes lb_guidedactions_item (2131624115)
     * since 'd' sorts before 'i', and lb_guidedbuttonactions follows because 'a' sorts before 'b'.
     */
    public static final int lb_guidedactions_datepicker_item = 2131624114;
    public static final int lb_guidedactions_item = 2131624115;
    public static final int lb_guidedbuttonactions = 2131624116;
    public static final int lb_guidedstep_background = 2131624117;
    public static final int lb_guidedstep_fragment = 2131624118;
    public static final int lb_header = 2131624119;
    public static final int lb_headers_fragment = 2131624120;
    public static final int lb_image_card_view = 2131624121;
    public static final int lb_image_card_view_themed_badge_left = 2131624122;
    public static final int lb_image_card_view_themed_badge_right = 2131624123;
    public static final int lb_image_card_view_themed_content = 2131624124;
    public static final int lb_image_card_view_themed_title = 2131624125;
    public static final int lb_list_row = 2131624126;
    public static final int lb_list_row_hovercard = 2131624127;
    public static final int lb_media_item_number_view_flipper = 2131624128;
    public static final int lb_media_list_header = 2131624129;
    public static final int lb_onboarding_fragment = 2131624130;
    public static final int lb_picker = 2131624131;
    public static final int lb_picker_column = 2131624132;
    public static final int lb_picker_item = 2131624133;
    public static final int lb_picker_separator = 2131624134;
    public static final int lb_pinpicker_item = 2131624135;
    public static final int lb_playback_controls = 2131624136;
    public static final int lb_playback_controls_row = 2131624137;
    public static final int lb_playback_fragment = 2131624138;
    public static final int lb_playback_now_playing_bars = 2131624139;
    public static final int lb_playback_transport_controls = 2131624140;
    public static final int lb_playback_transport_controls_row = 2131624141;
    public static final int lb_row_container = 2131624142;
    public static final int lb_row_header = 2131624143;
    public static final int lb_row_media_item = 2131624144;
    public static final int lb_row_media_item_action = 2131624145;
    public static final int lb_rows_fragment = 2131624146;
    public static final int lb_search_bar = 2131624147;
    public static final int lb_search_fragment = 2131624148;
    public static final int lb_search_orb = 2131624149;
    public static final int lb_section_header = 2131624150;
    public static final int lb_shadow = 2131624151;
    public static final int lb_speech_orb = 2131624152;
    public static final int lb_title_view = 2131624153;
    public static final int lb_vertical_grid = 2131624154;
    public static final int lb_vertical_grid_fragment = 2131624155;
    public static final int lb_video_surface = 2131624156;
    /**
     * m3_alert_dialog sorts before masthead_ad_layout because '3' precedes 'a', so the m3_ group
     * takes 2131624157 to 2131624160 ahead of it.
     */
    public static final int m3_alert_dialog = 2131624157;
    public static final int m3_alert_dialog_actions = 2131624158;
    public static final int m3_alert_dialog_title = 2131624159;
    public static final int m3_auto_complete_simple_item = 2131624160;
    public static final int masthead_ad_layout = 2131624161;
    public static final int material_chip_input_combo = 2131624162;
    public static final int material_clock_display = 2131624163;
    public static final int material_clock_display_divider = 2131624164;
    public static final int material_clock_period_toggle = 2131624165;
    public static final int material_clock_period_toggle_land = 2131624166;
    public static final int material_clockface_textview = 2131624167;
    public static final int material_clockface_view = 2131624168;
    public static final int material_radial_view_group = 2131624169;
    public static final int material_textinput_timepicker = 2131624170;
    public static final int material_time_chip = 2131624171;
    public static final int material_time_input = 2131624172;
    public static final int material_timepicker = 2131624173;
    public static final int material_timepicker_dialog = 2131624174;
    public static final int material_timepicker_textinput_display = 2131624175;
    public static final int mtrl_alert_dialog = 2131624176;
    public static final int mtrl_alert_dialog_actions = 2131624177;
    public static final int mtrl_alert_dialog_title = 2131624178;
    public static final int mtrl_alert_select_dialog_item = 2131624179;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624180;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624181;
    public static final int mtrl_auto_complete_simple_item = 2131624182;
    public static final int mtrl_calendar_day = 2131624183;
    public static final int mtrl_calendar_day_of_week = 2131624184;
    public static final int mtrl_calendar_days_of_week = 2131624185;
    public static final int mtrl_calendar_horizontal = 2131624186;
    public static final int mtrl_calendar_month = 2131624187;
    public static final int mtrl_calendar_month_labeled = 2131624188;
    public static final int mtrl_calendar_month_navigation = 2131624189;
    public static final int mtrl_calendar_months = 2131624190;
    public static final int mtrl_calendar_vertical = 2131624191;
    public static final int mtrl_calendar_year = 2131624192;
    public static final int mtrl_layout_snackbar = 2131624193;
    public static final int mtrl_layout_snackbar_include = 2131624194;
    public static final int mtrl_navigation_rail_item = 2131624195;
    public static final int mtrl_picker_actions = 2131624196;
    public static final int mtrl_picker_dialog = 2131624197;
    public static final int mtrl_picker_fullscreen = 2131624198;
    public static final int mtrl_picker_header_dialog = 2131624199;
    public static final int mtrl_picker_header_fullscreen = 2131624200;
    public static final int mtrl_picker_header_selection_text = 2131624201;
    public static final int mtrl_picker_header_title_text = 2131624202;
    public static final int mtrl_picker_header_toggle = 2131624203;
    public static final int mtrl_picker_text_input_date = 2131624204;
    public static final int mtrl_picker_text_input_date_range = 2131624205;
    /**
     * mtrl_picker_text_input_date_range ends at 2131624205 and notification_action starts at
     * 2131624208, so 2131624206 and 2131624207 name no field here.
     */
    public static final int notification_action = 2131624208;
    public static final int notification_action_tombstone = 2131624209;
    public static final int notification_media_action = 2131624210;
    public static final int notification_media_cancel_action = 2131624211;
    public static final int notification_template_big_media = 2131624212;
    public static final int notification_template_big_media_custom = 2131624213;
    public static final int notification_template_big_media_narrow = 2131624214;
    public static final int notification_template_big_media_narrow_custom = 2131624215;
    public static final int notification_template_custom_big = 2131624216;
    public static final int notification_template_icon_group = 2131624217;
    public static final int notification_template_lines_media = 2131624218;
    public static final int notification_template_media = 2131624219;
    public static final int notification_template_media_custom = 2131624220;
    public static final int notification_template_part_chronometer = 2131624221;
    public static final int notification_template_part_time = 2131624222;
    public static final int player_age_rating = 2131624223;
    public static final int player_setting_option_fragment = 2131624224;
    public static final int player_setting_rows = 2131624225;
    /**
     * preference is a prefix of every following preference_ name, so it takes the lowest value of
     * that group, 2131624226. preference_widget_switch_compat takes the highest, 2131624241.
     */
    public static final int preference = 2131624226;
    public static final int preference_category = 2131624227;
    public static final int preference_category_material = 2131624228;
    public static final int preference_dialog_edittext = 2131624229;
    public static final int preference_dropdown = 2131624230;
    public static final int preference_dropdown_material = 2131624231;
    public static final int preference_information = 2131624232;
    public static final int preference_information_material = 2131624233;
    public static final int preference_list_fragment = 2131624234;
    public static final int preference_material = 2131624235;
    public static final int preference_recyclerview = 2131624236;
    public static final int preference_widget_checkbox = 2131624237;
    public static final int preference_widget_seekbar = 2131624238;
    public static final int preference_widget_seekbar_material = 2131624239;
    public static final int preference_widget_switch = 2131624240;
    public static final int preference_widget_switch_compat = 2131624241;
    public static final int prism_recyclerview = 2131624242;
    /**
     * prism_recyclerview holds 2131624242 and this field holds 2131624245, skipping 2131624243 and
     * 2131624244.
     */
    public static final int program_info_top_layout = 2131624245;
    /**
     * 2131624246 is skipped before this field.
     */
    public static final int search_suggestion_item = 2131624247;
    /**
     * 2131624248 is skipped before this field.
     */
    public static final int select_dialog_item_material = 2131624249;
    public static final int select_dialog_multichoice_material = 2131624250;
    public static final int select_dialog_singlechoice_material = 2131624251;
    /**
     * single_channel_shimmer comes after the select_dialog_ names because "sel" sorts before
     * "sin", and it takes 2131624252.
     */
    public static final int single_channel_shimmer = 2131624252;
    public static final int splash_screen_view = 2131624253;
    public static final int support_simple_spinner_dropdown_item = 2131624254;
    public static final int tab_inapp_half_interstitial = 2131624255;
    public static final int tab_inapp_half_interstitial_image = 2131624256;
    public static final int tab_inapp_interstitial = 2131624257;
    public static final int tab_inapp_interstitial_image = 2131624258;
    public static final int test_action_chip = 2131624259;
    public static final int test_chip_zero_corner_radius = 2131624260;
    public static final int test_design_checkbox = 2131624261;
    public static final int test_design_radiobutton = 2131624262;
    public static final int test_exposed_dropdown_menu = 2131624263;
    public static final int test_navigation_bar_item_layout = 2131624264;
    public static final int test_reflow_chipgroup = 2131624265;
    public static final int test_toolbar = 2131624266;
    public static final int test_toolbar_custom_background = 2131624267;
    public static final int test_toolbar_elevation = 2131624268;
    public static final int test_toolbar_surface = 2131624269;
    public static final int text_view_with_line_height_from_appearance = 2131624270;
    public static final int text_view_with_line_height_from_layout = 2131624271;
    public static final int text_view_with_line_height_from_style = 2131624272;
    public static final int text_view_with_theme_line_height = 2131624273;
    public static final int text_view_without_line_height = 2131624274;
    public static final int video_surface_fragment = 2131624275;
    /**
     * 2131624276 is skipped between video_surface_fragment and this field.
     */
    public static final int view_episodes_card = 2131624277;
    public static final int view_error = 2131624278;
    /**
     * view_error holds 2131624278 and this field holds 2131624281, so 2131624279 and 2131624280
     * have no name in this class.
     */
    public static final int view_profile_icon = 2131624281;
    public static final int view_progress_bar = 2131624282;
    public static final int view_rect_button = 2131624283;
    public static final int view_skip_media = 2131624284;
    public static final int zxing_barcode_scanner = 2131624285;
    /**
     * Highest value in the class. From 2131623936 to 2131624286 the range spans 351 values, 32 of
     * which carry no name here, which leaves the 319 fields above.
     */
    public static final int zxing_capture = 2131624286;

    /**
     * Private and empty, so no other class can create or extend this one, and layouts are reached
     * only through the static fields.
     */
    private R$layout() {
    }
}
