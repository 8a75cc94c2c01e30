// Stand-in for the ads SDK maker's ViewIdAnnotation (SDK core, not served): the tags that mark the
// views of an app's custom ad layouts.
package com.galsavik.jioads.adinterfaces

class ViewIdAnnotation {
    class ViewIds {
        fun playerViewTag(): String = "AdPlayerView"
        fun getCloseButtonTag(): String = "InterstitialAdCloseButton"
        fun getSkipButtonTag(): String = "InterstitialAdSkipButton"
    }

    companion object {
        @JvmField
        val viewIds = ViewIds()
    }
}
