/*
 * Maps string names to fixed int values, one public static final int per name, in a final class
 * that nothing outside can instantiate. There is no behaviour and no shared mutable state: callers
 * read a field by name and pass the number on. Each field is a compile-time constant, so javac
 * copies the number into every class that reads it, and a changed value only reaches callers that
 * are recompiled. The values rise strictly in the same order as the field names sorted by
 * character code, so no two fields share a value.
 */
package com.v18.voot.home;

/**
 * Being final, together with the private constructor at the end, limits the class to a holder of
 * static constants. Because the fields are compile-time constants, they can also serve as case
 * labels in a switch statement.
 */
public final class R$string {
  /**
   * This name sorts first because the uppercase A comes before the underscore and before the
   * lowercase letters in character code. That is why it holds the lowest value in the class,
   * 0x7f130000.
   */
  public static final int Audio_output = 0x7f130000;

  /**
   * A leading underscore is legal in a Java identifier. The underscore's character code lies
   * between uppercase and lowercase letters, so this name sits between Audio_output and the abc_
   * names, with the next value, 0x7f130001.
   */
  public static final int _00_00 = 0x7f130001;

  /**
   * From this point the value goes up by one per field for a long run. Code still must not derive
   * one identifier from another by arithmetic, because the run breaks further down.
   */
  public static final int abc_action_bar_home_description = 0x7f130002;

  public static final int abc_action_bar_up_description = 0x7f130003;

  public static final int abc_action_menu_overflow_description = 0x7f130004;

  public static final int abc_action_mode_done = 0x7f130005;

  public static final int abc_activity_chooser_view_see_all = 0x7f130006;

  public static final int abc_activitychooserview_choose_application = 0x7f130007;

  public static final int abc_capital_off = 0x7f130008;

  public static final int abc_capital_on = 0x7f130009;

  public static final int abc_menu_alt_shortcut_label = 0x7f13000a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f13000b;

  public static final int abc_menu_delete_shortcut_label = 0x7f13000c;

  public static final int abc_menu_enter_shortcut_label = 0x7f13000d;

  public static final int abc_menu_function_shortcut_label = 0x7f13000e;

  public static final int abc_menu_meta_shortcut_label = 0x7f13000f;

  public static final int abc_menu_shift_shortcut_label = 0x7f130010;

  public static final int abc_menu_space_shortcut_label = 0x7f130011;

  public static final int abc_menu_sym_shortcut_label = 0x7f130012;

  public static final int abc_prepend_shortcut_label = 0x7f130013;

  public static final int abc_search_hint = 0x7f130014;

  public static final int abc_searchview_description_clear = 0x7f130015;

  public static final int abc_searchview_description_query = 0x7f130016;

  public static final int abc_searchview_description_search = 0x7f130017;

  public static final int abc_searchview_description_submit = 0x7f130018;

  public static final int abc_searchview_description_voice = 0x7f130019;

  public static final int abc_shareactionprovider_share_with = 0x7f13001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f13001b;

  public static final int abc_toolbar_collapse_description = 0x7f13001c;

  public static final int account = 0x7f13001d;

  public static final int account_clear_watch_history = 0x7f13001e;

  public static final int account_default_audio_language = 0x7f13001f;

  public static final int account_default_subtitles = 0x7f130020;

  public static final int account_delete_profile = 0x7f130021;

  public static final int account_edit_profile_desc = 0x7f130022;

  public static final int account_help_and_legal = 0x7f130023;

  public static final int account_help_privacy_policy = 0x7f130024;

  public static final int account_help_term_of_use = 0x7f130025;

  public static final int account_interface_language = 0x7f130026;

  public static final int account_kids_profile = 0x7f130027;

  public static final int account_language_preference = 0x7f130028;

  public static final int account_manage_profile = 0x7f130029;

  public static final int account_name = 0x7f13002a;

  public static final int account_settings = 0x7f13002b;

  public static final int ad_text_with_colon = 0x7f13002c;

  public static final int ad_text_without_colon = 0x7f13002d;

  public static final int add_to_watchlist = 0x7f13002e;

  public static final int age_rating_with_rated_text = 0x7f13002f;

