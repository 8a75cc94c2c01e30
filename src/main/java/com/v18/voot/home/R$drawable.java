/*
 * Holds a flat table of named int constants, one per drawable name, and has no behaviour beyond
 * the values themselves. Every field is public static final with a literal initializer, so callers
 * read a value by name and the compiler copies it into the reading code. Down the listing the
 * names run in character-code order and the values strictly increase. Every value lies between
 * 0x7f080007 and 0x7f080252, so all of them share the upper 16 bits 0x7f08. No state ever changes
 * and no call order matters.
 */
package com.v18.voot.home;

/**
 * Marked final and given only a private constructor, so the class can't be subclassed or
 * instantiated from outside and serves only as a namespace for static reads such as
 * R$drawable.bg_toast.
 */
public final class R$drawable {

	/**
	 * The first and lowest value: 0x7f080007 equals 2131230720 + 7 = 2131230727. Because these are
	 * constant expressions, they can serve as case labels in a switch. Their values also reach
	 * other classes only when those classes are recompiled.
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
	/**
	 * Values in this hex run rise by exactly one per line: abc_cab_background_internal_bg is
	 * 0x7f080016 and the next field is 0x7f080017. Code should still never derive one field's
	 * value from another's, because later stretches skip numbers.
	 */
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
	/**
	 * Long names sort by their full text: the _dark variant precedes _light because 'd' comes
	 * before 'l'. That keeps the ascending-name order that the values follow.
	 */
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
	/**
	 * abc_vector_test ends the abc_ block at 0x7f080055. The next field, ad_rounder_corner,
	 * continues at 0x7f080056, so the hex run has no step other than one.
	 */
	public static final int abc_vector_test = 0x7f080055;

	/**
	 * The name ad_rounder_corner sorts before adparams_background because '_' (0x5F) comes before
	 * 'p' (0x70). Its value is still one above the previous field.
	 */
	public static final int ad_rounder_corner = 0x7f080056;
	public static final int adparams_background = 0x7f080057;
	public static final int avd_hide_password = 0x7f080058;
	public static final int avd_show_password = 0x7f080059;
	public static final int bg_ad_banner = 0x7f08005a;
	public static final int bg_ad_banner_action = 0x7f08005b;
	public static final int bg_ad_banner_portrait = 0x7f08005c;
	/**
	 * Last value written in hex: 0x7f08005d is 2131230720 + 93 = 2131230813.
	 */
	public static final int bg_ad_counter = 0x7f08005d;

	/**
	 * From here on the values are written in decimal, but the sequence continues unbroken:
	 * 2131230814 is 2131230813 + 1, which is 0x7f08005e. The notation doesn't change the int value
	 * or its type, so mixing hex and decimal has no effect on callers.
	 */
	public static final int bg_ad_label_background = 2131230814;
	public static final int bg_ad_skip_focused = 2131230815;
	public static final int bg_ad_skip_selector = 2131230816;
	public static final int bg_black_40_corner_radius_2 = 2131230817;
	public static final int bg_button_selector = 2131230818;
	public static final int bg_button_selector_jio = 2131230819;
	public static final int bg_grid_item = 2131230820;
	public static final int bg_grid_item_focus = 2131230821;
	public static final int bg_linear_gradient = 2131230822;
	public static final int bg_live_oval = 2131230823;
	public static final int bg_live_oval_card = 2131230824;
	public static final int bg_multi_audio_focus = 2131230825;
	public static final int bg_player_right_panel_item_focused = 2131230826;
	public static final int bg_player_right_panel_item_unfocused = 2131230827;
	public static final int bg_radial_gradient = 2131230828;
	/**
	 * bg_recentsearch (2131230829) sorts before bg_search because 'c' precedes 's' in character
	 * order. Its value is likewise lower.
	 */
	public static final int bg_recentsearch = 2131230829;

	public static final int bg_search = 2131230830;
	/**
	 * bg_searchbar is 2131230831, which is 0x7f08006f because 2131230831 − 2131230720 = 111 =
	 * 0x6f.
	 */
	public static final int bg_searchbar = 2131230831;

	/**
	 * bg_toast is 2131230834, three above bg_searchbar's 2131230831, so neighbouring fields don't
	 * always differ by one. No value should be computed by adding an offset to another field.
	 */
	public static final int bg_toast = 2131230834;

