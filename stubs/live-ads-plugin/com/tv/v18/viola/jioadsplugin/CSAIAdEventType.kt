// Stand-in for the live-ads plugin (not served): the client-side ad events it reports.
package com.tv.v18.viola.jioadsplugin

enum class CSAIAdEventType {
    AD_START,
    AD_STOP,
    AD_ERROR,
    COMPANION_AD_SHOW,
    COMPANION_AD_HIDE,
    SCTE35_START,
    SCTE35_END,
    PORTRAIT,
    LANDSCAPE,
    MINIMIZED,
}
