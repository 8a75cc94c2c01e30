/*
 * Holds integer identifiers for drawable resources, one public static final int per name, all
 * sharing the high bits 0x7f08 and differing only in the low 16 bits. Most fields get their value
 * from a constant initializer, so the compiler copies that value into any class that reads it.
 * Nineteen fields are declared without an initializer and assigned once in the static block at the
 * end of the file, so callers read them when the program runs. In declaration order, each value is
 * larger than the one before it, so no two fields share an identifier.
 */
package com.v18.voot.core;

/**
 * Being final, with only a private constructor, the class cannot be subclassed or instantiated; it
 * exists only to hold static fields.
 */
public final class R$drawable {
    /**
     * The abc_ entries from here down to abc_vector_test form an unbroken run from 0x7f080007 to
     * 0x7f080055: 79 fields, one per value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * The values jump from 0x7f080055 to 0x7f080058, so 0x7f080056 and 0x7f080057 have no name in
     * this class; gaps like this recur throughout and are not errors.
     */
    public static final int avd_hide_password = 0x7f080058;
    public static final int avd_show_password = 0x7f080059;
    /**
     * The bg_ names continue the ascending order, here from 0x7f08005f to 0x7f080065, before the
     * three static-block fields below take 0x69 to 0x6b.
     */
    public static final int bg_ad_skip_focused = 0x7f08005f;
    public static final int bg_ad_skip_selector = 0x7f080060;
    public static final int bg_black_40_corner_radius_2 = 0x7f080061;
    public static final int bg_button_selector = 0x7f080062;
    public static final int bg_button_selector_jio = 0x7f080063;
    public static final int bg_grid_item = 0x7f080064;
    public static final int bg_grid_item_focus = 0x7f080065;
    /**
     * Declared without an initializer, so this is a blank final rather than a constant; its value,
     * 0x7f080069, is assigned in the static block. Code that reads it cannot use it as a switch
     * case label or an annotation value, because those need compile-time constants.
     */
    public static final int bg_multi_audio_focus;
    /**
     * Blank final assigned 0x7f08006a in the static block; a read from another class makes this
     * class initialize first.
     */
    public static final int bg_player_right_panel_item_focused;
    /**
     * Blank final assigned 0x7f08006b in the static block, one above the field just before it.
     */
    public static final int bg_player_right_panel_item_unfocused;
    /**
     * Back to a constant initializer; 0x7f08006c sits directly above the three static-block values
     * just declared, so the ascending order holds across both styles.
     */
    public static final int bg_radial_gradient = 0x7f08006c;
    /**
     * 0x7f080072 follows 0x7f08006c, leaving 0x6d to 0x71 unnamed here.
     */
    public static final int bg_toast = 0x7f080072;
    /**
     * The btn_ entries take the eight consecutive values 0x7f080073 to 0x7f08007a, alternating
     * steady states and the animations between them.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080073;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080074;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080075;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080076;
    public static final int btn_radio_off_mtrl = 0x7f080077;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080078;
    public static final int btn_radio_on_mtrl = 0x7f080079;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;
    /**
     * Skips 0x7b to 0x7f; 0x7f080081 is also unnamed between this field and the next.
     */
    public static final int button_item_selector = 0x7f080080;
    public static final int button_selected_gradient_v3 = 0x7f080082;
    public static final int button_selector = 0x7f080083;
    public static final int button_selector_black_white = 0x7f080084;
    public static final int button_selector_black_white_corner_radius_12 = 0x7f080085;
    public static final int button_selector_blue_white = 0x7f080086;
    public static final int button_selector_normal = 0x7f080088;
    /**
     * This constant, 0x89, and the two blank finals below, 0x8a and 0x8b, fill consecutive values,
     * with card_nonfocussed_background taking 0x8c.
     */
    public static final int card_focus_background = 0x7f080089;
    /**
     * Blank final assigned 0x7f08008a in the static block.
     */
    public static final int card_focused_outline;
    /**
     * Blank final assigned 0x7f08008b in the static block.
     */
    public static final int card_non_focus_outline;
    public static final int card_nonfocussed_background = 0x7f08008c;
    public static final int circular_border_shape_2dp = 0x7f08008f;
    /**
     * The entries from here through compat_splash_screen_no_icon_background run without a gap from
     * 0x7f080091 to 0x7f0800a5: 21 fields.
     */
    public static final int common_full_open_on_phone = 0x7f080091;
    public static final int common_google_signin_btn_icon_dark = 0x7f080092;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080093;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080094;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080095;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080096;
    public static final int common_google_signin_btn_icon_light = 0x7f080097;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080098;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080099;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08009a;
    public static final int common_google_signin_btn_text_dark = 0x7f08009b;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08009c;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08009d;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08009e;
    public static final int common_google_signin_btn_text_disabled = 0x7f08009f;
    public static final int common_google_signin_btn_text_light = 0x7f0800a0;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0800a1;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0800a2;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800a3;
    public static final int compat_splash_screen = 0x7f0800a4;
    public static final int compat_splash_screen_no_icon_background = 0x7f0800a5;
    /**
     * After 0x7f0800a5 the next value is 0x7f0800b3, so 0xa6 to 0xb2 carry no name here.
     */
    public static final int design_fab_background = 0x7f0800b3;
    public static final int design_ic_visibility = 0x7f0800b4;
    public static final int design_ic_visibility_off = 0x7f0800b5;
    public static final int design_password_eye = 0x7f0800b6;
    public static final int design_snackbar_background = 0x7f0800b7;
    /**
     * Blank final assigned 0x7f0800bd in the static block; the next field takes 0xbe, then the
     * exo_ run begins at 0xbf.
     */
    public static final int drawable_key_moment_marker;
    /**
     * Blank final assigned 0x7f0800be in the static block.
     */
    public static final int drawable_keymoment_marker_focus;
    /**
     * The exo_ entries from here to exo_styled_controls_vr fill every value from 0x7f0800bf to
     * 0x7f08010d, 79 fields in all, so inserting a name into this run would shift no other value
     * only if it takes an unused number outside it.
     */
    public static final int exo_controls_fastforward = 0x7f0800bf;
    public static final int exo_controls_fullscreen_enter = 0x7f0800c0;
    public static final int exo_controls_fullscreen_exit = 0x7f0800c1;
    public static final int exo_controls_next = 0x7f0800c2;
    public static final int exo_controls_pause = 0x7f0800c3;
    public static final int exo_controls_play = 0x7f0800c4;
    public static final int exo_controls_previous = 0x7f0800c5;
    public static final int exo_controls_repeat_all = 0x7f0800c6;
    public static final int exo_controls_repeat_off = 0x7f0800c7;
    public static final int exo_controls_repeat_one = 0x7f0800c8;
    public static final int exo_controls_rewind = 0x7f0800c9;
    public static final int exo_controls_shuffle_off = 0x7f0800ca;
    public static final int exo_controls_shuffle_on = 0x7f0800cb;
    public static final int exo_controls_vr = 0x7f0800cc;
    public static final int exo_edit_mode_logo = 0x7f0800cd;
    public static final int exo_ic_audiotrack = 0x7f0800ce;
    public static final int exo_ic_check = 0x7f0800cf;
    public static final int exo_ic_chevron_left = 0x7f0800d0;
    public static final int exo_ic_chevron_right = 0x7f0800d1;
    public static final int exo_ic_default_album_image = 0x7f0800d2;
    public static final int exo_ic_forward = 0x7f0800d3;
    public static final int exo_ic_fullscreen_enter = 0x7f0800d4;
    public static final int exo_ic_fullscreen_exit = 0x7f0800d5;
    public static final int exo_ic_pause_circle_filled = 0x7f0800d6;
    public static final int exo_ic_play_circle_filled = 0x7f0800d7;
    public static final int exo_ic_rewind = 0x7f0800d8;
    public static final int exo_ic_settings = 0x7f0800d9;
    public static final int exo_ic_skip_next = 0x7f0800da;
    public static final int exo_ic_skip_previous = 0x7f0800db;
    public static final int exo_ic_speed = 0x7f0800dc;
    public static final int exo_ic_subtitle_off = 0x7f0800dd;
    public static final int exo_ic_subtitle_on = 0x7f0800de;
    public static final int exo_icon_circular_play = 0x7f0800df;
    public static final int exo_icon_fastforward = 0x7f0800e0;
    public static final int exo_icon_fullscreen_enter = 0x7f0800e1;
    public static final int exo_icon_fullscreen_exit = 0x7f0800e2;
    public static final int exo_icon_next = 0x7f0800e3;
    public static final int exo_icon_pause = 0x7f0800e4;
    public static final int exo_icon_play = 0x7f0800e5;
    public static final int exo_icon_previous = 0x7f0800e6;
    public static final int exo_icon_repeat_all = 0x7f0800e7;
    public static final int exo_icon_repeat_off = 0x7f0800e8;
    public static final int exo_icon_repeat_one = 0x7f0800e9;
    public static final int exo_icon_rewind = 0x7f0800ea;
    public static final int exo_icon_shuffle_off = 0x7f0800eb;
    public static final int exo_icon_shuffle_on = 0x7f0800ec;
    public static final int exo_icon_stop = 0x7f0800ed;
    public static final int exo_icon_vr = 0x7f0800ee;
    public static final int exo_notification_fastforward = 0x7f0800ef;
    public static final int exo_notification_next = 0x7f0800f0;
    public static final int exo_notification_pause = 0x7f0800f1;
    public static final int exo_notification_play = 0x7f0800f2;
    public static final int exo_notification_previous = 0x7f0800f3;
    public static final int exo_notification_rewind = 0x7f0800f4;
    public static final int exo_notification_small_icon = 0x7f0800f5;
    public static final int exo_notification_stop = 0x7f0800f6;
    public static final int exo_rounded_rectangle = 0x7f0800f7;
    public static final int exo_styled_controls_audiotrack = 0x7f0800f8;
    public static final int exo_styled_controls_check = 0x7f0800f9;
    public static final int exo_styled_controls_fastforward = 0x7f0800fa;
    public static final int exo_styled_controls_fullscreen_enter = 0x7f0800fb;
    public static final int exo_styled_controls_fullscreen_exit = 0x7f0800fc;
    public static final int exo_styled_controls_next = 0x7f0800fd;
    public static final int exo_styled_controls_overflow_hide = 0x7f0800fe;
    public static final int exo_styled_controls_overflow_show = 0x7f0800ff;
    public static final int exo_styled_controls_pause = 0x7f080100;
    public static final int exo_styled_controls_play = 0x7f080101;
    public static final int exo_styled_controls_previous = 0x7f080102;
    public static final int exo_styled_controls_repeat_all = 0x7f080103;
    public static final int exo_styled_controls_repeat_off = 0x7f080104;
    public static final int exo_styled_controls_repeat_one = 0x7f080105;
    public static final int exo_styled_controls_rewind = 0x7f080106;
    public static final int exo_styled_controls_settings = 0x7f080107;
    public static final int exo_styled_controls_shuffle_off = 0x7f080108;
    public static final int exo_styled_controls_shuffle_on = 0x7f080109;
    public static final int exo_styled_controls_speed = 0x7f08010a;
    public static final int exo_styled_controls_subtitle_off = 0x7f08010b;
    public static final int exo_styled_controls_subtitle_on = 0x7f08010c;
    public static final int exo_styled_controls_vr = 0x7f08010d;
    /**
     * Resumes at 0x7f080110 after the exo_ run ends at 0x10d, leaving 0x10e and 0x10f unnamed.
     */
    public static final int googleg_disabled_color_18 = 0x7f080110;
    public static final int googleg_standard_color_18 = 0x7f080111;
    public static final int gradient_episode_image = 0x7f080113;
    public static final int gradient_menu_close = 0x7f080114;
    public static final int gradient_menu_open = 0x7f080115;
    /**
     * The ic_ entries span 0x7f080116 to 0x7f080175; constants and blank finals are mixed inside
     * this range, and the ascending order holds across both.
     */
    public static final int ic_100tb = 0x7f080116;
    public static final int ic_arrow_down_24dp = 0x7f080117;
    public static final int ic_asli_4k = 0x7f080119;
    public static final int ic_asli_4k_white = 0x7f08011a;
    public static final int ic_audio_muted = 0x7f08011b;
    public static final int ic_brand_logo = 0x7f080120;
    /**
     * Blank final assigned 0x7f080121 in the static block, one above ic_brand_logo at 0x120.
     */
    public static final int ic_cam_focus;
    /**
     * Blank final assigned 0x7f080122 in the static block; the constant on the next line continues
     * at 0x123.
     */
    public static final int ic_cam_non_focus;
    public static final int ic_clock_black_24dp = 0x7f080123;
    /**
     * Values 0x125 to 0x129 are split between the two styles: 0x125, 0x126, 0x127 and 0x129 are
     * assigned in the static block, while the 0x128 field is a constant. Of those five, only the
     * 0x128 field is copied into callers at compile time.
     */
    public static final int ic_dolby_atmos;
    public static final int ic_dolby_atmos_white;
    public static final int ic_dolby_digital;
    /**
     * Only field in this group with a constant initializer; if its value changed, classes that
     * read it would keep the old number until they were recompiled, unlike its four neighbours.
     */
    public static final int ic_dolby_digital_plus = 0x7f080128;
    /**
     * Blank final assigned 0x7f080129 in the static block, placed after the 0x128 constant just
     * above.
     */
    public static final int ic_dolby_digital_white;
    /**
     * 0x7f08012a follows the 0x129 static-block value; 0x12b and 0x12c are unnamed.
     */
    public static final int ic_empty_watchlist = 0x7f08012a;
    public static final int ic_forward_ten_sec = 0x7f08012d;
    public static final int ic_jio_cinema_watermark = 0x7f08012f;
    public static final int ic_keyboard_black_24dp = 0x7f080132;
    public static final int ic_kids_icon = 0x7f080133;
    public static final int ic_launcher_background = 0x7f080134;
    public static final int ic_launcher_foreground = 0x7f080136;
    public static final int ic_logo_guest = 0x7f080139;
    public static final int ic_mtrl_checked_circle = 0x7f080145;
    public static final int ic_mtrl_chip_checked_black = 0x7f080146;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080147;
    public static final int ic_mtrl_chip_close_circle = 0x7f080148;
    public static final int ic_multi_cam = 0x7f080149;
    public static final int ic_multi_cam_focus = 0x7f08014a;
    public static final int ic_oval_white = 0x7f08014b;
    public static final int ic_pause = 0x7f08014c;
    public static final int ic_play = 0x7f08014e;
    public static final int ic_play_focus = 0x7f08014f;
    public static final int ic_play_from_beginning = 0x7f080150;
    public static final int ic_player_audio_subtitle = 0x7f080151;
    public static final int ic_player_audio_subtitle_white = 0x7f080152;
    public static final int ic_player_play_from_beginningin_white = 0x7f080155;
    public static final int ic_player_settings = 0x7f080156;
    public static final int ic_player_settings_white = 0x7f080157;
    public static final int ic_plus_icon = 0x7f080158;
    public static final int ic_profile_selected = 0x7f080159;
    /**
     * Blank final assigned 0x7f08015d in the static block; the next field takes 0x15f, so 0x15e is
     * unnamed.
     */
    public static final int ic_refresh;
    /**
     * Blank final assigned 0x7f08015f in the static block; ic_rewind_ten_sec follows at 0x160.
     */
    public static final int ic_refresh_focus;
    public static final int ic_rewind_ten_sec = 0x7f080160;
    public static final int ic_selected = 0x7f080163;
    public static final int ic_settings = 0x7f080164;
    public static final int ic_settings_focus = 0x7f080165;
    public static final int ic_subtitle_audio = 0x7f08016b;
    public static final int ic_subtitle_audio_focus = 0x7f08016c;
    public static final int ic_subtitles = 0x7f08016d;
    public static final int ic_tick = 0x7f08016e;
    public static final int ic_video_2k = 0x7f080170;
    public static final int ic_video_4k = 0x7f080171;
    /**
     * Blank final assigned 0x7f080174 in the static block.
     */
    public static final int ic_viewall_f;
    /**
     * Blank final assigned 0x7f080175 in the static block; the next constant jumps to 0x17e.
     */
    public static final int ic_viewall_nf;
    public static final int icon_background = 0x7f08017e;
    /**
     * After 0x7f08017e the values jump to 0x7f0801c4, leaving 0x17f to 0x1c3 unnamed. The lb_
     * entries from here to lb_text_dot_two_small then fill 0x1c4 to 0x1f5 without a gap, 50
     * fields.
     */
    public static final int lb_action_bg = 0x7f0801c4;
    public static final int lb_action_bg_focused = 0x7f0801c5;
    public static final int lb_background = 0x7f0801c6;
    public static final int lb_card_foreground = 0x7f0801c7;
    public static final int lb_card_shadow_focused = 0x7f0801c8;
    public static final int lb_card_shadow_normal = 0x7f0801c9;
    public static final int lb_control_button_primary = 0x7f0801ca;
    public static final int lb_control_button_secondary = 0x7f0801cb;
    public static final int lb_headers_right_fading = 0x7f0801cc;
    public static final int lb_ic_actions_right_arrow = 0x7f0801cd;
    public static final int lb_ic_cc = 0x7f0801ce;
    public static final int lb_ic_fast_forward = 0x7f0801cf;
    public static final int lb_ic_fast_rewind = 0x7f0801d0;
    public static final int lb_ic_guidedactions_item_chevron = 0x7f0801d1;
    public static final int lb_ic_hq = 0x7f0801d2;
    public static final int lb_ic_in_app_search = 0x7f0801d3;
    public static final int lb_ic_loop = 0x7f0801d4;
    public static final int lb_ic_loop_one = 0x7f0801d5;
    public static final int lb_ic_more = 0x7f0801d6;
    public static final int lb_ic_nav_arrow = 0x7f0801d7;
    public static final int lb_ic_pause = 0x7f0801d8;
    public static final int lb_ic_pip = 0x7f0801d9;
    public static final int lb_ic_play = 0x7f0801da;
    public static final int lb_ic_play_fit = 0x7f0801db;
    public static final int lb_ic_playback_loop = 0x7f0801dc;
    public static final int lb_ic_replay = 0x7f0801dd;
    public static final int lb_ic_sad_cloud = 0x7f0801de;
    public static final int lb_ic_search_mic = 0x7f0801df;
    public static final int lb_ic_search_mic_out = 0x7f0801e0;
    public static final int lb_ic_shuffle = 0x7f0801e1;
    public static final int lb_ic_skip_next = 0x7f0801e2;
    public static final int lb_ic_skip_previous = 0x7f0801e3;
    public static final int lb_ic_stop = 0x7f0801e4;
    public static final int lb_ic_thumb_down = 0x7f0801e5;
    public static final int lb_ic_thumb_down_outline = 0x7f0801e6;
    public static final int lb_ic_thumb_up = 0x7f0801e7;
    public static final int lb_ic_thumb_up_outline = 0x7f0801e8;
    public static final int lb_in_app_search_bg = 0x7f0801e9;
    public static final int lb_in_app_search_shadow_focused = 0x7f0801ea;
    public static final int lb_in_app_search_shadow_normal = 0x7f0801eb;
    public static final int lb_onboarding_start_button_background = 0x7f0801ec;
    public static final int lb_playback_now_playing_bar = 0x7f0801ed;
    public static final int lb_playback_progress_bar = 0x7f0801ee;
    public static final int lb_search_orb = 0x7f0801ef;
    public static final int lb_selectable_item_rounded_rect = 0x7f0801f0;
    public static final int lb_speech_orb = 0x7f0801f1;
    public static final int lb_text_dot_one = 0x7f0801f2;
    public static final int lb_text_dot_one_small = 0x7f0801f3;
    public static final int lb_text_dot_two = 0x7f0801f4;
    public static final int lb_text_dot_two_small = 0x7f0801f5;
    /**
     * Resumes at 0x7f0801f8 after 0x1f5, so 0x1f6 and 0x1f7 are unnamed.
     */
    public static final int loginoptions_bottom_gradient = 0x7f0801f8;
    public static final int loginoptions_side_gradient = 0x7f0801f9;
    /**
     * From here through mtrl_popupmenu_background the values run without a gap from 0x7f080202 to
     * 0x7f080215.
     */
    public static final int material_cursor_drawable = 0x7f080202;
    public static final int material_ic_calendar_black_24dp = 0x7f080203;
    public static final int material_ic_clear_black_24dp = 0x7f080204;
    public static final int material_ic_edit_black_24dp = 0x7f080205;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080206;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080207;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080208;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080209;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08020a;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08020b;
    public static final int menu_close_transition = 0x7f08020c;
    public static final int menu_open_transition = 0x7f08020d;
    public static final int mtrl_dialog_background = 0x7f08020e;
    public static final int mtrl_dropdown_arrow = 0x7f08020f;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080210;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080211;
    public static final int mtrl_ic_cancel = 0x7f080212;
    public static final int mtrl_ic_error = 0x7f080213;
    public static final int mtrl_navigation_bar_item_background = 0x7f080214;
    public static final int mtrl_popupmenu_background = 0x7f080215;
    /**
     * 0x7f080216 has no name; the tabs indicator takes 0x217.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f080217;
    public static final int navigation_empty_icon = 0x7f080218;
    /**
     * The notification entries run without a gap from 0x7f08021a to 0x7f080225.
     */
    public static final int notification_action_background = 0x7f08021a;
    public static final int notification_bg = 0x7f08021b;
    public static final int notification_bg_low = 0x7f08021c;
    public static final int notification_bg_low_normal = 0x7f08021d;
    public static final int notification_bg_low_pressed = 0x7f08021e;
    public static final int notification_bg_normal = 0x7f08021f;
    public static final int notification_bg_normal_pressed = 0x7f080220;
    public static final int notification_icon_background = 0x7f080221;
    public static final int notification_template_icon_bg = 0x7f080222;
    public static final int notification_template_icon_low_bg = 0x7f080223;
    public static final int notification_tile_bg = 0x7f080224;
    public static final int notify_panel_notification_icon_bg = 0x7f080225;
    /**
     * Blank final assigned 0x7f080229 in the static block, between 0x225 above and 0x22b below.
     */
    public static final int play_arrow;
    /**
     * 0x7f08022b follows the static-block value 0x229, leaving 0x22a unnamed.
     */
    public static final int player_go_live_oval_red = 0x7f08022b;
    public static final int player_thumb_circle = 0x7f08022d;
    public static final int player_thumb_circle_focus = 0x7f08022e;
    public static final int preference_list_divider_material = 0x7f08022f;
    public static final int profile_focused_bg = 0x7f080230;
    public static final int profile_icon_selector = 0x7f080231;
    public static final int profile_non_focused_bg = 0x7f080232;
    public static final int program_info_bottom_gradient = 0x7f080233;
    /**
     * The search and seekbar entries take 0x237 to 0x239, after profile and program_info values
     * end at 0x233.
     */
    public static final int search_color_cursor = 0x7f080237;
    public static final int search_suggestion_selector = 0x7f080238;
    public static final int seekbar_progress_drawable = 0x7f080239;
    public static final int shape_oval_player_focused_icon = 0x7f08023d;
    /**
     * The test_, text_ and tooltip_ entries take the consecutive values 0x7f080246 to 0x7f08024a.
     */
    public static final int test_custom_background = 0x7f080246;
    public static final int test_level_drawable = 0x7f080247;
    public static final int text_button_selector = 0x7f080248;
    public static final int tooltip_frame_dark = 0x7f080249;
    public static final int tooltip_frame_light = 0x7f08024a;
    /**
     * Blank final assigned 0x7f08024c in the static block, the last of the nineteen such fields.
     */
    public static final int view_all_card_non_focus_state;
    /**
     * The two final constants, 0x24e and 0x24f, are the largest values in the class; 0x24b and
     * 0x24d are unnamed.
     */
    public static final int watch_again_button_focus_unfocus = 0x7f08024e;
    public static final int watch_again_text_button_selector = 0x7f08024f;