	/**
	 * The btn_ names sort before button_ because "bt" precedes "bu". Their values climb one per
	 * line until btn_rounded_multicast_sel.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230835;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230836;
	public static final int btn_checkbox_unchecked_mtrl = 2131230837;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230838;
	public static final int btn_radio_off_mtrl = 2131230839;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230840;
	public static final int btn_radio_on_mtrl = 2131230841;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230842;
	public static final int btn_rounded_multi_cast = 2131230843;
	/**
	 * btn_rounded_multicast_sel sorts after btn_rounded_multi_cast because '_' (0x5F) comes before
	 * 'c' (0x63) at the point where the names differ.
	 */
	public static final int btn_rounded_multicast_sel = 2131230844;

	/**
	 * button_border is 2131230846, two above btn_rounded_multicast_sel's 2131230844. This is
	 * another place where the step exceeds one.
	 */
	public static final int button_border = 2131230846;
	public static final int button_border_focus = 2131230847;
	public static final int button_item_selector = 2131230848;
	public static final int button_login = 2131230849;
	public static final int button_selected_gradient_v3 = 2131230850;
	public static final int button_selector = 2131230851;
	public static final int button_selector_black_white = 2131230852;
	public static final int button_selector_black_white_corner_radius_12 = 2131230853;
	public static final int button_selector_blue_white = 2131230854;
	public static final int button_selector_login_resend = 2131230855;
	public static final int button_selector_normal = 2131230856;
	public static final int card_focus_background = 2131230857;
	public static final int card_focused_outline = 2131230858;
	public static final int card_non_focus_outline = 2131230859;
	public static final int card_nonfocussed_background = 2131230860;
	public static final int circle_prism_icon = 2131230861;

	/**
	 * circular_border_shape_2dp (2131230863) is two above circle_prism_icon (2131230861). "circle"
	 * sorts before "circul" because 'e' precedes 'u'.
	 */
	public static final int circular_border_shape_2dp = 2131230863;
	public static final int close_icon = 2131230864;
	public static final int common_full_open_on_phone = 2131230865;
	public static final int common_google_signin_btn_icon_dark = 2131230866;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230867;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230868;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230869;
	public static final int common_google_signin_btn_icon_disabled = 2131230870;
	public static final int common_google_signin_btn_icon_light = 2131230871;
	public static final int common_google_signin_btn_icon_light_focused = 2131230872;
	public static final int common_google_signin_btn_icon_light_normal = 2131230873;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230874;
	public static final int common_google_signin_btn_text_dark = 2131230875;
	public static final int common_google_signin_btn_text_dark_focused = 2131230876;
	public static final int common_google_signin_btn_text_dark_normal = 2131230877;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230878;
	public static final int common_google_signin_btn_text_disabled = 2131230879;
	public static final int common_google_signin_btn_text_light = 2131230880;
	public static final int common_google_signin_btn_text_light_focused = 2131230881;
	public static final int common_google_signin_btn_text_light_normal = 2131230882;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230883;
	/**
	 * From common_ through compat_ and control_ to ct_, both the names and the values keep
	 * ascending together. For example, compat_splash_screen is 2131230884 and control_focus is
	 * 2131230886.
	 */
	public static final int compat_splash_screen = 2131230884;
	public static final int compat_splash_screen_no_icon_background = 2131230885;
	public static final int control_focus = 2131230886;
	public static final int ct_audio = 2131230887;
	public static final int ct_close = 2131230888;
	public static final int ct_ic_arrow_back_white_24dp = 2131230889;
	public static final int ct_ic_fullscreen_expand = 2131230890;
	public static final int ct_image = 2131230891;
	public static final int ct_read_circle = 2131230892;
	public static final int ct_selected_dot = 2131230893;
	public static final int ct_unselected_dot = 2131230894;
	public static final int ct_video_1 = 2131230895;
	public static final int ct_volume_off = 2131230896;
	public static final int ct_volume_on = 2131230897;
	/**
	 * cta_rounder_corner follows every ct_ name because '_' (0x5F) sorts before 'a' (0x61). Its
	 * value 2131230898 is one above ct_volume_on.
	 */
	public static final int cta_rounder_corner = 2131230898;
	public static final int design_fab_background = 2131230899;
	public static final int design_ic_visibility = 2131230900;
	public static final int design_ic_visibility_off = 2131230901;
	public static final int design_password_eye = 2131230902;
	public static final int design_snackbar_background = 2131230903;

