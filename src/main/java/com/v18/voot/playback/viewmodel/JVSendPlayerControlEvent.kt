/*
 * Builds a used-player-controls analytics event for a control tap and sends it through
 * playerEventUseCase in a coroutine on viewModelScope. Tray details come from the asset's
 * customParam map rather than from its own fields. The event also carries the view model's
 * prevScreen and isCarouselItem state along with the caller's playback settings.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Returns the launched Job; a null asset is allowed and yields defaults for the tray, duration and
 * season fields.
 */
internal fun JVPlaybackViewModel.sendPlayerControlEvent(
    asset: JVAsset?,
    playerControlClicked: String?,
    lastVideoPlaybackDate: String?,
    playMode: String,
    streamLanguage: String,
    playHeadPosition: String,
    continueWatchingPlayback:Boolean?,
    recommendedTray:Boolean?,
    videoQuality: String,
    multiAudio:Boolean?,
    multiCastAvailable:Boolean?,
    multiCast:Boolean?,
    isJioSTB:Boolean?
) = viewModelScope.launch {
    Timber.tag("JVPlaybackViewModel").d("sendPlayerControl:")
    // trayName, trayNumber, positionInTray, showPositionInTray and trayID each fall back to 0 or
    // "" when the key is absent, its value is null, or the value has a different type. For
    // example, a trayNumber stored as a Long fails the as? Int cast and is sent as 0. Duration is
    // sent as text, so a null duration becomes "0". A null seasonId becomes "". The tier is
    // "premium" only when isPremium is true, and orientation is always "landscape".
    playerEventUseCase(
        JVPlayerEventsUseCase.EventParams.UsedPlayerControlsEvent(
            playerControlClicked,
            asset?.id,
            if (asset?.isPremium == true) "premium" else "standard",
            false,
            if(asset?.customParam?.containsKey("trayName") == true) asset?.customParam?.get("trayName") as? String ?: "" else "",
            if (asset?.customParam?.containsKey("trayNumber") == true) asset?.customParam?.get("trayNumber") as? Int ?: 0 else 0,

            lastVideoPlaybackDate,
            if (asset?.customParam?.containsKey("positionInTray") == true) asset?.customParam?.get("positionInTray") as? Int ?: 0 else 0,
            if (asset?.customParam?.containsKey("showPositionInTray") == true) asset?.customParam?.get("showPositionInTray") as? Int ?: 0 else 0,
            JVAppUtils.isLiveAsset(asset?.mediaType),
            playMode,
            streamLanguage,
            playHeadPosition,
            continueWatchingPlayback,
            recommendedTray,
            prevScreen,
            isCarouselItem,
            "landscape",
            videoQuality,
            asset?.seasonId.orEmpty(),
            asset?.showName,
            asset?.season,
            asset?.defaultGenre,
            asset?.episode,
            asset?.mediaType,
            (asset?.duration ?: 0L).toString(),
            asset?.mediaSubType,
            JVDateUtils.convertDateFormat(asset?.telecastDate),
            asset?.fullTitle,
            multiAudio,
            if (asset?.customParam?.containsKey("trayID") == true) asset?.customParam?.get("trayID") as? String ?: "" else "",
            asset?.jioMediaId,
            multiCastAvailable,
            multiCast,
            isJioSTB
        ),
        viewModelScope
    )
}
