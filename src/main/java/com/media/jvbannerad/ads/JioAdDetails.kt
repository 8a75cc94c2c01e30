/*
 * Describes an ad for listener callbacks; line item and creative ID default to empty strings.
 */
package com.media.jvbannerad.ads

data class JioAdDetails(
    val adSpotId: String,
    val adSize: String,
    val adCtaText: String,
    val adCampaignTitle: String,
    val adLineItem : String = "",
    val adCreativeId : String = ""
)