	/**
	 * display_ad_icon_corner is 2131230905, two above design_snackbar_background's 2131230903. The
	 * jump sits between two adjacent entries in name order.
	 */
	public static final int display_ad_icon_corner = 2131230905;
	public static final int display_ad_icon_corner_tv = 2131230906;
	public static final int dot_indicator_displaying_card_pager = 2131230907;
	public static final int dot_indicator_hidden_card_pager = 2131230908;
	public static final int drawable_key_moment_marker = 2131230909;
	public static final int drawable_keymoment_marker_focus = 2131230910;
	/**
	 * The exo_ block runs 2131230911 to 2131230989 in steps of one. exo_controls_ names precede
	 * exo_edit_ and exo_ic_, which in turn precede exo_icon_, because "exo_ic_" sorts before
	 * "exo_ico".
	 */
	public static final int exo_controls_fastforward = 2131230911;
	public static final int exo_controls_fullscreen_enter = 2131230912;
	public static final int exo_controls_fullscreen_exit = 2131230913;
	public static final int exo_controls_next = 2131230914;
	public static final int exo_controls_pause = 2131230915;
	public static final int exo_controls_play = 2131230916;
	public static final int exo_controls_previous = 2131230917;
	public static final int exo_controls_repeat_all = 2131230918;
	public static final int exo_controls_repeat_off = 2131230919;
	public static final int exo_controls_repeat_one = 2131230920;
	public static final int exo_controls_rewind = 2131230921;
	public static final int exo_controls_shuffle_off = 2131230922;
	public static final int exo_controls_shuffle_on = 2131230923;
	public static final int exo_controls_vr = 2131230924;
	public static final int exo_edit_mode_logo = 2131230925;
	public static final int exo_ic_audiotrack = 2131230926;
	public static final int exo_ic_check = 2131230927;
	public static final int exo_ic_chevron_left = 2131230928;
	public static final int exo_ic_chevron_right = 2131230929;
	public static final int exo_ic_default_album_image = 2131230930;
	public static final int exo_ic_forward = 2131230931;
	public static final int exo_ic_fullscreen_enter = 2131230932;
	public static final int exo_ic_fullscreen_exit = 2131230933;
	public static final int exo_ic_pause_circle_filled = 2131230934;
	public static final int exo_ic_play_circle_filled = 2131230935;
	public static final int exo_ic_rewind = 2131230936;
	public static final int exo_ic_settings = 2131230937;
	public static final int exo_ic_skip_next = 2131230938;
	public static final int exo_ic_skip_previous = 2131230939;
	public static final int exo_ic_speed = 2131230940;
	public static final int exo_ic_subtitle_off = 2131230941;
	public static final int exo_ic_subtitle_on = 2131230942;
	public static final int exo_icon_circular_play = 2131230943;
	public static final int exo_icon_fastforward = 2131230944;
	public static final int exo_icon_fullscreen_enter = 2131230945;
	public static final int exo_icon_fullscreen_exit = 2131230946;
	public static final int exo_icon_next = 2131230947;
	public static final int exo_icon_pause = 2131230948;
	public static final int exo_icon_play = 2131230949;
	public static final int exo_icon_previous = 2131230950;
	public static final int exo_icon_repeat_all = 2131230951;
	public static final int exo_icon_repeat_off = 2131230952;
	public static final int exo_icon_repeat_one = 2131230953;
	public static final int exo_icon_rewind = 2131230954;
	public static final int exo_icon_shuffle_off = 2131230955;
	public static final int exo_icon_shuffle_on = 2131230956;
	public static final int exo_icon_stop = 2131230957;
	public static final int exo_icon_vr = 2131230958;
	public static final int exo_notification_fastforward = 2131230959;
	public static final int exo_notification_next = 2131230960;
	public static final int exo_notification_pause = 2131230961;
	public static final int exo_notification_play = 2131230962;
	public static final int exo_notification_previous = 2131230963;
	public static final int exo_notification_rewind = 2131230964;
	public static final int exo_notification_small_icon = 2131230965;
	public static final int exo_notification_stop = 2131230966;
	public static final int exo_rounded_rectangle = 2131230967;
	public static final int exo_styled_controls_audiotrack = 2131230968;
	public static final int exo_styled_controls_check = 2131230969;
	public static final int exo_styled_controls_fastforward = 2131230970;
	public static final int exo_styled_controls_fullscreen_enter = 2131230971;
	public static final int exo_styled_controls_fullscreen_exit = 2131230972;
	public static final int exo_styled_controls_next = 2131230973;
	public static final int exo_styled_controls_overflow_hide = 2131230974;
	public static final int exo_styled_controls_overflow_show = 2131230975;
	public static final int exo_styled_controls_pause = 2131230976;
	public static final int exo_styled_controls_play = 2131230977;
	public static final int exo_styled_controls_previous = 2131230978;
	public static final int exo_styled_controls_repeat_all = 2131230979;
	public static final int exo_styled_controls_repeat_off = 2131230980;
	public static final int exo_styled_controls_repeat_one = 2131230981;
	public static final int exo_styled_controls_rewind = 2131230982;
	public static final int exo_styled_controls_settings = 2131230983;
	public static final int exo_styled_controls_shuffle_off = 2131230984;
	public static final int exo_styled_controls_shuffle_on = 2131230985;
	public static final int exo_styled_controls_speed = 2131230986;
	public static final int exo_styled_controls_subtitle_off = 2131230987;
	public static final int exo_styled_controls_subtitle_on = 2131230988;
	public static final int exo_styled_controls_vr = 2131230989;
	public static final int fullscreen_off = 2131230990;
	public static final int fullscreen_on = 2131230991;
	public static final int googleg_disabled_color_18 = 2131230992;
	public static final int googleg_standard_color_18 = 2131230993;

