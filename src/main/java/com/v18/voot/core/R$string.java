/*
 * Holds int identifiers for string resources, one public constant per string name. Callers pass
 * them to Android lookups such as Context.getString(int) or TextView.setText(int), which map the
 * number to the localized text in the packaged resource table. The class has no state and no
 * behavior beyond these constants, so its only contract is that each number matches the resource
 * table the app is built and shipped with. Constants are sorted by name in ASCII order, and their
 * values rise from top to bottom, with gaps where no name in this class uses a number.
 */
package com.v18.voot.core;

/**
 * The class is final and has only a private constructor, so other classes cannot extend or
 * instantiate it; all access goes through the static fields. Every field is a static final int set
 * from a literal, so callers can use these as switch case labels. The value is also copied into
 * each caller, which means an edited number reaches a caller only when that caller is recompiled,
 * not merely when this class is.
 */
public final class R$string {
    /**
     * Audio_output sorts first because uppercase A (65) precedes every lowercase letter in ASCII,
     * and it holds the smallest value, 2131951616. The next constant is 2131951618, so no name
     * here has 2131951617, and this class offers no constant for a lookup with that number.
     */
    public static final int Audio_output = 2131951616;
    /**
     * The abc_ names down to abc_toolbar_collapse_description form an unbroken run: 27 constants
     * on consecutive values 2131951618 through 2131951644, since 2131951644 − 2131951618 + 1 = 27.
     * Passing an ID that the packaged resource table lacks makes Resources.getString throw
     * Resources.NotFoundException rather than return empty text.
     */
    public static final int abc_action_bar_home_description = 2131951618;
    public static final int abc_action_bar_up_description = 2131951619;
    public static final int abc_action_menu_overflow_description = 2131951620;
    public static final int abc_action_mode_done = 2131951621;
    public static final int abc_activity_chooser_view_see_all = 2131951622;
    public static final int abc_activitychooserview_choose_application = 2131951623;
    /**
     * abc_capital_off sorts before abc_capital_on because f (102) precedes n (110), and their
     * values differ by exactly one, as do all adjacent names in this run.
     */
    public static final int abc_capital_off = 2131951624;
    public static final int abc_capital_on = 2131951625;
    public static final int abc_menu_alt_shortcut_label = 2131951626;
    public static final int abc_menu_ctrl_shortcut_label = 2131951627;
    public static final int abc_menu_delete_shortcut_label = 2131951628;
    public static final int abc_menu_enter_shortcut_label = 2131951629;
    public static final int abc_menu_function_shortcut_label = 2131951630;
    public static final int abc_menu_meta_shortcut_label = 2131951631;
    public static final int abc_menu_shift_shortcut_label = 2131951632;
    public static final int abc_menu_space_shortcut_label = 2131951633;
    public static final int abc_menu_sym_shortcut_label = 2131951634;
    public static final int abc_prepend_shortcut_label = 2131951635;
    public static final int abc_search_hint = 2131951636;
    public static final int abc_searchview_description_clear = 2131951637;
    public static final int abc_searchview_description_query = 2131951638;
    public static final int abc_searchview_description_search = 2131951639;
    public static final int abc_searchview_description_submit = 2131951640;
    public static final int abc_searchview_description_voice = 2131951641;
    public static final int abc_shareactionprovider_share_with = 2131951642;
    public static final int abc_shareactionprovider_share_with_application = 2131951643;
    public static final int abc_toolbar_collapse_description = 2131951644;
    /**
     * The account_ block continues straight on from the abc_ block. account is 2131951645, one
     * above abc_toolbar_collapse_description, and account_settings ends the run at 2131951659:
     * fifteen names on fifteen consecutive values.
     */
    public static final int account = 2131951645;
    public static final int account_clear_watch_history = 2131951646;
    public static final int account_default_audio_language = 2131951647;
    public static final int account_default_subtitles = 2131951648;
    public static final int account_delete_profile = 2131951649;
    public static final int account_edit_profile_desc = 2131951650;
    public static final int account_help_and_legal = 2131951651;
    public static final int account_help_privacy_policy = 2131951652;
    public static final int account_help_term_of_use = 2131951653;
    public static final int account_interface_language = 2131951654;
    public static final int account_kids_profile = 2131951655;
    public static final int account_language_preference = 2131951656;
    public static final int account_manage_profile = 2131951657;
    public static final int account_name = 2131951658;
    public static final int account_settings = 2131951659;
    /**
     * The numbering jumps here from 2131951659 to 2131951663, so no constant in this class holds
     * 2131951660, 2131951661 or 2131951662. Callers cannot rely on these gaps for anything. A new
     * constant needs the number the resource table actually holds for its name, not the first free
     * slot in a gap.
     */
    public static final int age_rating_with_rated_text = 2131951663;
    public static final int androidx_startup = 2131951664;
    public static final int app_link_login = 2131951665;