  public static final int androidx_startup = 0x7f130030;

  public static final int app_link_login = 0x7f130031;

  public static final int app_name = 0x7f130032;

  public static final int appbar_scrolling_view_behavior = 0x7f130033;

  public static final int audio = 0x7f130034;

  public static final int audio_colon = 0x7f130035;

  public static final int audio_language = 0x7f130036;

  public static final int auto = 0x7f130037;

  public static final int bottom_sheet_behavior = 0x7f130038;

  public static final int bottomsheet_action_expand_halfway = 0x7f130039;

  public static final int brand_name = 0x7f13003a;

  public static final int cancel = 0x7f13003b;

  public static final int cast = 0x7f13003c;

  public static final int change_to_5_ghz = 0x7f13003d;

  public static final int character_counter_content_description = 0x7f13003e;

  public static final int character_counter_overflowed_content_description = 0x7f13003f;

  public static final int character_counter_pattern = 0x7f130040;

  public static final int chip_text = 0x7f130041;

  public static final int clear_text_end_icon_content_description = 0x7f130042;

  public static final int clear_watch_history_message = 0x7f130043;

  public static final int close_ad = 0x7f130044;

  /**
   * The value here is 0x7f130046, two above close_ad's 0x7f130044, not one. No field in the class
   * holds 0x7f130045, so the numbers are not contiguous.
   */
  public static final int common_google_play_services_enable_button = 0x7f130046;

  public static final int common_google_play_services_enable_text = 0x7f130047;

  public static final int common_google_play_services_enable_title = 0x7f130048;

  public static final int common_google_play_services_install_button = 0x7f130049;

  public static final int common_google_play_services_install_text = 0x7f13004a;

  public static final int common_google_play_services_install_title = 0x7f13004b;

  public static final int common_google_play_services_notification_channel_name = 0x7f13004c;

  public static final int common_google_play_services_notification_ticker = 0x7f13004d;

  public static final int common_google_play_services_unknown_issue = 0x7f13004e;

  public static final int common_google_play_services_unsupported_text = 0x7f13004f;

  public static final int common_google_play_services_update_button = 0x7f130050;

  public static final int common_google_play_services_update_text = 0x7f130051;

  public static final int common_google_play_services_update_title = 0x7f130052;

  public static final int common_google_play_services_updating_text = 0x7f130053;

  public static final int common_google_play_services_wear_update_text = 0x7f130054;

  public static final int common_open_on_phone = 0x7f130055;

  public static final int common_signin_button_text = 0x7f130056;

  public static final int common_signin_button_text_long = 0x7f130057;

  public static final int concurrency = 0x7f130058;

  public static final int content_complaints = 0x7f130059;

  public static final int copy = 0x7f13005a;

  public static final int copy_toast_msg = 0x7f13005b;

  /**
   * The value jumps from copy_toast_msg's 0x7f13005b to 0x7f130061, leaving five values between
   * them unused by any field here.
   */
  public static final int details = 0x7f130061;

  public static final int director = 0x7f130062;

  public static final int disabled = 0x7f130063;

  public static final int drm_error = 0x7f130064;

  public static final int email = 0x7f130065;

  public static final int enable_5ghz_msg = 0x7f130066;

  public static final int enabled = 0x7f130067;

  public static final int english = 0x7f130068;

  public static final int enter_six_digit_code = 0x7f130069;

  public static final int episodes = 0x7f13006a;

  public static final int error_dialog_ok = 0x7f13006b;

  public static final int error_icon_content_description = 0x7f13006c;

  public static final int error_text_wrong = 0x7f13006d;

  public static final int error_txt_oops = 0x7f13006e;

  public static final int error_txt_retry = 0x7f13006f;

  public static final int error_valid_subscription = 0x7f130070;

  public static final int exo_controls_cc_disabled_description = 0x7f130071;

  public static final int exo_controls_cc_enabled_description = 0x7f130072;

  public static final int exo_controls_custom_playback_speed = 0x7f130073;

  public static final int exo_controls_fastforward_description = 0x7f130074;

  public static final int exo_controls_fullscreen_enter_description = 0x7f130075;

  public static final int exo_controls_fullscreen_exit_description = 0x7f130076;

