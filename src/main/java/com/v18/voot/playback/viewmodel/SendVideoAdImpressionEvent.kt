/*
 * Reports a video ad impression to analytics from the playback view model. The suspending
 * extension packs its ad fields into VideoAdImpression properties. It builds player-wide
 * properties from the asset, with every other input left null. It passes both to the ads analytics
 * use case, together with the view model's own coroutine scope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdImpressionEvent
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase
import com.v18.voot.core.model.JVAsset

/**
 * Takes the same ad fields, in the same order, as the loading event. All are nullable and are
 * passed on without checks.
 */
internal suspend fun JVPlaybackViewModel.sendVideoAdImpressionEvent(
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
    // Arguments to Properties are positional. Reordering the parameters here without also changing
    // the constructor would silently shift values between fields of the same type.
    jvAdsAnalyticsEventUseCase(
        params = JVAdsAnalyticsEventUseCase.AdsEventParams.VideoAdImpression(
            properties = JVVideoAdImpressionEvent.Properties(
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
        ), coroutineScope = viewModelScope
    )
}
