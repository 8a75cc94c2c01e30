/*
 * Reports a video ad error to analytics by the same route as the other ad events. The ad fields
 * become VideoAdError properties, and the asset alone feeds the player-wide properties. Both go to
 * the ads analytics use case with the view model's scope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdErrorEvent
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase
import com.v18.voot.core.model.JVAsset

internal suspend fun JVPlaybackViewModel.sendVideoAdErrorEvent(
    adErrorCode: Int?,
    timeSinceThumbnailsClicked: Int?,
    addUserErrorMessage: String?,
    adPodType: String?,
    adPodCuePoint: Int?,
    adPositionWithinPod: Int?,
    adPodCount: Int?,
    adServerName: String?,
    adServingType: String?,
    adLocation: String?,
    adInterest: String?,
    adDeviceType: String?,
    adCohortC0: String?,
    adCohortC1: String?,
    assetModel: JVAsset?
) {
       // A missing error code is sent as 0, so a null adErrorCode and an explicit 0 look the same
       // downstream. The other fields keep their nulls. They are passed by position, so their
       // order must match the Properties constructor.
       jvAdsAnalyticsEventUseCase(
           params = JVAdsAnalyticsEventUseCase.AdsEventParams.VideoAdError(
               properties = JVVideoAdErrorEvent.Properties(
                   adErrorCode ?: 0,
                   timeSinceThumbnailsClicked,
                   addUserErrorMessage,
                   adPodType,
                   adPodCuePoint,
                   adPositionWithinPod,
                   adPodCount,
                   adServerName,
                   adServingType,
                   adLocation,
                   adInterest,
                   adDeviceType,
                   adCohortC0,
                   adCohortC1
               ), 
               commonProperties = getPlayerCommonProperties(
                   assetModel, null,null,null,
                   null,null,null,null,
                   null
               )
           ), coroutineScope = viewModelScope
       )
}