  public static final int exo_controls_hide = 0x7f130077;

  public static final int exo_controls_next_description = 0x7f130078;

  public static final int exo_controls_overflow_hide_description = 0x7f130079;

  public static final int exo_controls_overflow_show_description = 0x7f13007a;

  public static final int exo_controls_pause_description = 0x7f13007b;

  public static final int exo_controls_play_description = 0x7f13007c;

  public static final int exo_controls_playback_speed = 0x7f13007d;

  public static final int exo_controls_previous_description = 0x7f13007e;

  public static final int exo_controls_repeat_all_description = 0x7f13007f;

  public static final int exo_controls_repeat_off_description = 0x7f130080;

  public static final int exo_controls_repeat_one_description = 0x7f130081;

  public static final int exo_controls_rewind_description = 0x7f130082;

  public static final int exo_controls_seek_bar_description = 0x7f130083;

  public static final int exo_controls_settings_description = 0x7f130084;

  public static final int exo_controls_show = 0x7f130085;

  public static final int exo_controls_shuffle_off_description = 0x7f130086;

  public static final int exo_controls_shuffle_on_description = 0x7f130087;

  public static final int exo_controls_stop_description = 0x7f130088;

  public static final int exo_controls_time_placeholder = 0x7f130089;

  public static final int exo_controls_vr_description = 0x7f13008a;

  public static final int exo_download_completed = 0x7f13008b;

  public static final int exo_download_description = 0x7f13008c;

  public static final int exo_download_downloading = 0x7f13008d;

  public static final int exo_download_failed = 0x7f13008e;

  public static final int exo_download_notification_channel_name = 0x7f13008f;

  public static final int exo_download_paused = 0x7f130090;

  public static final int exo_download_paused_for_network = 0x7f130091;

  public static final int exo_download_paused_for_wifi = 0x7f130092;

  public static final int exo_download_removing = 0x7f130093;

  public static final int exo_item_list = 0x7f130094;

  public static final int exo_track_bitrate = 0x7f130095;

  public static final int exo_track_mono = 0x7f130096;

  public static final int exo_track_resolution = 0x7f130097;

  public static final int exo_track_role_alternate = 0x7f130098;

  public static final int exo_track_role_closed_captions = 0x7f130099;

  public static final int exo_track_role_commentary = 0x7f13009a;

  public static final int exo_track_role_supplementary = 0x7f13009b;

  public static final int exo_track_selection_auto = 0x7f13009c;

  public static final int exo_track_selection_none = 0x7f13009d;

  public static final int exo_track_selection_title_audio = 0x7f13009e;

  public static final int exo_track_selection_title_text = 0x7f13009f;

  public static final int exo_track_selection_title_video = 0x7f1300a0;

  public static final int exo_track_stereo = 0x7f1300a1;

  public static final int exo_track_surround = 0x7f1300a2;

  public static final int exo_track_surround_5_point_1 = 0x7f1300a3;

  public static final int exo_track_surround_7_point_1 = 0x7f1300a4;

  public static final int exo_track_unknown = 0x7f1300a5;

  public static final int expand_button_title = 0x7f1300a6;

  public static final int explore_simillar = 0x7f1300a7;

  public static final int exposed_dropdown_menu_content_description = 0x7f1300a8;

  public static final int fab_transformation_scrim_behavior = 0x7f1300a9;

  public static final int fab_transformation_sheet_behavior = 0x7f1300aa;

  public static final int fallback_menu_item_copy_link = 0x7f1300ab;

  public static final int fallback_menu_item_open_in_browser = 0x7f1300ac;

  public static final int fallback_menu_item_share_link = 0x7f1300ad;

  public static final int fan_commentary = 0x7f1300ae;

  public static final int fcm_fallback_notification_channel_label = 0x7f1300af;

  /**
   * The value is two above fcm_fallback_notification_channel_label's 0x7f1300af. Order is kept but
   * the step is not one.
   */
  public static final int from_your_mobile = 0x7f1300b1;

  /**
   * The value skips again, from 0x7f1300b1 to 0x7f1300b3.
   */
  public static final int go_live_text = 0x7f1300b3;

