/*
 * Handles the result of the playback-rights request for one media item. On success it stores the
 * response on the view model, then in an IO coroutine loads the resume position and access token
 * and picks one of three paths. Carousel previews publish the data at once or hold it until the
 * preview timer ends. Items with Jio monetization build an ad parameter map and call
 * JioAdsVMAPManager.getVMAPData with a GetJioPlaybackDataVMapListener; all other items go straight
 * to playbackSuccess. Failures become an Error UI state.
 */
package com.v18.voot.playback.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.media.jvplayer.ads.JioAdsVMAPManager
import com.media.jvplayer.ads.Properties
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.utils.JVSessionUtils
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every constructor value is nullable: a null mediaId skips the seek lookup and becomes an empty
 * id, a null fromCarousel counts as the regular flow, a null disablePreRoll keeps the pre-roll,
 * and a null mediaType is looked up as an empty type.
 */
@Suppress("MaxLineLength")
internal class JioPlaybackDataResultHandler(
    private val viewModel: JVPlaybackViewModel,
    private val mediaId: String?,
    private val fromCarousel: Boolean?,
    private val disablePreRoll: Boolean?,
    private val mediaType: String?
) :
    (Either<*, *>) -> Unit {
    override fun invoke(event: Either<*, *>) {
        if (event is Either.Success) {
            // A success must carry a JVPlaybackDomainModel; any other result type makes this cast
            // throw before anything is stored.
            val playbackDomainModel = event.result as JVPlaybackDomainModel
            // Stored on the calling thread, before the coroutine below is launched.
            viewModel.playbackRightsResponseModel = playbackDomainModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                Timber.tag("JVPlaybackViewModel")
                    .d("getJioPlaybackData onSuccess: $playbackDomainModel")
                // Without a media id there is no continue-watch position to look up, so this step
                // is skipped.
                mediaId?.let {
                    viewModel.getContinueWatchPlayBackSeekPosition(
                        mediaId
                    )
                }
                viewModel.accessToken =
                    JVSessionUtils.getAccessToken(viewModel.userPrefRepository)
                // Comparing against true sends a null fromCarousel down the regular, non-carousel
                // branch.
                if (true == fromCarousel) {
                    Timber.tag("JVPlaybackViewModel")
                        .d("getJioPlaybackData carousel flow")

                    val isPlayerPreviewTimerCompleted =
                        viewModel.isPlayerPreviewTimerCompleted
                    // Only an explicit true publishes now; a false or null timer value takes the
                    // else branch.
                    if (isPlayerPreviewTimerCompleted.value == true) {
                        viewModel._uiState.value =
                            PlaybackUIState.PlaybackDataSuccess(
                                playbackDomainModel,
                                mediaId
                            )
                    } else { // Hold response for playing later, and wait for timer
                        viewModel.videoPreviewResponseModel = playbackDomainModel
                        viewModel.videoPreviewMediaId = mediaId
                    }
                } else {
                    // Ads are set up only when monetization is enabled and the primary provider is
                    // exactly "jio", matched case-sensitively; a null provider never matches.
                    if (playbackDomainModel.data?.monetization?.enabled == true &&
                        playbackDomainModel.data?.monetization?.primaryProvider.equals("jio", ignoreCase = false)
                    ) {
                        Timber.tag("JVPlaybackViewModel")
                            .d("getJioPlaybackData monetization JIO")

                        val dynamicContentParams: HashMap<Properties, String> =
                            viewModel.getUserProperties()
                        val targetingParams: HashMap<Properties, String> =
                            viewModel.getAdTargetingParams(viewModel.getApplication<Application>())

                        // A disablePreRoll of true drops the pre-roll spot; false or null keeps
                        // the spot id from the response.
                        val preRoll = if (disablePreRoll == true) {
                            null
                        } else {
                            playbackDomainModel.data?.monetization?.jio?.prerollSpotid
                        }
                        // An item is live when its media type is in the configured live list; a
                        // missing configuration or list gives false, so mid- and post-roll spots
                        // are kept.
                        val isLive =
                            JVFeatureRequestHelper.MediaTypesConfiguration.invoke()
                                ?.live
                                ?.contains(mediaType ?: "") ?: false
                        val midRoll = if (isLive) {
                            null
                        } else {
                            playbackDomainModel.data?.monetization?.jio?.midrollSpotid
                        }
                        val postRoll = if (isLive) {
                            null
                        } else {
                            playbackDomainModel.data?.monetization?.jio?.postrollAdspotid
                        }

                        Timber.d("preRoll=$preRoll, midRoll=$midRoll, postRoll=$postRoll")

                        // Example: pre-roll disabled on a live item leaves all three spots null,
                        // so no VMAP request is made and playback starts directly.
                        if (preRoll.isNullOrEmpty() &&
                            midRoll.isNullOrEmpty() &&
                            postRoll.isNullOrEmpty()
                        ) {
                            viewModel.playbackSuccess(mediaId ?: "", playbackDomainModel)
                        } else {
                            // Remove the Enum KeyIds and generate Map<Properties.parameterName, Value>
                            val transformedDynamicParams = dynamicContentParams
                                .mapKeys { it.key.getParameterName() }

                            val transformedTargetingParams = targetingParams
                                .mapKeys { it.key.getParameterName() }

                            // On equal keys the later putAll wins, so targeting values overwrite
                            // user values, and macros below only fill keys that neither map
                            // supplied.
                            val params: HashMap<String, String> = hashMapOf()
                            params.putAll(transformedDynamicParams)
                            params.putAll(transformedTargetingParams)
                            playbackDomainModel.data?.monetization?.jio?.macros?.let {
                                it.forEach { keyName: String ->
                                    if (!params.containsKey(keyName)) {
                                        params[keyName] = viewModel.getMacroValue(keyName)
                                    }
                                }
                            }

                            // The listener receives the media id, empty when null, and the
                            // playback model; playbackSuccess is not called here on this path.
                            JioAdsVMAPManager.getVMAPData(
                                viewModel.getApplication<Application>(),
                                preRoll, midRoll, postRoll,
                                params,
                                playbackDomainModel.data?.monetization?.cueTimes,
                                GetJioPlaybackDataVMapListener(
                                    viewModel, mediaId ?: "",
                                    playbackDomainModel
                                )
                            )
                        }
                    } else {
                        // When monetization is disabled or the provider is not Jio, ad setup is
                        // skipped entirely.
                        viewModel.playbackSuccess(mediaId ?: "", playbackDomainModel)
                    }
                }
            }
        }
        if (event is Either.Failure) {
            val errorDomainModel = event.data as JVErrorDomainModel
            Timber.tag("JVPlaybackViewModel")
                .d("getJioPlaybackData onFailure")
            // The error code is passed through unchanged and a null message becomes an empty
            // string.
            viewModel._uiState.value =
                PlaybackUIState.Error(
                    errorDomainModel.code,
                    errorDomainModel.message ?: ""
                )
        }
    }
}
