/*
 * Holds integer resource identifiers for three layouts as compile-time constants.
 */
package com.galsavik.jioadslive;

public final class R$layout {

    public static final int csai_custom_instream_layout = 2131623971;

    public static final int jio_custom_ssai_banner = 2131624054;

    public static final int jio_custom_ssai_layout_landscape = 2131624055;

    private R$layout() {
    }
}