  public static final int go_to_ivy_com = 0x7f1300b4;

  /**
   * The value jumps from 0x7f1300b4 to 0x7f1300b9. The fields stay in name order even where the
   * values are spaced out.
   */
  public static final int guest = 0x7f1300b9;

  public static final int help_and_legal = 0x7f1300ba;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1300bb;

  public static final int high = 0x7f1300bc;

  public static final int home = 0x7f1300bd;

  /**
   * The step from home's 0x7f1300bd to this 0x7f1300bf is two.
   */
  public static final int icon_content_description = 0x7f1300bf;

  public static final int image_view_content_description_up_next = 0x7f1300c0;

  public static final int installation_cancelled = 0x7f1300c1;

  public static final int installation_failed = 0x7f1300c2;

  public static final int installing_module = 0x7f1300c3;

  public static final int item_view_role_description = 0x7f1300c4;

  public static final int ivy = 0x7f1300c5;

  public static final int jio_ad_params_container = 0x7f1300c6;

  public static final int jio_advertisment_text = 0x7f1300c7;

  public static final int jio_default_cta_container = 0x7f1300c8;

  public static final int jio_discount = 0x7f1300c9;

  public static final int jio_exoplayer = 0x7f1300ca;

  public static final int jio_native_adchoice_layout = 0x7f1300cb;

  public static final int jio_native_address = 0x7f1300cc;

  public static final int jio_native_adsource = 0x7f1300cd;

  public static final int jio_native_advertiser_name = 0x7f1300ce;

  public static final int jio_native_cta = 0x7f1300cf;

  public static final int jio_native_cta_text = 0x7f1300d0;

  public static final int jio_native_custom_image_layout = 0x7f1300d1;

  public static final int jio_native_description = 0x7f1300d2;

  /**
   * This name extends jio_native_description by one trailing character. A string sorts after any
   * proper prefix of itself, so this field's value is exactly one above that field's.
   */
  public static final int jio_native_description2 = 0x7f1300d3;

  public static final int jio_native_display_url = 0x7f1300d4;

  public static final int jio_native_downloads = 0x7f1300d5;

  public static final int jio_native_icon_layout = 0x7f1300d6;

  public static final int jio_native_likes = 0x7f1300d7;

  public static final int jio_native_media_layout = 0x7f1300d8;

  public static final int jio_native_phone = 0x7f1300d9;

  public static final int jio_native_price = 0x7f1300da;

  public static final int jio_native_rating = 0x7f1300db;

  public static final int jio_native_sale_price = 0x7f1300dc;

  public static final int jio_native_skip_element = 0x7f1300dd;

  public static final int jio_native_skip_element_focused = 0x7f1300de;

  public static final int jio_native_tagline = 0x7f1300df;

  public static final int jio_native_title = 0x7f1300e0;

  public static final int jio_native_video_play_again = 0x7f1300e1;

  public static final int jio_sponsored = 0x7f1300e2;

  public static final int jio_upsell_button_message = 0x7f1300e3;

  public static final int jio_upsell_heading = 0x7f1300e4;

  public static final int jio_upsell_or_message = 0x7f1300e5;

  public static final int jio_upsell_scan_message = 0x7f1300e6;

  public static final int jio_upsell_url = 0x7f1300e7;

  public static final int jio_upsell_url_message = 0x7f1300e8;

  public static final int jio_video_ad_counter = 0x7f1300e9;

  public static final int jio_video_ad_icon = 0x7f1300ea;

  public static final int jio_video_audio_level_icon = 0x7f1300eb;

  public static final int jio_video_cta = 0x7f1300ec;

  public static final int jio_video_cta_btn_focused = 0x7f1300ed;

  public static final int jio_video_cta_focused = 0x7f1300ee;

  public static final int jio_video_desc = 0x7f1300ef;

  public static final int jio_video_loader = 0x7f1300f0;

  public static final int jio_video_playback_icon = 0x7f1300f1;

  public static final int jio_video_player_container = 0x7f1300f2;

  public static final int jio_video_progressbar = 0x7f1300f3;

  public static final int jio_video_progresscount = 0x7f1300f4;

  public static final int jio_video_progresscount_down = 0x7f1300f5;