    public static final int app_name = 2131951666;

    /**
     * appbar_scrolling_view_behavior sorts after app_link_login and app_name because, at the
     * fourth character, the underscore (95) in app_ precedes b (98).
     */
    public static final int appbar_scrolling_view_behavior = 2131951667;
    /**
     * audio (2131951668) comes before audio_language (2131951670) because a name that is a prefix
     * of another sorts first. The number between them, 2131951669, is unassigned here.
     */
    public static final int audio = 2131951668;
    public static final int audio_language = 2131951670;
    public static final int auto = 2131951671;
    public static final int bottom_sheet_behavior = 2131951672;
    public static final int bottomsheet_action_expand_halfway = 2131951673;
    public static final int brand_name = 2131951674;
    public static final int cancel = 2131951675;
    public static final int cast = 2131951676;
    public static final int change_to_5_ghz = 2131951677;
    public static final int character_counter_content_description = 2131951678;
    public static final int character_counter_overflowed_content_description = 2131951679;
    public static final int character_counter_pattern = 2131951680;
    public static final int chip_text = 2131951681;
    public static final int clear_text_end_icon_content_description = 2131951682;
    public static final int clear_watch_history_message = 2131951683;
    /**
     * The common_google_play_services_ names from here to
     * common_google_play_services_wear_update_text cover 2131951686 to 2131951700 with no gap,
     * fifteen values. The two numbers just before, 2131951684 and 2131951685, belong to no
     * constant in this class.
     */
    public static final int common_google_play_services_enable_button = 2131951686;
    public static final int common_google_play_services_enable_text = 2131951687;
    public static final int common_google_play_services_enable_title = 2131951688;
    public static final int common_google_play_services_install_button = 2131951689;
    public static final int common_google_play_services_install_text = 2131951690;
    public static final int common_google_play_services_install_title = 2131951691;
    public static final int common_google_play_services_notification_channel_name = 2131951692;
    public static final int common_google_play_services_notification_ticker = 2131951693;
    public static final int common_google_play_services_unknown_issue = 2131951694;
    public static final int common_google_play_services_unsupported_text = 2131951695;
    public static final int common_google_play_services_update_button = 2131951696;
    public static final int common_google_play_services_update_text = 2131951697;
    public static final int common_google_play_services_update_title = 2131951698;
    public static final int common_google_play_services_updating_text = 2131951699;
    public static final int common_google_play_services_wear_update_text = 2131951700;
    public static final int common_open_on_phone = 2131951701;
    public static final int common_signin_button_text = 2131951702;
    public static final int common_signin_button_text_long = 2131951703;
    public static final int concurrency = 2131951704;
    public static final int content_complaints = 2131951705;
    public static final int copy = 2131951706;
    public static final int copy_toast_msg = 2131951707;
    /**
     * director takes 2131951714, right after copy_toast_msg at 2131951707, so the six values
     * 2131951708 to 2131951713 are unassigned here.
     */
    public static final int director = 2131951714;
    public static final int disabled = 2131951715;
    public static final int email = 2131951717;
    public static final int enable_5ghz_msg = 2131951718;
    public static final int enabled = 2131951719;
    public static final int english = 2131951720;
    public static final int enter_six_digit_code = 2131951721;
    public static final int episodes = 2131951722;
    /**
     * error_dialog_ok, ok (2131952030) and string_ok (2131952091) are three separate constants
     * with distinct values. Values rise strictly down the listing, so no two names share one, and
     * any pair can serve as distinct switch labels or map keys.
     */
    public static final int error_dialog_ok = 2131951723;
    public static final int error_icon_content_description = 2131951724;
    public static final int error_text_wrong = 2131951725;
    public static final int error_txt_oops = 2131951726;
    public static final int error_txt_retry = 2131951727;
    public static final int error_valid_subscription = 2131951728;
    /**
     * The exo_ names from here to exo_track_unknown are contiguous: 53 constants on 2131951729
     * through 2131951781, since 2131951781 − 2131951729 + 1 = 53.
     */
    public static final int exo_controls_cc_disabled_description = 2131951729;
    public static final int exo_controls_cc_enabled_description = 2131951730;
    public static final int exo_controls_custom_playback_speed = 2131951731;
    public static final int exo_controls_fastforward_description = 2131951732;
    public static final int exo_controls_fullscreen_enter_description = 2131951733;
    public static final int exo_controls_fullscreen_exit_description = 2131951734;
    public static final int exo_controls_hide = 2131951735;
    public static final int exo_controls_next_description = 2131951736;
    public static final int exo_controls_overflow_hide_description = 2131951737;
    public static final int exo_controls_overflow_show_description = 2131951738;
    public static final int exo_controls_pause_description = 2131951739;
    public static final int exo_controls_play_description = 2131951740;
    public static final int exo_controls_playback_speed = 2131951741;
    public static final int exo_controls_previous_description = 2131951742;
    public static final int exo_controls_repeat_all_description = 2131951743;
    public static final int exo_controls_repeat_off_description = 2131951744;
    public static final int exo_controls_repeat_one_description = 2131951745;
    public static final int exo_controls_rewind_description = 2131951746;
    public static final int exo_controls_seek_bar_description = 2131951747;
    public static final int exo_controls_settings_description = 2131951748;
    public static final int exo_controls_show = 2131951749;
    public static final int exo_controls_shuffle_off_description = 2131951750;
    public static final int exo_controls_shuffle_on_description = 2131951751;
    public static final int exo_controls_stop_description = 2131951752;
    public static final int exo_controls_time_placeholder = 2131951753;
    public static final int exo_controls_vr_description = 2131951754;
    public static final int exo_download_completed = 2131951755;
    public static final int exo_download_description = 2131951756;
    public static final int exo_download_downloading = 2131951757;
    public static final int exo_download_failed = 2131951758;
    public static final int exo_download_notification_channel_name = 2131951759;
    public static final int exo_download_paused = 2131951760;
    public static final int exo_download_paused_for_network = 2131951761;
    public static final int exo_download_paused_for_wifi = 2131951762;
    public static final int exo_download_removing = 2131951763;
    public static final int exo_item_list = 2131951764;
    public static final int exo_track_bitrate = 2131951765;
    public static final int exo_track_mono = 2131951766;
    public static final int exo_track_resolution = 2131951767;
    public static final int exo_track_role_alternate = 2131951768;
    public static final int exo_track_role_closed_captions = 2131951769;
    public static final int exo_track_role_commentary = 2131951770;
    public static final int exo_track_role_supplementary = 2131951771;
    public static final int exo_track_selection_auto = 2131951772;
    public static final int exo_track_selection_none = 2131951773;
    public static final int exo_track_selection_title_audio = 2131951774;
    public static final int exo_track_selection_title_text = 2131951775;
    public static final int exo_track_selection_title_video = 2131951776;
    public static final int exo_track_stereo = 2131951777;
    public static final int exo_track_surround = 2131951778;
    public static final int exo_track_surround_5_point_1 = 2131951779;
    public static final int exo_track_surround_7_point_1 = 2131951780;
    public static final int exo_track_unknown = 2131951781;
    public static final int expand_button_title = 2131951782;
    public static final int explore_simillar = 2131951783;
    public static final int exposed_dropdown_menu_content_description = 2131951784;
    public static final int fab_transformation_scrim_behavior = 2131951785;
    public static final int fab_transformation_sheet_behavior = 2131951786;
    public static final int fallback_menu_item_copy_link = 2131951787;
    public static final int fallback_menu_item_open_in_browser = 2131951788;
    public static final int fallback_menu_item_share_link = 2131951789;
    public static final int fan_commentary = 2131951790;
    public static final int from_your_mobile = 2131951793;
    public static final int go_live_text = 2131951795;
    public static final int go_to_ivy_com = 2131951796;
    public static final int guest = 2131951801;
    public static final int help_and_legal = 2131951802;
    public static final int hide_bottom_view_on_scroll_behavior = 2131951803;
    public static final int high = 2131951804;
    public static final int icon_content_description = 2131951807;
    public static final int image_view_content_description_up_next = 2131951808;
    public static final int installation_cancelled = 2131951809;
    public static final int installation_failed = 2131951810;
    public static final int installing_module = 2131951811;
    public static final int item_view_role_description = 2131951812;
    public static final int ivy = 2131951813;
    /**
     * The value jumps here from 2131951813 to 2131951843, a difference of 30 and so 29 unassigned
     * numbers, the widest gap anywhere in this listing.
     */
    public static final int jio_upsell_button_message = 2131951843;
    public static final int jio_upsell_heading = 2131951844;
    public static final int jio_upsell_or_message = 2131951845;
    public static final int jio_upsell_scan_message = 2131951846;
    public static final int jio_upsell_url = 2131951847;
    public static final int jio_upsell_url_message = 2131951848;
    /**
     * Another gap comes before this constant: going from 2131951848 to 2131951873 leaves the 24
     * numbers 2131951849 through 2131951872 unassigned.
     */
    public static final int kids_safe_mode = 2131951873;
    public static final int ksm_action_text = 2131951874;
    public static final int ksm_info_text = 2131951875;
    public static final int languages = 2131951878;
    public static final int languages_label = 2131951879;
    /**
     * The lb_ names run unbroken from 2131951880 to 2131951917, 38 constants in all. The constant
     * right after the run takes 2131951918, so the sequence continues without a gap until
     * live_text.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131951880;
    public static final int lb_control_display_rewind_multiplier = 2131951881;
    public static final int lb_guidedaction_continue_title = 2131951882;
    public static final int lb_guidedaction_finish_title = 2131951883;
    public static final int lb_media_player_error = 2131951884;
    public static final int lb_navigation_menu_contentDescription = 2131951885;
    public static final int lb_onboarding_accessibility_next = 2131951886;
    public static final int lb_onboarding_get_started = 2131951887;
    public static final int lb_playback_controls_closed_captioning_disable = 2131951888;
    public static final int lb_playback_controls_closed_captioning_enable = 2131951889;
    public static final int lb_playback_controls_fast_forward = 2131951890;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131951891;
    public static final int lb_playback_controls_hidden = 2131951892;
    public static final int lb_playback_controls_high_quality_disable = 2131951893;
    public static final int lb_playback_controls_high_quality_enable = 2131951894;
    public static final int lb_playback_controls_more_actions = 2131951895;
    public static final int lb_playback_controls_pause = 2131951896;
    public static final int lb_playback_controls_picture_in_picture = 2131951897;
    public static final int lb_playback_controls_play = 2131951898;
    public static final int lb_playback_controls_repeat_all = 2131951899;
    public static final int lb_playback_controls_repeat_none = 2131951900;
    public static final int lb_playback_controls_repeat_one = 2131951901;
    public static final int lb_playback_controls_rewind = 2131951902;
    public static final int lb_playback_controls_rewind_multiplier = 2131951903;
    public static final int lb_playback_controls_shown = 2131951904;
    public static final int lb_playback_controls_shuffle_disable = 2131951905;
    public static final int lb_playback_controls_shuffle_enable = 2131951906;
    public static final int lb_playback_controls_skip_next = 2131951907;
    public static final int lb_playback_controls_skip_previous = 2131951908;
    public static final int lb_playback_controls_thumb_down = 2131951909;
    public static final int lb_playback_controls_thumb_down_outline = 2131951910;
    public static final int lb_playback_controls_thumb_up = 2131951911;
    public static final int lb_playback_controls_thumb_up_outline = 2131951912;
    public static final int lb_playback_time_separator = 2131951913;
    public static final int lb_search_bar_hint = 2131951914;
    public static final int lb_search_bar_hint_speech = 2131951915;
    public static final int lb_search_bar_hint_with_title = 2131951916;
    public static final int lb_search_bar_hint_with_title_speech = 2131951917;
    public static final int link_ivy = 2131951918;
    /**
     * live_text is 2131951920, which leaves 2131951919 unassigned between it and the constant
     * above.
     */
    public static final int live_text = 2131951920;
    public static final int login = 2131951921;
    public static final int login_btn_txt = 2131951922;
    public static final int login_btn_txt_continue = 2131951923;
    public static final int login_btn_txt_resend_otp = 2131951924;
    public static final int login_enter_the_otp = 2131951925;
    public static final int login_provide_mobile_text = 2131951926;
    public static final int login_screen_display_text_new = 2131951927;
    public static final int login_text_enter_mobile_number = 2131951928;
    public static final int login_text_find_document = 2131951929;
    public static final int login_text_hint_text = 2131951930;
    public static final int login_text_login = 2131951931;
    public static final int login_text_otp = 2131951932;
    public static final int login_text_otp_hint_text = 2131951933;
    public static final int login_text_terms_policy = 2131951934;
    public static final int login_with_ivy_acc = 2131951935;
    public static final int login_with_mobile = 2131951936;
    public static final int loginoptions = 2131951937;
    public static final int low = 2131951938;
    /**
     * main_cam follows low with a jump from 2131951938 to 2131951954, leaving fifteen numbers
     * unassigned.
     */
    public static final int main_cam = 2131951954;
    public static final int material_clock_display_divider = 2131951955;
    public static final int material_clock_toggle_content_description = 2131951956;
    public static final int material_hour_selection = 2131951957;
    public static final int material_hour_suffix = 2131951958;
    public static final int material_minute_selection = 2131951959;
    public static final int material_minute_suffix = 2131951960;
    public static final int material_motion_easing_accelerated = 2131951961;
    public static final int material_motion_easing_decelerated = 2131951962;
    public static final int material_motion_easing_emphasized = 2131951963;
    public static final int material_motion_easing_linear = 2131951964;
    public static final int material_motion_easing_standard = 2131951965;
    public static final int material_slider_range_end = 2131951966;
    public static final int material_slider_range_start = 2131951967;
    public static final int material_timepicker_am = 2131951968;
    public static final int material_timepicker_clock_mode_description = 2131951969;
    public static final int material_timepicker_hour = 2131951970;
    public static final int material_timepicker_minute = 2131951971;
    public static final int material_timepicker_pm = 2131951972;
    public static final int material_timepicker_select_time = 2131951973;
    public static final int material_timepicker_text_input_mode_description = 2131951974;
    public static final int medium = 2131951975;
    public static final int mobile = 2131951976;
    public static final int more_info = 2131951977;
    /**
     * The mtrl_ names form a contiguous run of 35 constants, from 2131951978 to 2131952012. Each
     * step adds one, including the step from 2131951999 to 2131952000. multi_cam then takes
     * 2131952014, skipping 2131952013.
     */
    public static final int mtrl_badge_numberless_content_description = 2131951978;
    public static final int mtrl_chip_close_icon_content_description = 2131951979;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131951980;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131951981;
    public static final int mtrl_picker_a11y_next_month = 2131951982;
    public static final int mtrl_picker_a11y_prev_month = 2131951983;
    public static final int mtrl_picker_announce_current_selection = 2131951984;
    public static final int mtrl_picker_cancel = 2131951985;
    public static final int mtrl_picker_confirm = 2131951986;
    public static final int mtrl_picker_date_header_selected = 2131951987;
    public static final int mtrl_picker_date_header_title = 2131951988;
    public static final int mtrl_picker_date_header_unselected = 2131951989;
    public static final int mtrl_picker_day_of_week_column_header = 2131951990;
    public static final int mtrl_picker_invalid_format = 2131951991;
    public static final int mtrl_picker_invalid_format_example = 2131951992;
    public static final int mtrl_picker_invalid_format_use = 2131951993;
    public static final int mtrl_picker_invalid_range = 2131951994;
    public static final int mtrl_picker_navigate_to_year_description = 2131951995;
    public static final int mtrl_picker_out_of_range = 2131951996;
    public static final int mtrl_picker_range_header_only_end_selected = 2131951997;
    public static final int mtrl_picker_range_header_only_start_selected = 2131951998;
    public static final int mtrl_picker_range_header_selected = 2131951999;
    public static final int mtrl_picker_range_header_title = 2131952000;
    public static final int mtrl_picker_range_header_unselected = 2131952001;
    public static final int mtrl_picker_save = 2131952002;
    public static final int mtrl_picker_text_input_date_hint = 2131952003;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952004;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952005;
    public static final int mtrl_picker_text_input_day_abbr = 2131952006;
    public static final int mtrl_picker_text_input_month_abbr = 2131952007;
    public static final int mtrl_picker_text_input_year_abbr = 2131952008;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952009;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952010;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952011;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952012;
    public static final int multi_cam = 2131952014;
    public static final int nav_app_bar_navigate_up_description = 2131952016;
    public static final int nav_app_bar_open_drawer_description = 2131952017;
    public static final int next_episode_in = 2131952018;
    public static final int no_result_found_watchlist = 2131952019;
    public static final int no_result_found_watchlist_sub_text = 2131952020;
    public static final int no_results = 2131952021;
    public static final int no_results_found = 2131952022;
    public static final int no_results_found_sub_title = 2131952023;
    public static final int none = 2131952024;
    public static final int not_set = 2131952025;
    public static final int now_playing = 2131952028;
    public static final int off = 2131952029;
    public static final int ok = 2131952030;
    /**
     * one (2131952031), three (2131952095) and two (2131952099) appear in alphabetical, not
     * numeric, order, so three gets the lower value of the pair three and two. Nothing about a
     * constant's value reflects the count its name spells.
     */
    public static final int one = 2131952031;
    public static final int or = 2131952032;
    public static final int or_login_with = 2131952033;
    public static final int orb_search_action = 2131952034;
    public static final int password_toggle_content_description = 2131952035;
    public static final int path_password_eye = 2131952036;
    public static final int path_password_eye_mask_strike_through = 2131952037;
    public static final int path_password_eye_mask_visible = 2131952038;
    public static final int path_password_strike_through = 2131952039;
    public static final int play = 2131952040;
    public static final int please_login_to_mark_favourites = 2131952042;
    public static final int please_visit = 2131952043;
    public static final int preference_copied = 2131952044;
    public static final int profile = 2131952045;
    public static final int progress = 2131952046;
    public static final int quality = 2131952049;
    /**
     * Whatever their names suggest, quicksand_regular and the rubik_ entries are IDs in the same
     * string table as every other constant here. They resolve through string lookups and return
     * text.
     */
    public static final int quicksand_regular = 2131952050;
    public static final int recent_searches_txt = 2131952051;
    public static final int refresh_code = 2131952053;
    public static final int retry = 2131952055;
    public static final int rubik_light = 2131952056;
    public static final int rubik_medium = 2131952057;
    public static final int rubik_regular = 2131952058;
    public static final int search_hint = 2131952059;
    public static final int search_menu_title = 2131952060;
    public static final int search_no_result_txt = 2131952061;
    public static final int search_title = 2131952062;
    public static final int settings = 2131952065;
    public static final int sign_out = 2131952067;
    public static final int sign_out_message = 2131952068;
    public static final int skip = 2131952069;
    public static final int skip_intro = 2131952071;
    public static final int skip_recap = 2131952072;
    public static final int something_went_wrong = 2131952073;
    public static final int starts_from = 2131952074;
    public static final int status_bar_notification_info_overflow = 2131952075;
    /**
     * The str_ names are not contiguous: 2131952076, 2131952078 and 2131952086 fall between
     * neighbours and are held by no constant in this class.
     */
    public static final int str_enter_otp_txt = 2131952077;
    public static final int str_feedback = 2131952079;
    public static final int str_genre = 2131952080;
    public static final int str_help_legal = 2131952081;
    public static final int str_language = 2131952082;
    public static final int str_login = 2131952083;
    public static final int str_logout = 2131952084;
    public static final int str_mobile_valid_txt = 2131952085;
    public static final int str_otp_default = 2131952087;
    public static final int str_please_visit = 2131952088;
    public static final int str_qrcode_header = 2131952089;
    public static final int str_setting = 2131952090;
    /**
     * string_ok sorts after every str_ name because, at the fourth character, i (105) follows the
     * underscore (95).
     */
    public static final int string_ok = 2131952091;
    public static final int subscription = 2131952092;
    public static final int subtitle = 2131952093;
    public static final int summary_collapsed_preference_list = 2131952094;
    public static final int three = 2131952095;
    public static final int title_account = 2131952096;
    public static final int title_home = 2131952097;
    public static final int title_playback = 2131952098;
    public static final int two = 2131952099;
    public static final int up_next = 2131952100;
    public static final int upsell_follow_qr_code_message = 2131952101;
    /**
     * v7_preference_off and v7_preference_on come before version because the digit 7 (55) sorts
     * before e (101).
     */
    public static final int v7_preference_off = 2131952102;
    public static final int v7_preference_on = 2131952103;
    public static final int version = 2131952104;
    public static final int video_quality = 2131952105;

    /**
     * view_all and view_performance come before viewing_restriction because the underscore after
     * view (95) sorts before i (105).
     */
    public static final int view_all = 2131952106;
    public static final int view_performance = 2131952107;
    public static final int viewing_restriction = 2131952108;
    public static final int viewing_restriction_text = 2131952109;
    public static final int voot_upsell_button_message = 2131952110;
    public static final int voot_upsell_heading = 2131952111;
    public static final int voot_upsell_scan_message = 2131952112;
    public static final int voot_upsell_url = 2131952113;
    public static final int voot_upsell_url_message = 2131952114;
    /**
     * yes holds the largest value, 2131952117, and is last by name. Every value here is positive
     * and sits 15531530 below Integer.MAX_VALUE (2147483647), so none wraps to a negative int.
     */
    public static final int yes = 2131952117;

    /**
     * The private constructor stops other classes from creating instances. No instance is ever
     * needed, since every member is static and read straight from the class.
     */
    private R$string() {
    }
}