	/**
	 * gradient_episode_image is 2131230995, two above googleg_standard_color_18's 2131230993.
	 */
	public static final int gradient_episode_image = 2131230995;
	public static final int gradient_menu_close = 2131230996;
	public static final int gradient_menu_open = 2131230997;
	/**
	 * ic_100tb sorts ahead of every lettered ic_ name because digits come before lowercase letters
	 * in character code.
	 */
	public static final int ic_100tb = 2131230998;
	public static final int ic_arrow_down_24dp = 2131230999;

	/**
	 * ic_asli_4k is 2131231001, two above ic_arrow_down_24dp's 2131230999. This shows again that
	 * values can't be inferred from position.
	 */
	public static final int ic_asli_4k = 2131231001;
	public static final int ic_asli_4k_white = 2131231002;
	public static final int ic_audio_muted = 2131231003;

	public static final int ic_baseline_label_24 = 2131231005;
	public static final int ic_baseline_shopping_cart_24 = 2131231006;
	public static final int ic_baseline_subtitles_24 = 2131231007;
	public static final int ic_brand_logo = 2131231008;
	public static final int ic_cam_focus = 2131231009;
	public static final int ic_cam_non_focus = 2131231010;
	public static final int ic_clock_black_24dp = 2131231011;
	public static final int ic_close = 2131231012;
	public static final int ic_dolby_atmos = 2131231013;
	public static final int ic_dolby_atmos_white = 2131231014;
	public static final int ic_dolby_digital = 2131231015;
	public static final int ic_dolby_digital_plus = 2131231016;
	public static final int ic_dolby_digital_white = 2131231017;
	public static final int ic_empty_watchlist = 2131231018;
	public static final int ic_error = 2131231019;
	public static final int ic_errors_emoji = 2131231020;

	/**
	 * ic_forward_ten_sec is 2131231021, just one above ic_errors_emoji's 2131231020.
	 */
	public static final int ic_forward_ten_sec = 2131231021;

	/**
	 * ic_jio_cinema_watermark is 2131231023, two above ic_forward_ten_sec.
	 */
	public static final int ic_jio_cinema_watermark = 2131231023;
	public static final int ic_key_moments = 2131231024;
	public static final int ic_key_moments_focus = 2131231025;
	public static final int ic_keyboard_black_24dp = 2131231026;
	public static final int ic_kids_icon = 2131231027;
	public static final int ic_launcher_background = 2131231028;

	/**
	 * ic_launcher_foreground is 2131231030, two above ic_launcher_background's 2131231028. The
	 * pair's values are not adjacent.
	 */
	public static final int ic_launcher_foreground = 2131231030;