  public static final int jio_video_progresscount_total_duration = 0x7f1300f6;

  public static final int jio_video_progresscount_up = 0x7f1300f7;

  public static final int jio_video_resize_icon = 0x7f1300f8;

  public static final int jio_video_secondary_cta = 0x7f1300f9;

  public static final int jio_video_skip_element = 0x7f1300fa;

  public static final int jio_video_skip_element_focused = 0x7f1300fb;

  public static final int jio_video_thumbnail = 0x7f1300fc;

  public static final int jio_video_thumbnail_skip_element = 0x7f1300fd;

  public static final int jio_video_title = 0x7f1300fe;

  public static final int jio_video_volume_icon = 0x7f1300ff;

  public static final int jio_xray_icon = 0x7f130100;

  public static final int kids_safe_mode = 0x7f130101;

  public static final int ksm_action_text = 0x7f130102;

  public static final int ksm_info_text = 0x7f130103;

  public static final int label = 0x7f130104;

  /**
   * The value steps from label's 0x7f130104 to 0x7f130106, skipping one. The lb_ fields below
   * still follow languages_label, because a sorts before b.
   */
  public static final int languages = 0x7f130106;

  public static final int languages_label = 0x7f130107;

  public static final int lb_control_display_fast_forward_multiplier = 0x7f130108;

  public static final int lb_control_display_rewind_multiplier = 0x7f130109;

  public static final int lb_guidedaction_continue_title = 0x7f13010a;

  public static final int lb_guidedaction_finish_title = 0x7f13010b;

  public static final int lb_media_player_error = 0x7f13010c;

  public static final int lb_navigation_menu_contentDescription = 0x7f13010d;

  public static final int lb_onboarding_accessibility_next = 0x7f13010e;

  public static final int lb_onboarding_get_started = 0x7f13010f;

  public static final int lb_playback_controls_closed_captioning_disable = 0x7f130110;

  public static final int lb_playback_controls_closed_captioning_enable = 0x7f130111;

  public static final int lb_playback_controls_fast_forward = 0x7f130112;

  public static final int lb_playback_controls_fast_forward_multiplier = 0x7f130113;

  public static final int lb_playback_controls_hidden = 0x7f130114;

  public static final int lb_playback_controls_high_quality_disable = 0x7f130115;

  public static final int lb_playback_controls_high_quality_enable = 0x7f130116;

  public static final int lb_playback_controls_more_actions = 0x7f130117;

  public static final int lb_playback_controls_pause = 0x7f130118;

  public static final int lb_playback_controls_picture_in_picture = 0x7f130119;

  public static final int lb_playback_controls_play = 0x7f13011a;

  public static final int lb_playback_controls_repeat_all = 0x7f13011b;

  public static final int lb_playback_controls_repeat_none = 0x7f13011c;

  public static final int lb_playback_controls_repeat_one = 0x7f13011d;

  public static final int lb_playback_controls_rewind = 0x7f13011e;

  public static final int lb_playback_controls_rewind_multiplier = 0x7f13011f;

  public static final int lb_playback_controls_shown = 0x7f130120;

  public static final int lb_playback_controls_shuffle_disable = 0x7f130121;

  public static final int lb_playback_controls_shuffle_enable = 0x7f130122;

  public static final int lb_playback_controls_skip_next = 0x7f130123;

  public static final int lb_playback_controls_skip_previous = 0x7f130124;

  public static final int lb_playback_controls_thumb_down = 0x7f130125;

  public static final int lb_playback_controls_thumb_down_outline = 0x7f130126;

  public static final int lb_playback_controls_thumb_up = 0x7f130127;

  public static final int lb_playback_controls_thumb_up_outline = 0x7f130128;

  public static final int lb_playback_time_separator = 0x7f130129;

  public static final int lb_search_bar_hint = 0x7f13012a;

  public static final int lb_search_bar_hint_speech = 0x7f13012b;

  public static final int lb_search_bar_hint_with_title = 0x7f13012c;

  public static final int lb_search_bar_hint_with_title_speech = 0x7f13012d;

  public static final int link_ivy = 0x7f13012e;

  public static final int live = 0x7f13012f;

