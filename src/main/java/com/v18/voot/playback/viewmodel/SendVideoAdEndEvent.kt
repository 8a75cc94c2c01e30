/*
 * Reports the end of a video ad to analytics from the playback view model. The one suspending
 * extension copies its ad fields, in order, into a VideoAdEnd event. It pairs them with
 * player-wide properties built from the asset alone. It then hands both to the view model's ads
 * analytics use case, together with the view model's own coroutine scope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdEndEvent
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase
import com.v18.voot.core.model.JVAsset

/**
 * Every ad field is nullable and is forwarded unchanged, with no checks or defaults here.
 */
internal suspend fun JVPlaybackViewModel.sendVideoAdEndEvent(
    adEndReason: String?,
    timeSinceAdImpression: Int?,
    adQuartileReached: Int?,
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
    devicePrice: String?,
    adCohortC0: String?,
    adCohortC1: String?,
    adScreenName: String?,
    assetModel: JVAsset?
) {
    // Properties takes its values by position, so the argument order must follow its constructor.
    // Swapping two values of the same type, such as adCohortC0 and adCohortC1, would still compile
    // but would mislabel the data. Only assetModel reaches getPlayerCommonProperties; its other
    // eight arguments are null.
    jvAdsAnalyticsEventUseCase(
        params = JVAdsAnalyticsEventUseCase.AdsEventParams.VideoAdEnd(
            properties = JVVideoAdEndEvent.Properties(
                adEndReason,
                timeSinceAdImpression,
                adQuartileReached,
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
                devicePrice,
                adCohortC0,
                adCohortC1,
                adScreenName
            ),
            commonProperties = getPlayerCommonProperties(
                assetModel, null,null,null,
                null,null,null,null,
                null
            )
        ), coroutineScope = viewModelScope
    )
}
