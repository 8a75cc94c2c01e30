package com.media.jvbannerad;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int action_background = 2131099675;
        public static final int action_text = 2131099676;
        public static final int ad_below_bg = 2131099677;
        public static final int ad_sub_title = 2131099678;
        public static final int ad_title = 2131099679;

        private color() {
        }
    }

    public static final class id {
        public static final int adLayout = 2131427418;
        public static final int adProgressBar = 2131427421;
        public static final int ad_des = 2131427428;
        public static final int ad_desc_layout = 2131427429;
        public static final int banner_imageView = 2131427468;
        public static final int banner_parent_layout = 2131427469;
        public static final int btnCTa = 2131427503;
        public static final int dynamic_banner_constraint_layout = 2131427661;
        public static final int fb_media_view = 2131427747;
        public static final int icon = 2131427862;
        public static final int iv_sound_unmute_button = 2131427939;
        public static final int jio_ad_label = 2131427942;
        public static final int jio_ad_render = 2131427943;
        public static final int jio_ad_render_layout = 2131427944;
        public static final int layout_banner1 = 2131428002;
        public static final int layout_bottom_view = 2131428003;
        public static final int layout_top_view = 2131428014;
        public static final int native_icon_layout = 2131428201;
        public static final int qr_code_cardView = 2131428322;
        public static final int qr_code_cardView_tv = 2131428323;
        public static final int qr_code_image_view = 2131428324;
        public static final int text_ad = 2131428510;
        public static final int title_container = 2131428559;
        public static final int tv_desc = 2131428592;
        public static final int tv_title = 2131428599;

        private id() {
        }
    }

    public static final class layout {
        public static final int dynamic_banner_layout = 2131623991;
        public static final int jio_custom_native_layout = 2131624052;
        public static final int jio_custom_native_layout_tv = 2131624053;
        public static final int native_video_custom_layout = 2131624206;
        public static final int native_video_custom_layout_tv = 2131624207;

        private layout() {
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
        public static final int dp_7 = 2131165388;
        public static final int dp_8 = 2131165389;
        public static final int dp_9 = 2131165390;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_rounder_corner = 2131230806;
        public static final int bg_ad_banner_action = 2131230811;
        public static final int bg_ad_banner_portrait = 2131230812;
        public static final int bg_ad_label_background = 2131230814;
        public static final int bg_linear_gradient = 2131230822;
        public static final int cta_rounder_corner = 2131230898;
        public static final int display_ad_icon_corner = 2131230905;
        public static final int display_ad_icon_corner_tv = 2131230906;
        public static final int ic_pause = 2131231052;
        public static final int ic_play = 2131231054;
        public static final int rounder_corner = 2131231286;
        public static final int trans_play_again = 2131231307;

        private drawable() {
        }
    }
}