    static {
        // Runs once, when the class is first initialized, for example when another class reads any
        // field below. Each of these nineteen blank finals must be assigned exactly once here, or
        // the class will not compile. Reading a constant-initialized field does not by itself
        // start this block. The assignments follow declaration order, so each value fits between
        // its declared neighbours; for example, 0x69 lies between 0x65 above and 0x6c below.
        bg_multi_audio_focus = 0x7f080069;
        bg_player_right_panel_item_focused = 0x7f08006a;
        bg_player_right_panel_item_unfocused = 0x7f08006b;
        card_focused_outline = 0x7f08008a;
        card_non_focus_outline = 0x7f08008b;
        drawable_key_moment_marker = 0x7f0800bd;
        drawable_keymoment_marker_focus = 0x7f0800be;
        ic_cam_focus = 0x7f080121;
        ic_cam_non_focus = 0x7f080122;
        // These four values, 0x125, 0x126, 0x127 and 0x129, skip 0x128, which the
        // constant-initialized field between them already holds.
        ic_dolby_atmos = 0x7f080125;
        ic_dolby_atmos_white = 0x7f080126;
        ic_dolby_digital = 0x7f080127;
        ic_dolby_digital_white = 0x7f080129;
        // 0x15d and 0x15f differ by two; 0x15e is not assigned to any field in this class.
        ic_refresh = 0x7f08015d;
        ic_refresh_focus = 0x7f08015f;
        ic_viewall_f = 0x7f080174;
        ic_viewall_nf = 0x7f080175;
        // Assigned 0x229, which fits between notify_panel_notification_icon_bg at 0x225 and
        // player_go_live_oval_red at 0x22b.
        play_arrow = 0x7f080229;
        view_all_card_non_focus_state = 0x7f08024c;
    }

    /**
     * Private, so only code inside this class could create an instance, and none does; every
     * member is static.
     */
    private R$drawable() {
    }
}
