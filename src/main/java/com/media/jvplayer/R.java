package com.media.jvplayer;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int action_background = 2131099675;
        public static final int action_text = 2131099676;
        public static final int ad_sub_title = 2131099678;
        public static final int ad_title = 2131099679;
        public static final int color_royal_blue_60 = 2131099757;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ad_banner_width = 2131165267;
        public static final int ad_video_player_height = 2131165268;
        public static final int ad_view_height = 2131165269;
        public static final int dp_0 = 2131165339;
        public static final int dp_1 = 2131165340;
        public static final int dp_10 = 2131165341;
        public static final int dp_11 = 2131165342;
        public static final int dp_12 = 2131165343;
        public static final int dp_13 = 2131165344;
        public static final int dp_14 = 2131165345;
        public static final int dp_15 = 2131165346;
        public static final int dp_16 = 2131165347;
        public static final int dp_17 = 2131165348;
        public static final int dp_18 = 2131165349;
        public static final int dp_19 = 2131165350;
        public static final int dp_2 = 2131165351;
        public static final int dp_20 = 2131165352;
        public static final int dp_21 = 2131165353;
        public static final int dp_22 = 2131165354;
        public static final int dp_23 = 2131165355;
        public static final int dp_24 = 2131165356;
        public static final int dp_25 = 2131165357;
        public static final int dp_26 = 2131165358;
        public static final int dp_27 = 2131165359;
        public static final int dp_28 = 2131165360;
        public static final int dp_29 = 2131165361;
        public static final int dp_3 = 2131165362;
        public static final int dp_30 = 2131165363;
        public static final int dp_31 = 2131165364;
        public static final int dp_32 = 2131165365;
        public static final int dp_33 = 2131165366;
        public static final int dp_34 = 2131165367;
        public static final int dp_35 = 2131165368;
        public static final int dp_36 = 2131165369;
        public static final int dp_37 = 2131165370;
        public static final int dp_38 = 2131165371;
        public static final int dp_39 = 2131165372;
        public static final int dp_4 = 2131165373;
        public static final int dp_40 = 2131165374;
        public static final int dp_41 = 2131165375;
        public static final int dp_42 = 2131165376;
        public static final int dp_43 = 2131165377;
        public static final int dp_44 = 2131165378;
        public static final int dp_45 = 2131165379;
        public static final int dp_46 = 2131165380;
        public static final int dp_47 = 2131165381;
        public static final int dp_48 = 2131165382;
        public static final int dp_49 = 2131165383;
        public static final int dp_5 = 2131165384;
        public static final int dp_50 = 2131165385;
        public static final int dp_6 = 2131165386;
        public static final int dp_68 = 2131165387;
        public static final int dp_7 = 2131165388;
        public static final int dp_8 = 2131165389;
        public static final int dp_9 = 2131165390;
        public static final int margin_68 = 2131166042;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_ad_banner = 2131230810;
        public static final int bg_ad_banner_action = 2131230811;
        public static final int bg_ad_banner_portrait = 2131230812;
        public static final int bg_ad_counter = 2131230813;
        public static final int control_focus = 2131230886;
        public static final int fullscreen_off = 2131230990;
        public static final int fullscreen_on = 2131230991;
        public static final int ic_close = 2131231012;
        public static final int ic_left_arrow = 2131231032;
        public static final int ic_minimize = 2131231042;
        public static final int ic_pause = 2131231052;
        public static final int ic_play = 2131231054;
        public static final int ic_white_dot = 2131231100;
        public static final int rounder_corner = 2131231286;
        public static final int shape_oval_player_focused_icon = 2131231293;
        public static final int skip = 2131231298;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adDetailsLayout = 2131427417;
        public static final int adLayout = 2131427418;
        public static final int adMinimize = 2131427419;
        public static final int adPlayback = 2131427420;
        public static final int adProgressBar = 2131427421;
        public static final int adProgressLoader = 2131427422;
        public static final int adSizeToggle = 2131427423;
        public static final int adTimerDotIndicator = 2131427425;
        public static final int adTimerIndicatorText = 2131427426;
        public static final int btnCTa = 2131427503;
        public static final int icon = 2131427862;
        public static final int image_skip = 2131427890;
        public static final int image_thumbnail = 2131427891;
        public static final int layout_ad_frame = 2131428000;
        public static final int layout_ad_player = 2131428001;
        public static final int layout_banner1 = 2131428002;
        public static final int layout_skip = 2131428013;
        public static final int ll_companion = 2131428070;
        public static final int progressCount = 2131428310;
        public static final int rLayout = 2131428325;
        public static final int skip_ad_timer = 2131428418;
        public static final int text_ad = 2131428510;
        public static final int text_timer = 2131428535;
        public static final int title_container = 2131428559;
        public static final int tv_desc = 2131428592;
        public static final int tv_skip_ad = 2131428597;
        public static final int tv_title = 2131428599;

        private id() {
        }
    }

    public static final class layout {
        public static final int custome_instream_layout = 2131623973;
        public static final int ima_ad_layout = 2131624020;

        private layout() {
        }
    }

    public static final class string {
        public static final int drm_error = 2131951716;
        public static final int protected_content_not_supported_error = 2131952048;

        private string() {
        }
    }
}
