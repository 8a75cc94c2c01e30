/*
 * Maps each ad placement to the SDK ad type it uses, the layout it inflates and whether it shows
 * an ad label. The companion lookup turns an SDK type back into a placement.
 */
package com.media.jvbannerad.ads

import com.galsavik.jioads.adinterfaces.JioAdView
import com.media.jvbannerad.R

/**
 * Dynamic display entries pass -1 as customLayout because they have no layout resource;
 * isAdLabelDisplay defaults to false.
 */
enum class AdType(val jioAdType: JioAdView.AD_TYPE, val customLayout : Int, val isAdLabelDisplay: Boolean = false) {
    AD_MAST_HEAD(JioAdView.AD_TYPE.CUSTOM_NATIVE, R.layout.jio_custom_native_layout),
    AD_BANNER(JioAdView.AD_TYPE.DYNAMIC_DISPLAY, -1, true),
    AD_MAST_HEAD_CUSTOM_NATIVE(JioAdView.AD_TYPE.CUSTOM_NATIVE, R.layout.jio_custom_native_layout),
    AD_MAST_HEAD_BANNER(JioAdView.AD_TYPE.DYNAMIC_DISPLAY, -1, true),
    AD_BETWEEN_TRAY_CUSTOM_NATIVE(JioAdView.AD_TYPE.CUSTOM_NATIVE, R.layout.jio_custom_native_layout),
    AD_BETWEEN_TRAY_BANNER(JioAdView.AD_TYPE.DYNAMIC_DISPLAY, -1, true),
    AD_MAST_HEAD_CUSTOM_NATIVE_TV(JioAdView.AD_TYPE.CUSTOM_NATIVE, R.layout.jio_custom_native_layout_tv),
    ;
    companion object {
        // Returns the first entry mapped to the given Jio ad type
        fun of(value: JioAdView.AD_TYPE): AdType {
            // Several entries share an SDK type, so the earliest declared one wins:
            // DYNAMIC_DISPLAY gives AD_BANNER and CUSTOM_NATIVE gives AD_MAST_HEAD. A type no
            // entry uses throws NoSuchElementException.
            return AdType.values().first { it.jioAdType == value }
        }
    }
}