  public static final int live_text = 0x7f130130;

  public static final int login = 0x7f130131;

  public static final int login_btn_txt = 0x7f130132;

  public static final int login_btn_txt_continue = 0x7f130133;

  public static final int login_btn_txt_resend_otp = 0x7f130134;

  public static final int login_enter_the_otp = 0x7f130135;

  public static final int login_provide_mobile_text = 0x7f130136;

  public static final int login_screen_display_text_new = 0x7f130137;

  public static final int login_text_enter_mobile_number = 0x7f130138;

  public static final int login_text_find_document = 0x7f130139;

  public static final int login_text_hint_text = 0x7f13013a;

  public static final int login_text_login = 0x7f13013b;

  public static final int login_text_otp = 0x7f13013c;

  public static final int login_text_otp_hint_text = 0x7f13013d;

  public static final int login_text_terms_policy = 0x7f13013e;

  public static final int login_with_ivy_acc = 0x7f13013f;

  public static final int login_with_mobile = 0x7f130140;

  public static final int loginoptions = 0x7f130141;

  public static final int low = 0x7f130142;

  public static final int m3_ref_typeface_brand_medium = 0x7f130143;

  public static final int m3_ref_typeface_brand_regular = 0x7f130144;

  public static final int m3_ref_typeface_plain_medium = 0x7f130145;

  public static final int m3_ref_typeface_plain_regular = 0x7f130146;

  public static final int m3_sys_motion_easing_emphasized = 0x7f130147;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f130148;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f130149;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f13014a;

  public static final int m3_sys_motion_easing_legacy = 0x7f13014b;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f13014c;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f13014d;

  public static final int m3_sys_motion_easing_linear = 0x7f13014e;

  public static final int m3_sys_motion_easing_standard = 0x7f13014f;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f130150;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f130151;

  public static final int main_cam = 0x7f130152;

  public static final int material_clock_display_divider = 0x7f130153;

  public static final int material_clock_toggle_content_description = 0x7f130154;

  public static final int material_hour_selection = 0x7f130155;

  public static final int material_hour_suffix = 0x7f130156;

  public static final int material_minute_selection = 0x7f130157;

  public static final int material_minute_suffix = 0x7f130158;

  public static final int material_motion_easing_accelerated = 0x7f130159;

  public static final int material_motion_easing_decelerated = 0x7f13015a;

  public static final int material_motion_easing_emphasized = 0x7f13015b;

  public static final int material_motion_easing_linear = 0x7f13015c;

  public static final int material_motion_easing_standard = 0x7f13015d;

  public static final int material_slider_range_end = 0x7f13015e;

  public static final int material_slider_range_start = 0x7f13015f;

  public static final int material_timepicker_am = 0x7f130160;

  public static final int material_timepicker_clock_mode_description = 0x7f130161;

  public static final int material_timepicker_hour = 0x7f130162;

  public static final int material_timepicker_minute = 0x7f130163;

  public static final int material_timepicker_pm = 0x7f130164;

  public static final int material_timepicker_select_time = 0x7f130165;

  public static final int material_timepicker_text_input_mode_description = 0x7f130166;

  public static final int medium = 0x7f130167;

  public static final int mobile = 0x7f130168;

  public static final int more_info = 0x7f130169;

  public static final int mtrl_badge_numberless_content_description = 0x7f13016a;

  public static final int mtrl_chip_close_icon_content_description = 0x7f13016b;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f13016c;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f13016d;

  public static final int mtrl_picker_a11y_next_month = 0x7f13016e;

  public static final int mtrl_picker_a11y_prev_month = 0x7f13016f;

  public static final int mtrl_picker_announce_current_selection = 0x7f130170;

  public static final int mtrl_picker_cancel = 0x7f130171;

  public static final int mtrl_picker_confirm = 0x7f130172;

  public static final int mtrl_picker_date_header_selected = 0x7f130173;

  public static final int mtrl_picker_date_header_title = 0x7f130174;

  public static final int mtrl_picker_date_header_unselected = 0x7f130175;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f130176;

  public static final int mtrl_picker_invalid_format = 0x7f130177;

