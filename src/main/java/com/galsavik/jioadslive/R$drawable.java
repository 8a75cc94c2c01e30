/*
 * Holds integer drawable resource identifiers as public static final constants, one per name, for
 * code that looks drawables up by ID.
 */
package com.galsavik.jioadslive;

public final class R$drawable {
    public static final int bg_ad_banner = 2131230810;

    public static final int bg_ad_banner_action = 2131230811;

    public static final int bg_ad_banner_portrait = 2131230812;

    public static final int bg_ad_counter = 2131230813;

    public static final int fullscreen_off = 2131230990;

    public static final int fullscreen_on = 2131230991;

    public static final int ic_close = 2131231012;

    public static final int ic_left_arrow = 2131231032;

    public static final int ic_minimize = 2131231042;

    public static final int ic_pause = 2131231052;

    public static final int ic_play = 2131231054;

    public static final int ic_white_dot = 2131231100;

    public static final int rounder_corner = 2131231286;

    public static final int skip = 2131231298;

    /**
     * Private, so the constant holder cannot be instantiated from outside the class.
     */
    private R$drawable() {
    }
}
