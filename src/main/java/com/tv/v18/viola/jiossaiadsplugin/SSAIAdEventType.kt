package com.tv.v18.viola.jiossaiadsplugin

/**
 *
 * This enum represents the simple states
 * for ad breaks .
 */
enum class SSAIAdEventType {
    /**
     * Ad break states reported to the ad event listener; the names are used as they stand.
     */
    INIT_PLAYER,
    RELEASE_PLAYER,
    ADMEDIA_START,
    AD_CHANGE,
    AD_ERROR,
    ADMEDIA_END,
    AD_DETECTION,
    COMPANION_CLICK,
}