	public static final int ic_left_arrow = 2131231032;
	public static final int ic_logo_guest = 2131231033;
	/**
	 * ic_m3_chip_ names sort before ic_menu_ because '3' (0x33) precedes 'e' (0x65).
	 */
	public static final int ic_m3_chip_check = 2131231034;
	public static final int ic_m3_chip_checked_circle = 2131231035;
	public static final int ic_m3_chip_close = 2131231036;
	public static final int ic_menu_home = 2131231037;
	public static final int ic_menu_home_selected = 2131231038;
	public static final int ic_menu_rectangle = 2131231039;
	public static final int ic_menu_settings = 2131231040;
	public static final int ic_menu_settings_selected = 2131231041;
	public static final int ic_minimize = 2131231042;
	public static final int ic_movies = 2131231043;
	public static final int ic_movies_selected = 2131231044;
	public static final int ic_mtrl_checked_circle = 2131231045;
	public static final int ic_mtrl_chip_checked_black = 2131231046;
	public static final int ic_mtrl_chip_checked_circle = 2131231047;
	public static final int ic_mtrl_chip_close_circle = 2131231048;
	public static final int ic_multi_cam = 2131231049;

	/**
	 * The plain and _focus variants here are adjacent (2131231049 and 2131231050). Adjacency isn't
	 * a rule across the table, so each variant should still be referenced by its own field.
	 */
	public static final int ic_multi_cam_focus = 2131231050;
	public static final int ic_oval_white = 2131231051;
	public static final int ic_pause = 2131231052;
	public static final int ic_pause_focus = 2131231053;
	public static final int ic_play = 2131231054;
	public static final int ic_play_focus = 2131231055;
	/**
	 * ic_play_from_beginning comes before ic_player_audio_subtitle because "ic_play_" sorts ahead
	 * of "ic_playe" ('_' before 'e').
	 */
	public static final int ic_play_from_beginning = 2131231056;
	public static final int ic_player_audio_subtitle = 2131231057;
	public static final int ic_player_audio_subtitle_white = 2131231058;
	public static final int ic_player_episodes = 2131231059;
	public static final int ic_player_episodes_focus = 2131231060;
	public static final int ic_player_play_from_beginningin_white = 2131231061;
	public static final int ic_player_settings = 2131231062;
	public static final int ic_player_settings_white = 2131231063;
	public static final int ic_plus_icon = 2131231064;
	public static final int ic_profile_selected = 2131231065;

	public static final int ic_recommendation = 2131231067;
	/**
	 * ic_refresh is 2131231069, two above ic_recommendation's 2131231067.
	 */
	public static final int ic_refresh = 2131231069;
	public static final int ic_refresh_error = 2131231070;
	public static final int ic_refresh_focus = 2131231071;

	public static final int ic_rewind_ten_sec = 2131231072;
	public static final int ic_search = 2131231073;
	public static final int ic_search_selected = 2131231074;
	public static final int ic_selected = 2131231075;
	public static final int ic_settings = 2131231076;
	public static final int ic_settings_focus = 2131231077;
	public static final int ic_shows = 2131231078;
	public static final int ic_shows_selected = 2131231079;

	/**
	 * ic_sports is 2131231081, two above ic_shows_selected's 2131231079.
	 */
	public static final int ic_sports = 2131231081;
	public static final int ic_sports_selected = 2131231082;
	public static final int ic_subtitle_audio = 2131231083;
	public static final int ic_subtitle_audio_focus = 2131231084;
	/**
	 * ic_subtitles follows ic_subtitle_audio_focus because '_' sorts before 's' at the first
	 * differing character.
	 */
	public static final int ic_subtitles = 2131231085;
	public static final int ic_tick = 2131231086;

	/**
	 * ic_video_2k is 2131231088, two above ic_tick's 2131231086.
	 */
	public static final int ic_video_2k = 2131231088;
	public static final int ic_video_4k = 2131231089;
	public static final int ic_videos = 2131231090;
	public static final int ic_videos_selected = 2131231091;
	public static final int ic_viewall_f = 2131231092;
	public static final int ic_viewall_nf = 2131231093;
	public static final int ic_visibility_carousel = 2131231094;
	public static final int ic_visibility_player = 2131231095;
	/**
	 * ic_vist_ad precedes ic_vistad_unfocus because '_' (0x5F) sorts before 'a' (0x61). Their
	 * values are consecutive: 2131231096 and 2131231097.
	 */
	public static final int ic_vist_ad = 2131231096;
	public static final int ic_vistad_unfocus = 2131231097;
	public static final int ic_watchlist = 2131231098;
	public static final int ic_watchlist_selected = 2131231099;
	public static final int ic_white_dot = 2131231100;

	public static final int ic_wifi_off = 2131231101;
	/**
	 * icon_background follows every ic_ name because "ic_" sorts before "ico". Its value
	 * 2131231102 is one above ic_wifi_off.
	 */
	public static final int icon_background = 2131231102;
	public static final int jio_audio_landscape_default = 2131231103;
	public static final int jio_audio_portrait_default = 2131231104;

