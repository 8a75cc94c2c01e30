/*
 * Checks, through one shared instance, whether the device's build brand equals "Jio", ignoring
 * letter case.
 */
package com.gardarix.partner.utils;

import android.os.Build;

import kotlin.text.StringsKt;

public final class JVPartnerUtils {

    public static final JVPartnerUtils INSTANCE = new JVPartnerUtils();

    private JVPartnerUtils() {
    }

    public final boolean isJioTV() {
        // Because ignore-case is true, a brand of "JIO" or "jio" also returns true.
        return StringsKt.equals("Jio", Build.BRAND, true);
    }

}
