/*
 * Holds integer view identifiers, one constant per name, for code that finds views by ID.
 */
package com.galsavik.jioadslive;

public final class R$id {

    /**
     * These six fields are blank finals assigned in the static block. Unlike the initialized ones,
     * they are not compile-time constants: callers read them at runtime and cannot use them as
     * switch case labels.
     */
    public static final int adPlayback;

    public static final int adSizeToggle;

    public static final int btnCTa;

    public static final int image_thumbnail;

    public static final int text_ad;

    public static final int title_container;

    public static final int icon = 2131427862;

    public static final int adProgressBar = 2131427421;

    public static final int adLayout = 2131427418;

    public static final int progressCount = 2131428310;

    public static final int rLayout = 2131428325;

    public static final int adMinimize = 2131427419;

    public static final int adTimerDotIndicator = 2131427425;

    public static final int adTimerIndicatorText = 2131427426;

    public static final int tv_title = 2131428599;

    public static final int tv_desc = 2131428592;

    public static final int tv_gap = 2131428593;

    public static final int adDetailsLayout = 2131427417;

    public static final int clyt = 2131427561;

    public static final int text_timer = 2131428535;

    public static final int layout_skip = 2131428013;

    public static final int layout_ad_player = 2131428001;

    public static final int layout_banner1 = 2131428002;

    /**
     * Private, so the constant holder cannot be instantiated from outside the class.
     */
    private R$id() {
    }

    static {
        adPlayback = 2131427420;
        adSizeToggle = 2131427423;
        btnCTa = 2131427503;
        image_thumbnail = 2131427891;
        text_ad = 2131428510;
        title_container = 2131428559;
    }
}