	public static final int jio_back_arrow = 2131231105;
	public static final int jio_back_arrow_focused = 2131231106;
	public static final int jio_browser_leftarrow = 2131231107;
	public static final int jio_browser_leftarrow_disabled = 2131231108;
	public static final int jio_browser_refresh = 2131231109;
	public static final int jio_browser_rightarrow = 2131231110;
	public static final int jio_browser_rightarrow_disabled = 2131231111;
	public static final int jio_btn = 2131231112;
	public static final int jio_btn_content_stream_enabled = 2131231113;
	public static final int jio_btn_focused = 2131231114;
	public static final int jio_button = 2131231115;
	public static final int jio_button_content_stream = 2131231116;
	public static final int jio_button_dynamic = 2131231117;
	public static final int jio_close_advertisement_video = 2131231118;
	public static final int jio_close_advertisement_video_tablet = 2131231119;
	public static final int jio_cnt_strm_cta = 2131231120;
	public static final int jio_dyanamic_display_btn = 2131231121;
	public static final int jio_dynamic_display_btn_focused = 2131231122;
	public static final int jio_dynamic_display_button = 2131231123;
	public static final int jio_fullscreen_icon = 2131231124;
	public static final int jio_gradient_background = 2131231125;
	public static final int jio_highlight_border = 2131231126;
	public static final int jio_icon_01 = 2131231127;
	public static final int jio_icon_02 = 2131231128;
	public static final int jio_icon_03 = 2131231129;
	public static final int jio_icon_04 = 2131231130;
	public static final int jio_icon_05 = 2131231131;
	public static final int jio_icon_close = 2131231132;
	public static final int jio_interstitial_btn = 2131231133;
	public static final int jio_interstitial_btn_focused = 2131231134;
	public static final int jio_interstitial_button = 2131231135;
	public static final int jio_interstitial_round_btn = 2131231136;

