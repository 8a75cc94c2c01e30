// Stand-in for the live-ads plugin (not served): live ad settings; an unset value counts as on for
// the switches and as the plugin's default for the rest.
package com.tv.v18.viola.jioadsplugin.model

data class JioAdsConfig(
    var enabled: Boolean?,
    var playPrerollForLiveContent: Boolean?,
    var playMidrollForLiveContent: Boolean?,
    var prerollAdspotId: String?,
    var midrollAdspotId: String?,
    var companionAdspotId: String?,
    var cacheTimeMs: Long?,
    var presentationThresholdMs: Long?,
    var maxAdDurationSec: Int?,
    var showCompanionAd: Boolean?,
    var showAdControls: Boolean?,
    var adRequestTimeoutMs: Long?,
)
