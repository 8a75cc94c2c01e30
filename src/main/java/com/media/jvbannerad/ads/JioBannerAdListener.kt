/*
 * Receives banner ad events, each with the ad's details; failures also carry an error code and
 * description.
 */
package com.media.jvbannerad.ads

interface JioBannerAdListener {
    fun onAdLoaded(adDetails: JioAdDetails)
    fun onAdRender(adDetails: JioAdDetails)
    fun onAdFailed(adDetails: JioAdDetails,errorCode: String, errorDescription: String)
    fun onAdClicked(adDetails: JioAdDetails)
}
