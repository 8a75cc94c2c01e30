/*
 * Mutable holder of per-ad data whose fields all have defaults, so callers fill in only what they
 * know; timeSinceAdImpression is computed on each read from adStartTimeInMs.
 */
package com.media.jvplayer.ads

/**
 * Data class to hold all the ad related data
 */

data class JVAdDetails(
    var adPodCuePoint: Int? = null,
    var adPositionWithinPod: Int? = null,
    var adPodCount: Int? = null,
    var adCampaignTitle: String? = null,
    var adSkipAvailable: Boolean = false,
    var adDuration: Int? = null,
    var adUnitSize: String? = null,
    var adCreativeID: String? = null,
    var adServingType: String? = null,
    var adEndReason: String? = null,
    var adQuartileReached: Int? = 0,
    var adErrorCode: String? = null,
    var addUserErrorMessage: String? = null
) {

    /**
     * Wall-clock epoch milliseconds when the ad started; a value of zero or less makes
     * timeSinceAdImpression report 0.
     */
    internal var adStartTimeInMs: Long = 0L

    var timeSinceAdImpression: Int? = 0
        get() {
            return if (adStartTimeInMs > 0) {
                val currentTimeInMs = System.currentTimeMillis()
                val timeDiffInMs = currentTimeInMs - adStartTimeInMs
                // Whole seconds, truncated: a start 2,500 ms ago yields 2.
                return (timeDiffInMs / 1000).toInt()
            } else 0
        }

    /**
     * Reading timeSinceAdImpression here recomputes it, so two calls can print different values.
     */
    override fun toString(): String {
        return "JVAdDetails[adPodCuePoint = $adPodCuePoint,adPositionWithinPod = $adPositionWithinPod" +
            ",adPodCount = $adPodCount,adCampaignTitle = $adCampaignTitle" +
            ",adSkipAvailable = $adSkipAvailable,adDuration = $adDuration" +
            ",adUnitSize = $adUnitSize,adCreativeID = $adCreativeID" +
            ",adServingType = $adServingType,timeSinceAdImpression = $timeSinceAdImpression" +
            ",adEndReason = $adEndReason,adQuartileReached = $adQuartileReached" +
            ",adErrorCode = $adErrorCode,addUserErrorMessage = $addUserErrorMessage]"
    }
}
