/*
 * Reports that a video ad is loading, by the same path as the impression event. The ad fields
 * become VideoAdLoadEvent properties. The asset supplies the player-wide properties, with all
 * other inputs null. The ads analytics use case receives both, plus the view model's coroutine
 * scope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdLoadEvent
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase
import com.v18.voot.core.model.JVAsset

/**
 * The fields arrive nullable and are forwarded unchanged; unlike the error code in the error
 * event, none of them gets a default.
 */
internal suspend fun JVPlaybackViewModel.sendVideoAdLoadingEvent(
    adPodType: String?,
    adPodCuePoint: Int?,
    adPositionWithinPod: Int?,
    adPodCount: Int?,
    adCampaignTitle: String?,
    adLineItemID: String?,
    adServerName: String?,
    adSkipAvailable: String?,
    adDuration: Int?,
    adUnitSize: String?,
    adCreativeID: String?,
    adServingType: String?,
    adLocation: String?,
    adInterest: String?,
    adDeviceType: String?,
    adCohortC0: String?,
    adCohortC1: String?,
    adScreenName: String?,
    assetModel: JVAsset?
) {
    // Values go to Properties by position, so the two lists must stay in the same order. Passing
    // viewModelScope ties any work the use case starts in that scope to the view model's lifetime.
    jvAdsAnalyticsEventUseCase(
        params = JVAdsAnalyticsEventUseCase.AdsEventParams.VideoAdLoadEvent(
            properties = JVVideoAdLoadEvent.Properties(
                adPodType,
                adPodCuePoint,
                adPositionWithinPod,
                adPodCount,
                adCampaignTitle,
                adLineItemID,
                adServerName,
                adSkipAvailable,
                adDuration,
                adUnitSize,
                adCreativeID,
                adServingType,
                adLocation,
                adInterest,
                adDeviceType,
                adCohortC0,
                adCohortC1,
                adScreenName
            ),
            commonProperties = getPlayerCommonProperties(
                assetModel, null,null,null,
                null,null,null,null,
                null
            )
        ), 
        coroutineScope = viewModelScope
    )
}