  public static final int mtrl_picker_invalid_format_example = 0x7f130178;

  public static final int mtrl_picker_invalid_format_use = 0x7f130179;

  public static final int mtrl_picker_invalid_range = 0x7f13017a;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f13017b;

  public static final int mtrl_picker_out_of_range = 0x7f13017c;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f13017d;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f13017e;

  public static final int mtrl_picker_range_header_selected = 0x7f13017f;

  public static final int mtrl_picker_range_header_title = 0x7f130180;

  public static final int mtrl_picker_range_header_unselected = 0x7f130181;

  public static final int mtrl_picker_save = 0x7f130182;

  public static final int mtrl_picker_text_input_date_hint = 0x7f130183;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f130184;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f130185;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f130186;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f130187;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f130188;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130189;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f13018a;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f13018b;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f13018c;

  public static final int mtrl_timepicker_confirm = 0x7f13018d;

  public static final int multi_cam = 0x7f13018e;

  /**
   * The value is two above multi_cam's 0x7f13018e.
   */
  public static final int nav_app_bar_navigate_up_description = 0x7f130190;

  public static final int nav_app_bar_open_drawer_description = 0x7f130191;

  public static final int next_episode_in = 0x7f130192;

  public static final int no_result_found_watchlist = 0x7f130193;

  public static final int no_result_found_watchlist_sub_text = 0x7f130194;

  public static final int no_results = 0x7f130195;

  public static final int no_results_found = 0x7f130196;

  public static final int no_results_found_sub_title = 0x7f130197;

  public static final int none = 0x7f130198;

  public static final int not_set = 0x7f130199;

  /**
   * The value skips two, from not_set's 0x7f130199 to 0x7f13019c.
   */
  public static final int now_playing = 0x7f13019c;

  public static final int off = 0x7f13019d;

  /**
   * ok, string_ok and error_dialog_ok each hold a different value. They are separate identifiers,
   * and replacing one with another in a caller changes which entry the caller names.
   */
  public static final int ok = 0x7f13019e;

  /**
   * The number-word names one, two and three are ordered by spelling, not by the number they
   * spell. one is 0x7f13019f, three is 0x7f1301df and two is 0x7f1301e3, so three's value is lower
   * than two's.
   */
  public static final int one = 0x7f13019f;

  public static final int or = 0x7f1301a0;

  public static final int or_login_with = 0x7f1301a1;

  public static final int orb_search_action = 0x7f1301a2;

  public static final int password_toggle_content_description = 0x7f1301a3;

  public static final int path_password_eye = 0x7f1301a4;

  public static final int path_password_eye_mask_strike_through = 0x7f1301a5;

  public static final int path_password_eye_mask_visible = 0x7f1301a6;

  public static final int path_password_strike_through = 0x7f1301a7;

  public static final int play = 0x7f1301a8;

  public static final int playpause = 0x7f1301a9;

  public static final int please_login_to_mark_favourites = 0x7f1301aa;

  public static final int please_visit = 0x7f1301ab;

  public static final int preference_copied = 0x7f1301ac;

  public static final int profile = 0x7f1301ad;

  public static final int progress = 0x7f1301ae;

  /**
   * The value is two above progress's 0x7f1301ae. From here to the end of the list, the values
   * again rise by one per field.
   */
  public static final int protected_content_not_supported_error = 0x7f1301b0;

  public static final int quality = 0x7f1301b1;

  public static final int quicksand_regular = 0x7f1301b2;

  public static final int recent_searches_txt = 0x7f1301b3;

  public static final int recoverbanner = 0x7f1301b4;

  public static final int refresh_code = 0x7f1301b5;

  public static final int remove_from_watchlist = 0x7f1301b6;

  public static final int retry = 0x7f1301b7;

  public static final int rubik_light = 0x7f1301b8;

  public static final int rubik_medium = 0x7f1301b9;

  public static final int rubik_regular = 0x7f1301ba;

  public static final int search_hint = 0x7f1301bb;

  public static final int search_menu_title = 0x7f1301bc;

  public static final int search_no_result_txt = 0x7f1301bd;

  public static final int search_title = 0x7f1301be;

  public static final int sel_lang_not_available = 0x7f1301bf;

