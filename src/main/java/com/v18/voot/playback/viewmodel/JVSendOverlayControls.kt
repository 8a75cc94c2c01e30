/*
 * Builds an overlay-controls-load analytics event from the asset and the playback settings, then
 * sends it through playbackEventUseCase in a coroutine on viewModelScope. Asset fields are read
 * null-safely, with fixed fallbacks where the event needs a value. The view model's own prevScreen
 * and isCarouselItem state is added to the caller's arguments.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Returns the launched Job; asset may be null, and then most asset-derived fields become null, "",
 * 0 or "standard".
 */
internal fun JVPlaybackViewModel.sendOverlayControls(
    overlayControlType: String,
    asset: JVAsset?,
    autoPlay: String?,
    playMode: String,
    streamLanguage:String,
    playheadPosition:String,
    closedCaptions:Boolean,
    multiAudio:Boolean?,
    continueWatchingPlayback: Boolean,
    recommendedTray: Boolean,
    videoQuality:String,
    multiCastAvailable: Boolean?,
    multiCast:Boolean?,
    isJioSTB:Boolean?
) = viewModelScope.launch {
    Timber.tag("JVPlaybackViewModel").d("sendoverlaycntrl:")
    // Arguments are matched by position, so their order must follow OverlayControlsLoad's
    // parameters. The named streamLanguage and playheadPosition stay in their own slots, because
    // Kotlin requires that when positional arguments follow them. Tier is "premium" only when
    // isPremium is true and "standard" when it is false or null. Tray name and number fall back to
    // "" and 0, and orientation is always "landscape".
    playbackEventUseCase(
        JVPlayBackEventsUseCase.EventParams.OverlayControlsLoad(
            overlayControlType,
            asset?.id,
            if (asset?.isPremium == true) "premium" else "standard",
            autoPlay,
            false,
            asset?.trayname?:"",
            asset?.traynumber?:0,
          JVAppUtils.isLiveAsset(asset?.mediaType),
            playMode,
            streamLanguage=streamLanguage,
            playheadPosition = playheadPosition,
            closedCaptions,
            multiAudio,
            continueWatchingPlayback,
            recommendedTray,
            prevScreen,
            isCarouselItem,
            "landscape",
            videoQuality,
            asset?.showId,
            asset?.showName,
            asset?.season,
            asset?.defaultGenre,
            asset?.episode,
            asset?.mediaType,
            asset?.duration?.toInt() ?: 0,
            asset?.mediaSubType,
            JVDateUtils.convertDateFormat(asset?.telecastDate),
            asset?.fullTitle,
            multiCastAvailable,
            multiCast,
            isJioSTB
        ),
        viewModelScope
    )
}