	public static final int jio_like = 2131231137;
	public static final int jio_minimize_icon = 2131231138;
	public static final int jio_mute = 2131231139;
	public static final int jio_mute_btn_black = 2131231140;
	public static final int jio_mute_btn_white = 2131231141;
	public static final int jio_nativebg_ad = 2131231142;
	public static final int jio_nativeborder = 2131231143;
	public static final int jio_pause_btn_black = 2131231144;
	public static final int jio_pause_btn_white = 2131231145;
	public static final int jio_play_pressed = 2131231146;
	public static final int jio_play_unpressed = 2131231147;
	public static final int jio_pre_roll_skip = 2131231148;
	public static final int jio_progress = 2131231149;
	public static final int jio_rotate_to_landscape = 2131231150;
	public static final int jio_rotate_to_portrait = 2131231151;
	public static final int jio_skip_left_corners_round = 2131231152;
	public static final int jio_stb_visit_advertiser = 2131231153;
	public static final int jio_unmute = 2131231154;
	public static final int jio_unmute_btn_black = 2131231155;
	public static final int jio_unmute_btn_white = 2131231156;
	public static final int jio_user = 2131231157;
	public static final int jio_vast_mute = 2131231158;
	public static final int jio_vast_pause = 2131231159;
	public static final int jio_vast_play = 2131231160;
	public static final int jio_vast_unmute = 2131231161;
	public static final int jio_video_cta_focused = 2131231162;
	public static final int jio_wv_left_arrow_selector = 2131231163;
	public static final int jio_wv_right_arrow_selector = 2131231164;
	public static final int jiogames_rounded_adlabel_bg = 2131231165;
	public static final int jiogames_rounded_bg = 2131231166;
	public static final int jiogames_rounded_bg_focused = 2131231167;
	public static final int jiogames_rounded_black = 2131231168;
	public static final int jiogames_shadow = 2131231169;
	public static final int jiogames_skip_arrow = 2131231170;
	public static final int jiogames_skip_arrow_focused = 2131231171;
	/**
	 * The lb_ block runs without a break from 2131231172 to 2131231221, one per line.
	 */
	public static final int lb_action_bg = 2131231172;
	public static final int lb_action_bg_focused = 2131231173;
	public static final int lb_background = 2131231174;
	public static final int lb_card_foreground = 2131231175;
	public static final int lb_card_shadow_focused = 2131231176;
	public static final int lb_card_shadow_normal = 2131231177;
	public static final int lb_control_button_primary = 2131231178;
	public static final int lb_control_button_secondary = 2131231179;
	public static final int lb_headers_right_fading = 2131231180;
	public static final int lb_ic_actions_right_arrow = 2131231181;
	public static final int lb_ic_cc = 2131231182;
	public static final int lb_ic_fast_forward = 2131231183;
	public static final int lb_ic_fast_rewind = 2131231184;
	public static final int lb_ic_guidedactions_item_chevron = 2131231185;
	public static final int lb_ic_hq = 2131231186;
	public static final int lb_ic_in_app_search = 2131231187;
	public static final int lb_ic_loop = 2131231188;
	public static final int lb_ic_loop_one = 2131231189;
	public static final int lb_ic_more = 2131231190;
	public static final int lb_ic_nav_arrow = 2131231191;
	public static final int lb_ic_pause = 2131231192;
	public static final int lb_ic_pip = 2131231193;
	public static final int lb_ic_play = 2131231194;
	public static final int lb_ic_play_fit = 2131231195;
	public static final int lb_ic_playback_loop = 2131231196;
	public static final int lb_ic_replay = 2131231197;
	public static final int lb_ic_sad_cloud = 2131231198;
	public static final int lb_ic_search_mic = 2131231199;
	public static final int lb_ic_search_mic_out = 2131231200;
	public static final int lb_ic_shuffle = 2131231201;
	public static final int lb_ic_skip_next = 2131231202;
	public static final int lb_ic_skip_previous = 2131231203;
	public static final int lb_ic_stop = 2131231204;
	public static final int lb_ic_thumb_down = 2131231205;
	public static final int lb_ic_thumb_down_outline = 2131231206;
	public static final int lb_ic_thumb_up = 2131231207;
	public static final int lb_ic_thumb_up_outline = 2131231208;
	public static final int lb_in_app_search_bg = 2131231209;
	public static final int lb_in_app_search_shadow_focused = 2131231210;
	public static final int lb_in_app_search_shadow_normal = 2131231211;
	public static final int lb_onboarding_start_button_background = 2131231212;
	public static final int lb_playback_now_playing_bar = 2131231213;
	public static final int lb_playback_progress_bar = 2131231214;
	public static final int lb_search_orb = 2131231215;
	public static final int lb_selectable_item_rounded_rect = 2131231216;
	public static final int lb_speech_orb = 2131231217;
	public static final int lb_text_dot_one = 2131231218;
	public static final int lb_text_dot_one_small = 2131231219;
	public static final int lb_text_dot_two = 2131231220;
	public static final int lb_text_dot_two_small = 2131231221;

	/**
	 * login_card_border is 2131231223, two above lb_text_dot_two_small's 2131231221.
	 */
	public static final int login_card_border = 2131231223;
	public static final int loginoptions_bottom_gradient = 2131231224;
	public static final int loginoptions_side_gradient = 2131231225;
	public static final int m3_appbar_background = 2131231226;
	public static final int m3_popupmenu_background_overlay = 2131231227;
	public static final int m3_radiobutton_ripple = 2131231228;
	public static final int m3_selection_control_ripple = 2131231229;
	public static final int m3_tabs_background = 2131231230;
	public static final int m3_tabs_line_indicator = 2131231231;
	public static final int m3_tabs_rounded_line_indicator = 2131231232;
	public static final int m3_tabs_transparent_background = 2131231233;
	public static final int material_cursor_drawable = 2131231234;
	public static final int material_ic_calendar_black_24dp = 2131231235;
	public static final int material_ic_clear_black_24dp = 2131231236;
	public static final int material_ic_edit_black_24dp = 2131231237;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231238;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231239;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231240;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231241;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231242;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231243;
	/**
	 * menu_close_transition follows the material_ names because "ma" sorts before "me".
	 */
	public static final int menu_close_transition = 2131231244;
	public static final int menu_open_transition = 2131231245;
	public static final int mtrl_dialog_background = 2131231246;
	public static final int mtrl_dropdown_arrow = 2131231247;
	public static final int mtrl_ic_arrow_drop_down = 2131231248;
	public static final int mtrl_ic_arrow_drop_up = 2131231249;
	public static final int mtrl_ic_cancel = 2131231250;
	public static final int mtrl_ic_error = 2131231251;
	public static final int mtrl_navigation_bar_item_background = 2131231252;
	public static final int mtrl_popupmenu_background = 2131231253;
	public static final int mtrl_popupmenu_background_overlay = 2131231254;
	public static final int mtrl_tabs_default_indicator = 2131231255;
	public static final int navigation_empty_icon = 2131231256;

