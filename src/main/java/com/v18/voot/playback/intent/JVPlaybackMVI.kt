/*
 * Defines the playback screen's message contract as three sealed hierarchies nested in one holder
 * class: inputs implementing ViewEvent, screen states implementing ViewState, and one-off effects
 * implementing ViewSideEffect. Because each hierarchy is sealed, a Kotlin `when` over it can be
 * exhaustive without an else branch. Payloads are mostly nullable model types from the player,
 * core and common data modules.
 */
package com.v18.voot.playback.intent

import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SubtitleTrack
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.model.JVOption

/**
 * Works only as a namespace: it has no members of its own, so the nested types are referenced as
 * JVPlaybackMVI.PlaybackUIEvent and so on.
 */
class JVPlaybackMVI {

    /**
     * Objects here carry no payload and exist as a single instance, while data classes compare by
     * their constructor fields.
     */
    sealed class PlaybackUIEvent : ViewEvent {
        /**
         * currentSeekPosition falls back to 0 when the sender omits it; the rewind event below
         * uses the same default.
         */
        data class OnForwardButtonClicked(
            val currentSeekPosition: Int = 0
        ) : PlaybackUIEvent()

        data class OnRewindButtonClicked(
            val currentSeekPosition: Int = 0
        ) : PlaybackUIEvent()

        /**
         * None of these parameters has a default, so every construction must pass all five, even
         * when the value is null. The Boolean? flags can be true, false or null.
         */
        data class LoadJioPlaybackData(
            val mediaId: String?,
            val mediaType: String?,
            val isFromCarousel: Boolean?,
            val assetData: JVAsset?,
            val disablePreRoll: Boolean?
        ) : PlaybackUIEvent()

        /**
         * mediaId defaults to null, so LoadPlaybackContent() with no arguments is valid.
         */
        data class LoadPlaybackContent(val mediaId: String? = null) : PlaybackUIEvent()
        object OnEpisodesButtonClicked : PlaybackUIEvent()
        data class OnSettingButtonClicked(val jvTracks: JVTracks?) : PlaybackUIEvent()
        data class OnSubtitleNAudioButtonClicked(val jvTracks: JVTracks?) : PlaybackUIEvent()
        data class LoadUpNextContent(
            val baseUrl: String?,
            val assetId: String?,
            val path: String?,
        ) : PlaybackUIEvent()

        data class GetEpisodeItems(
            val trayData: TrayModel?,
            val playingAsset: JVAsset?,
        ) : PlaybackUIEvent()

        data class GetKeyMomentItems(
            val trayData: TrayModel?,
        ) : PlaybackUIEvent()

        data class GetMultiCamTray(
            val viewPath: String?
        ) : PlaybackUIEvent()

    }


    /**
     * Equal payloads give equal data-class values, so, for example, two SeekToNewPosition(30)
     * states are equal.
     */
    sealed class PlaybackUIState : ViewState {
        object Loading : PlaybackUIState()
        data class PreviewImageDataSuccess(val list: List<Any>? = null) : PlaybackUIState()

        data class AssetDataSuccess(val asset: JVAssetList? = null) : PlaybackUIState()
        data class PlaybackDataSuccess(
            val asset: JVPlaybackDomainModel? = null,
            val mediaId: String? = null
        ) : PlaybackUIState()

        /**
         * errorCode and errorMessage have no defaults, so both must be passed, even if null.
         */
        data class Error(val errorCode: Int?, val errorMessage: String?) : PlaybackUIState()
        object AssetListIsEmpty : PlaybackUIState()
        data class SeekToNewPosition(val seekPosition: Int?) : PlaybackUIState()
        data class UpdatePlayerMaxDuration(val maxDuration: Int) : PlaybackUIState()
        data class VideoQualityChange(val selectedOption: JVOption?) : PlaybackUIState()
        /**
         * isAudioTrackAvailable defaults to false while isSubtitleTrackAvailable must be given, so
         * a state built without the audio flag reports no audio track.
         */
        data class SubtitleNAudioAvailable(
            val isSubtitleTrackAvailable: Boolean,
            val isAudioTrackAvailable: Boolean = false,
            val jvTracks: JVTracks?
        ) : PlaybackUIState()

        /**
         * isSameOption is a nullable Boolean, so it can hold true, false or null; the
         * audio-language, fan-commentary and audio-type states follow the same shape.
         */
        data class SubtitleTrackChange(
            val subtitleTrack: SubtitleTrack?,
            val isSameOption: Boolean?
        ) : PlaybackUIState()

        data class MoreEpisodesResponse(val asset: JVAssetList? = null) : PlaybackUIState()
        object MoreEpisodesErrorResponse : PlaybackUIState()
        data class PlayBackRelatedViewSuccess(val viewResponse: JVTrayModelList) :
            PlaybackUIState()

        data class MultiCamViewSuccess(val viewResponse: JVTrayModelList) :
            PlaybackUIState()

        object PlayBackRelatedViewError : PlaybackUIState()
        object OnSelLanguageNotAvailable : PlaybackUIState()
        data class UpNextDataSuccess(val asset: JVAssetList?) : PlaybackUIState()
        data class AudioLanguageChange(
            val audioLanguage: JVAssetByLanguage?,
            val isSameOption: Boolean?
        ) : PlaybackUIState()

        data class FanCommentaryChange(
            val fanCommentary: JVAssetByFeeds?,
            val isSameOption: Boolean?
        ) : PlaybackUIState()

        data class AudioTypeChange(
            val jvOption: JVOption?,
            val isSameOption: Boolean?
        ) : PlaybackUIState()

        data class KeyMomentViewSuccess(val viewResponse: JVTrayModelList?) : PlaybackUIState()

        data class KeyMomentsDataSuccess(val asset: JVAssetList?) : PlaybackUIState()
    }

    /** One-off playback effects, carried on the app's effect source. */
    sealed class PlaybackSideEffect : ViewSideEffect {
        /**
         * Holds only a message string, unlike PlaybackUIState.Error, which also carries a numeric
         * code, so references must qualify which Error is meant.
         */
        data class Error(val error: String?) : PlaybackSideEffect()
        /**
         * Carries no data, so only its type distinguishes it.
         */
        object PlaybackData : PlaybackSideEffect()
    }
}