  public static final int select = 0x7f1301c0;

  public static final int settings = 0x7f1301c1;

  public static final int show_image = 0x7f1301c2;

  public static final int sign_out = 0x7f1301c3;

  public static final int sign_out_message = 0x7f1301c4;

  public static final int skip = 0x7f1301c5;

  public static final int skip_ad = 0x7f1301c6;

  public static final int skip_intro = 0x7f1301c7;

  public static final int skip_recap = 0x7f1301c8;

  public static final int something_went_wrong = 0x7f1301c9;

  public static final int starts_from = 0x7f1301ca;

  public static final int status_bar_notification_info_overflow = 0x7f1301cb;

  public static final int str_enter_multicast_msg = 0x7f1301cc;

  public static final int str_enter_otp_txt = 0x7f1301cd;

  public static final int str_exit_multicast_msg = 0x7f1301ce;

  public static final int str_feedback = 0x7f1301cf;

  public static final int str_genre = 0x7f1301d0;

  public static final int str_help_legal = 0x7f1301d1;

  public static final int str_language = 0x7f1301d2;

  /**
   * str_login has a different value from login and login_btn_txt. The same holds for
   * str_please_visit and please_visit, and for str_setting and settings. A shared word in the name
   * does not make the numbers interchangeable.
   */
  public static final int str_login = 0x7f1301d3;

  public static final int str_logout = 0x7f1301d4;

  public static final int str_mobile_valid_txt = 0x7f1301d5;

  public static final int str_multicam_not_available = 0x7f1301d6;

  public static final int str_otp_default = 0x7f1301d7;

  public static final int str_please_visit = 0x7f1301d8;

  public static final int str_qrcode_header = 0x7f1301d9;

  public static final int str_setting = 0x7f1301da;

  public static final int string_ok = 0x7f1301db;

  public static final int subscription = 0x7f1301dc;

  public static final int subtitle = 0x7f1301dd;

  public static final int summary_collapsed_preference_list = 0x7f1301de;

  /**
   * This field follows summary_collapsed_preference_list and precedes title_account purely by
   * character order. That puts three well below two, whose field comes after up_next's neighbours.
   */
  public static final int three = 0x7f1301df;

  public static final int title_account = 0x7f1301e0;

  public static final int title_home = 0x7f1301e1;

  public static final int title_playback = 0x7f1301e2;

  public static final int two = 0x7f1301e3;

  public static final int up_next = 0x7f1301e4;

  public static final int upsell_follow_qr_code_message = 0x7f1301e5;

  public static final int v7_preference_off = 0x7f1301e6;

  public static final int v7_preference_on = 0x7f1301e7;

  public static final int version = 0x7f1301e8;

  public static final int video_quality = 0x7f1301e9;

  public static final int view_all = 0x7f1301ea;

  public static final int view_performance = 0x7f1301eb;

  public static final int viewing_restriction = 0x7f1301ec;

  public static final int viewing_restriction_text = 0x7f1301ed;

  public static final int voot_upsell_button_message = 0x7f1301ee;

  public static final int voot_upsell_heading = 0x7f1301ef;

  public static final int voot_upsell_scan_message = 0x7f1301f0;

  public static final int voot_upsell_url = 0x7f1301f1;

  public static final int voot_upsell_url_message = 0x7f1301f2;

  public static final int watch_again = 0x7f1301f3;

  public static final int watch_now = 0x7f1301f4;

  public static final int yes = 0x7f1301f5;

  public static final int you_can_skip_ad_in_skip_counter = 0x7f1301f6;

  /**
   * The zxing_ fields close the list because z is the last lowercase letter reached.
   * zxing_msg_default_status, at 0x7f1301fa, holds the highest value in the class.
   */
  public static final int zxing_app_name = 0x7f1301f7;

  public static final int zxing_button_ok = 0x7f1301f8;

  public static final int zxing_msg_camera_framework_bug = 0x7f1301f9;

  public static final int zxing_msg_default_status = 0x7f1301fa;

  /**
   * This is the only constructor, and it is private, so no code outside this class can create an
   * instance. All access goes through the static fields, which need no instance.
   */
  private R$string() {}
}