	/**
	 * notification_action_background is 2131231258, two above navigation_empty_icon's 2131231256.
	 */
	public static final int notification_action_background = 2131231258;
	public static final int notification_bg = 2131231259;
	public static final int notification_bg_low = 2131231260;
	public static final int notification_bg_low_normal = 2131231261;
	public static final int notification_bg_low_pressed = 2131231262;
	public static final int notification_bg_normal = 2131231263;
	public static final int notification_bg_normal_pressed = 2131231264;
	public static final int notification_icon_background = 2131231265;
	public static final int notification_template_icon_bg = 2131231266;
	public static final int notification_template_icon_low_bg = 2131231267;
	public static final int notification_tile_bg = 2131231268;
	/**
	 * notify_panel_notification_icon_bg sorts after every notification_ name because 'i' precedes
	 * 'y' at the sixth character.
	 */
	public static final int notify_panel_notification_icon_bg = 2131231269;

	/**
	 * placeholder is 2131231272, three above notify_panel_notification_icon_bg's 2131231269. This
	 * is the widest step between neighbours in the decimal stretch along with bg_toast.
	 */
	public static final int placeholder = 2131231272;
	public static final int play_arrow = 2131231273;
	public static final int player_ellipse = 2131231274;
	public static final int player_go_live_oval_red = 2131231275;
	public static final int player_gradient = 2131231276;
	public static final int player_thumb_circle = 2131231277;
	public static final int player_thumb_circle_focus = 2131231278;
	public static final int preference_list_divider_material = 2131231279;
	public static final int profile_focused_bg = 2131231280;
	public static final int profile_icon_selector = 2131231281;
	public static final int profile_non_focused_bg = 2131231282;
	public static final int program_info_bottom_gradient = 2131231283;
	public static final int recyclerview_selector = 2131231284;
	public static final int rounded_border = 2131231285;
	/**
	 * rounder_corner follows rounded_border because 'd' precedes 'r' at the point where the names
	 * differ.
	 */
	public static final int rounder_corner = 2131231286;
	public static final int search_color_cursor = 2131231287;
	public static final int search_suggestion_selector = 2131231288;
	public static final int seekbar_progress_drawable = 2131231289;

	/**
	 * selector_slide_show_cards is 2131231291, two above seekbar_progress_drawable's 2131231289.
	 */
	public static final int selector_slide_show_cards = 2131231291;
	public static final int shape_oval_blue = 2131231292;

	public static final int shape_oval_player_focused_icon = 2131231293;
	public static final int shape_oval_white = 2131231294;
	public static final int shape_oval_white_small = 2131231295;
	public static final int shimmer_icon_oval = 2131231296;
	public static final int shopping_cart_solid = 2131231297;
	public static final int skip = 2131231298;
	public static final int skip_to_watch_selector = 2131231299;
	public static final int skip_to_watch_selector_cntrl = 2131231300;
	public static final int tag = 2131231301;
	public static final int test_custom_background = 2131231302;
	public static final int test_level_drawable = 2131231303;
	/**
	 * text_button_selector sorts after test_level_drawable because 's' precedes 'x' at the third
	 * character.
	 */
	public static final int text_button_selector = 2131231304;
	public static final int tooltip_frame_dark = 2131231305;
	public static final int tooltip_frame_light = 2131231306;
	public static final int trans_play_again = 2131231307;
	public static final int view_all_card_non_focus_state = 2131231308;
	public static final int vmap = 2131231309;
	public static final int watch_again_button_focus_unfocus = 2131231310;
	public static final int watch_again_text_button_selector = 2131231311;
	public static final int xray_cta_button = 2131231312;
	public static final int xray_cta_button_focused = 2131231313;
	/**
	 * Highest value in the table: 2131231314 − 2131230720 = 594 = 0x252, so this field equals
	 * 0x7f080252. That confirms every value, from 0x7f080007 up, keeps the upper 16 bits 0x7f08.
	 */
	public static final int xray_cta_button_mobile = 2131231314;

	/**
	 * Private and empty, so the class has no instances. Any code needing a drawable value reads a
	 * static field here instead of holding an object.
	 */
	private R$drawable() {
	}
}
