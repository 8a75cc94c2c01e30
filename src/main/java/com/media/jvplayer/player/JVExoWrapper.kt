/*
 * Adapts ExoPlayer to the wrapper's player API and runs the ad and analytics flow around content
 * playback. `initialize` builds the player from the ABR, renderer, bandwidth and buffer settings
 * and registers this object as its listener. `prepare` and `addMediaItem` turn each `JVMediaItem`
 * into a media source through `createMediaSource`, which adds DRM, clipping and IMA ad wrapping.
 * Player callbacks then drive progress updates, track discovery, error handling and item
 * transitions. Each transition may first play a post-roll through `AdsProvider`.
 * `playNextMediaItem` then resets the ad state and either plays or loads a pre-roll. `initialize`
 * must run before `prepare`, a player view must be set before `play`, and `release` ends the whole
 * lifecycle.
 */
package com.media.jvplayer.player

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.Toast

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.media.jvplayer.JVPlayerSDK
import com.media.jvplayer.R
import com.media.jvplayer.ads.AdsProvider
import com.media.jvplayer.ads.ImaAdController
import com.media.jvplayer.ads.JVAdDetails
import com.media.jvplayer.ads.JVAdsListener
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.analytics.AnalyticsProvider
import com.media.jvplayer.analytics.BaseAnalyticsPlugin
import com.media.jvplayer.analytics.VideoanalyticsMetaData
import com.media.jvplayer.error.toPlayerError
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.AdConfigs.AdProvider
import com.media.jvplayer.model.AdCuePoints.AdType
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.LoadControlBuffers
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import com.media.jvplayer.player.JVMediaItem.ContentType
import com.media.jvplayer.player.JVPlayer.PlaylistAction
import com.media.jvplayer.utils.JVExoUtils
import com.media.jvplayer.utils.Logger
import com.media.jvplayer.utils.Utils

import java.util.UUID

/**
 * Serves as both the ExoPlayer listener, registered at the end of `initialize`, and the
 * tracks-info listener given to every new `TrackSelectionHelper`. Player events and finished track
 * lists therefore both arrive at this object. `loadControlBuffers` only takes effect in
 * `initialize`, and only when its values differ from the defaults.
 */
internal class JVExoWrapper(
    context: Context,
    loadControlBuffers: LoadControlBuffers? = null
) : BaseWrapper(context, loadControlBuffers), Player.Listener,
    TrackSelectionHelper.TracksInfoListener {

    private val TAG = "JVExoWrapper"
    /**
     * Null until `initialize` and again after `release`. Public methods reach it through `?.`, so
     * outside that span they do nothing and getters return null or their fallback value.
     */
    private var player: ExoPlayer? = null
    /**
     * Set by `prepare` from the prepared item: LIVE stays LIVE and anything else becomes VOD.
     * `progressRunnable` reads it to choose between feeding ad progress and reporting program
     * time. Items added later with `addMediaItem` do not change it.
     */
    private var streamType: JVMediaItem.StreamType? = null
    /**
     * Rebuilt by `prepare` and by every `playNextMediaItem`, so track information is collected
     * afresh for each item. Subtitle, audio, video and ABR calls do nothing until it exists.
     */
    private var trackSelectionHelper: TrackSelectionHelper? = null
    /**
     * Created by `initDrmSessionManager` the first time an item carries a licence URL.
     * `provideDrmSessionManager` hands it to DASH sources. It is not cleared between items, so
     * once it is set, later DASH items also take the branch that attaches it.
     */
    private var drmSessionManager: DefaultDrmSessionManager? = null
    /**
     * Built in `initialize` with any initial bitrate estimate and given to the player.
     * `createMediaSource` also passes it to the content data source factory, so segment downloads
     * feed the same estimate.
     */
    private var bandwidthMeter: DefaultBandwidthMeter? = null
    /**
     * Holds 0 after `prepare` and is updated only in `playNextMediaItem`.
     * `getCurrentMediaItemIndex` returns this value rather than the player's index. While a
     * post-roll plays between two items it still reports the old index, for example 0 while the
     * player has already moved to item 1.
     */
    private var currentMediaItemPosition = C.INDEX_UNSET
    /**
     * Ad provider of the item whose setup ran last. `prepare` and `playNextMediaItem` clear it
     * before reading it again from `adConfigs`.
     */
    private var currentAdProvider: AdProvider? = null
    /**
     * Set true only when `onMediaItemTransition` starts a post-roll before moving on. When that ad
     * completes or fails, the listener calls `playNextMediaItem`. A post-roll started from
     * STATE_ENDED leaves this false, so only the keep-screen-on flag is cleared.
     */
    private var isPlayingPostRollAd = false

    private val defaultAdDuration = 30L
    /**
     * Lets only the first STATE_READY after `prepare` start the progress loop. Later READY states
     * after rebuffering do not post it again, and `prepare` sets the flag back to true.
     */
    private var isFirstPlay = true

    /**
     * Given to every `AdsProvider` this class creates. It forwards each event to the app's
     * `jvAdsListener` and also steers content: a cue point pauses it, and a finished or failed ad
     * resumes it or moves to the next item.
     */
    private val jvAdsListenerInternal = object : JVAdsListener {
        override fun onAdCompleted(adType: AdType, jvAdDetails: JVAdDetails?) {
            Logger.d(TAG, "onAdCompleted() $adType")
            jvAdsListener?.onAdCompleted(adType, jvAdDetails)
            // Pre-roll and mid-roll ads return to content through `resume`. A post-roll either
            // continues to the next playlist item or, when it followed the end of playback, only
            // lets the screen sleep.
            if (adType != AdType.POST_ROLL) {
                resume()
            } else {
                if (isPlayingPostRollAd) {
                    playNextMediaItem()
                } else {
                    playerView?.setKeepScreenOn(false)
                }
            }
        }

        override fun onAdCtaClick(adType: AdType, adCta: String?, jvAdDetails: JVAdDetails?) {
            jvAdsListener?.onAdCtaClick(adType, adCta, jvAdDetails)
        }

        // Pauses content so the ad can play. The matching `onAdCompleted` or `onAdFailed` undoes
        // this.
        override fun onAdCuePointReached(adType: AdType) {
            Logger.d(TAG, "onAdCuePointReached() $adType")
            pause()
        }

        override fun onAdEngagedEvent(
            adType: AdType,
            adEngagement: String,
            jvAdDetails: JVAdDetails?
        ) {
            jvAdsListener?.onAdEngagedEvent(adType, adEngagement, jvAdDetails)
        }

        override fun onAdFailed(adType: AdType, jvAdDetails: JVAdDetails?) {
            Logger.d(TAG, "onAdFailed() $adType")
            jvAdsListener?.onAdFailed(adType, jvAdDetails)
            // Handled exactly like completion, so a failed ad never leaves content paused or the
            // playlist stuck before its next item.
            if (adType != AdType.POST_ROLL) {
                resume()
            } else {
                if (isPlayingPostRollAd) {
                    playNextMediaItem()
                } else {
                    playerView?.setKeepScreenOn(false)
                }
            }
        }

        override fun onAdLoaded(adType: AdType, jvAdDetails: JVAdDetails?) {
            Logger.d(TAG, "onAdLoaded() $adType")
            jvAdsListener?.onAdLoaded(adType, jvAdDetails)
        }

        override fun onAdStarted(adType: AdType, jvAdDetails: JVAdDetails?) {
            Logger.d(TAG, "onAdStarted() $adType")
            jvAdsListener?.onAdStarted(adType, jvAdDetails)
            // `pause` turned the keep-screen-on flag off when the cue point was reached, so it is
            // restored while the ad plays.
            playerView?.setKeepScreenOn(true)
        }

        override fun onCompanionAdVisibilityChange(isVisible: Boolean) {
            jvAdsListener?.onCompanionAdVisibilityChange(isVisible)
        }

        override fun onMinimizeClicked(jvAdDetails: JVAdDetails?) {
            Logger.d(TAG, "onMinimizeClicked()")
            jvAdsListener?.onMinimizeClicked(jvAdDetails)
        }

        override fun onOrientationChange(
            adType: AdType,
            orientation: Int,
            jvAdDetails: JVAdDetails?
        ) {
            Logger.d(TAG, "onOrientationChange() $adType $orientation $jvAdDetails")
            jvAdsListener?.onOrientationChange(adType, orientation, jvAdDetails)
        }
    }

    /**
     * Reposts itself every `progressUpdateInterval` for as long as `player` exists. It starts on
     * the first READY and is removed on ENDED, `stop`, backgrounding and `release`. If `player` is
     * null when it runs, it does not repost and the loop ends.
     */
    private var progressRunnable: Runnable? = object : Runnable {
        override fun run() {
            player?.let {
                Logger.d(TAG, "updateCurrentProgramTime")
                val position = it.currentPosition
                listener?.onProgressUpdate(position)
                // Only VOD positions go to `AdsProvider`. For live streams the absolute program
                // time is reported instead.
                if (streamType != JVMediaItem.StreamType.LIVE) {
                    adsProvider?.onProgressUpdate(position)
                }
                handler?.postDelayed(this, progressUpdateInterval)
                if (streamType == JVMediaItem.StreamType.LIVE) {
                    listener?.updateCurrentProgramTime(getCurrentProgramTime())
                }
            }
        }
    }

    /**
     * Builds the Widevine session manager used by DASH sources. Licence requests go over HTTP with
     * the configured headers and retry according to `licenceErrorPolicy`. The DRM provider is
     * either the forced-L3 one or the framework default. `initDrmSessionManager` calls this with
     * `multiSession` false and catches the declared `UnsupportedDrmException`.
     */
    @Throws(UnsupportedDrmException::class)
    private fun createDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        multiSession: Boolean
    ): DefaultDrmSessionManager {
        val dataSourceFactory: HttpDataSource.Factory = getHttpDataSourceFactory()
        val drmCallback = HttpMediaDrmCallback(licenseUrl, dataSourceFactory)
        // Each configured header is added to every key request. Without `licenseRequestParams`,
        // requests carry only what the data source factory sets.
        licenseRequestParams?.headers?.entries?.let { headers ->
            for (entry in headers) {
                drmCallback.setKeyRequestProperty(entry.key, entry.value)
            }
        }
        val drmSessionManagerBuilder = DefaultDrmSessionManager.Builder()
        // Licence retries use their own policy, separate from `errpolicy`, which governs content
        // segment loads in `createMediaSource`.
        drmSessionManagerBuilder.setLoadErrorHandlingPolicy(
            CustomErrorPolicy(
                licenceErrorPolicy.retryCount,
                licenceErrorPolicy.retryIntervalInMS,
                licenceErrorPolicy.errorCodesToRetry
            )
        )
        drmSessionManagerBuilder.setMultiSession(multiSession)
        // The library calls the provider lambda when it needs a media DRM instance, so
        // `createL3MediaDrm` runs at session time rather than here.
        if (isForceWidevineL3Playback) {
            drmSessionManagerBuilder.setUuidAndExoMediaDrmProvider(
                uuid,
                { drmUuid: UUID -> createL3MediaDrm(drmUuid) })
        } else {
            drmSessionManagerBuilder.setUuidAndExoMediaDrmProvider(
                uuid,
                FrameworkMediaDrm.DEFAULT_PROVIDER
            )
        }
        return drmSessionManagerBuilder.build(drmCallback)
    }

    @Throws(JVPlayerError::class)
    private fun createMediaItem(jvMediaItem: JVMediaItem): MediaItem {
        if (TextUtils.isEmpty(jvMediaItem.sourceUrl)) {
            reportError(REQUIRE_SOURCE_URL_ERROR)
            throw REQUIRE_SOURCE_URL_ERROR
        }
        val itemBuilder = MediaItem.Builder().setUri(jvMediaItem.sourceUrl!!)
        if (!TextUtils.isEmpty(jvMediaItem.drmLicenseUrl)) {
            itemBuilder.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(jvMediaItem.drmLicenseUrl).build()
            )
        } else if (jvMediaItem.drmScheme == ContentType.WIDEVINE_DRM) {
            reportError(REQUIRE_DRM_LICENCE_ERROR)
            throw REQUIRE_DRM_LICENCE_ERROR
        }
        return itemBuilder.build()
    }

    @Throws(JVPlayerError::class)
    private fun createMediaSource(jvMediaItem: JVMediaItem): MediaSource {
        if (TextUtils.isEmpty(jvMediaItem.sourceUrl)) {
            reportError(REQUIRE_SOURCE_URL_ERROR)
            throw REQUIRE_SOURCE_URL_ERROR
        }
        var mediaSource: MediaSource
        // The tag is how `playNextMediaItem` later recovers the `JVMediaItem` from the player's
        // current item through `localConfiguration.tag`.
        val itemBuilder =
            MediaItem.Builder().setUri(jvMediaItem.sourceUrl!!).setTag(jvMediaItem)
        // A download request replaces the URI, cache key, MIME type and stream keys, so offline
        // content plays from the cache named by `cacheFolderKey`. The content type below is still
        // inferred from `sourceUrl`.
        if (jvMediaItem.jvDownloadRequest != null) {
            itemBuilder.setMediaId(jvMediaItem.jvDownloadRequest!!.mediaId)
                .setUri(jvMediaItem.jvDownloadRequest!!.uri)
                .setCustomCacheKey(jvMediaItem.jvDownloadRequest!!.customCacheKey)
                .setMimeType(jvMediaItem.jvDownloadRequest!!.mimeType)
                .setStreamKeys(jvMediaItem.jvDownloadRequest!!.streamKeys)
        }
        val dataSourceFactory: DataSource.Factory =
            JVExoUtils.getDataSourceFactory(
                context, bandwidthMeter,
                if (jvMediaItem.jvDownloadRequest != null) {
                    jvMediaItem.jvDownloadRequest!!.cacheFolderKey
                } else {
                    null
                }, contentRequestParams
            )
        // A licence URL sets up the session manager. For downloaded items with a stored key set
        // id, MODE_PLAYBACK makes sessions use those stored keys.
        if (!TextUtils.isEmpty(jvMediaItem.drmLicenseUrl)) {
            initDrmSessionManager(jvMediaItem.drmLicenseUrl!!)
            if ((jvMediaItem.jvDownloadRequest != null)) {
                val keySetId: ByteArray? = jvMediaItem.jvDownloadRequest!!.keySetId
                if (keySetId != null) {
                    drmSessionManager?.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetId)
                }
            }
        } else if (jvMediaItem.drmScheme == ContentType.WIDEVINE_DRM) {
            reportError(REQUIRE_DRM_LICENCE_ERROR)
            throw REQUIRE_DRM_LICENCE_ERROR
        }
        // The library infers the type from the URI path. A path ending in .mpd gives DASH, one
        // ending in .m3u8 gives HLS, and an unrecognised extension such as .mp4 falls to
        // TYPE_OTHER and a progressive source.
        when (val type = Util.inferContentType(Uri.parse(jvMediaItem.sourceUrl))) {
            C.TYPE_DASH -> {
                // Only DASH sources get the shared DRM session manager. HLS and progressive
                // sources keep their factory's default. Every type retries loads according to
                // `errpolicy`.
                mediaSource = if (drmSessionManager != null) {
                    DashMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(
                            CustomErrorPolicy(
                                errpolicy.retryCount,
                                errpolicy.retryIntervalInMS,
                                errpolicy.errorCodesToRetry
                            )
                        )
                        .setDrmSessionManagerProvider({ mediaItem: MediaItem ->
                            provideDrmSessionManager(
                                mediaItem
                            )
                        })
                        .createMediaSource(itemBuilder.build())
                } else {
                    DashMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(
                            CustomErrorPolicy(
                                errpolicy.retryCount,
                                errpolicy.retryIntervalInMS,
                                errpolicy.errorCodesToRetry
                            )
                        )
                        .createMediaSource(itemBuilder.build())
                }
            }

            C.TYPE_HLS -> {
                mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(
                        CustomErrorPolicy(
                            errpolicy.retryCount,
                            errpolicy.retryIntervalInMS,
                            errpolicy.errorCodesToRetry
                        )
                    )
                    .createMediaSource(itemBuilder.build())
            }

            C.TYPE_OTHER -> {
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(
                        CustomErrorPolicy(
                            errpolicy.retryCount,
                            errpolicy.retryIntervalInMS,
                            errpolicy.errorCodesToRetry
                        )
                    )
                    .createMediaSource(itemBuilder.build())
            }

            C.TYPE_SS -> {
                throw NotImplementedError("An operation is not implemented: Do nothing as of now")
            }

            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }


        // ClippingMediaSource takes microseconds, hence the factor 1000. For example, a start of
        // 10000 ms and a duration of 5000 ms clip to 10,000,000 µs through 15,000,000 µs. A
        // duration of 0 or less leaves the source unclipped.
        if (jvMediaItem.clippingConfig != null && jvMediaItem.clippingConfig!!.durationInMs > 0) {
            mediaSource = ClippingMediaSource(
                mediaSource,
                jvMediaItem.clippingConfig!!.startPositionInMs * 1000L,
                (jvMediaItem.clippingConfig!!.startPositionInMs + jvMediaItem.clippingConfig!!
                    .durationInMs) * 1000L
            )
        }
        // Only IMA items get an `ImaAdController`. Without an inline ad response, the tag alone is
        // used, and only if one exists. With a response, a missing tag becomes an empty string.
        // When neither is present, no controller is made and the source stays unwrapped.
        if (jvMediaItem.adConfigs != null && jvMediaItem.adConfigs!!.adProvider == AdProvider.IMA) {
            if (jvMediaItem.adConfigs!!
                    .imaAdTagResponse == null || jvMediaItem.adConfigs!!
                    .imaAdTagResponse!!.isEmpty()
            ) {
                if (jvMediaItem.adConfigs != null && jvMediaItem.adConfigs!!
                        .imaAdTag != null
                ) {
                    // `player!!` holds here because `addMediaItem` and `prepare` call this only
                    // inside `player?.apply` or `player?.let`.
                    imaAdController = ImaAdController(
                        context,
                        jvMediaItem.adConfigs!!.imaAdTag!!,
                        null,
                        player!!,
                        jvMediaItem.adConfigs!!.skipUiImgUrl,
                        jvMediaItem.adConfigs!!.imaCompanionAdSize
                    )
                }
            } else {
                val adTag: String =
                    if (jvMediaItem.adConfigs!!.imaAdTag == null) ""
                    else jvMediaItem.adConfigs!!.imaAdTag!!
                imaAdController = ImaAdController(
                    context,
                    adTag,
                    jvMediaItem.adConfigs!!.imaAdTagResponse,
                    player!!,
                    jvMediaItem.adConfigs!!.skipUiImgUrl,
                    jvMediaItem.adConfigs!!.imaCompanionAdSize
                )
            }
            // The controller gets the current properties, ad view, app listener, minimized state
            // and per-item media limits and timeouts before it wraps the source.
            if (imaAdController != null) {
                imaAdController!!.setAdProperties(properties)
                adVideoPlayer?.let {
                    imaAdController!!.setAdVideoPlayerView(it)
                }
                jvAdsListener?.let {
                    imaAdController!!.setJVAdsListener(it)
                }
                imaAdController!!.setPlayerMinimizedState(isPlayerMinimized)
                imaAdController!!.setAdMediaMimeTypes(
                    if (jvMediaItem.adConfigs!!
                            .adMediaMimeTypes == null
                    ) null else jvMediaItem.adConfigs!!.adMediaMimeTypes
                )
                imaAdController!!.setAdMaxMediaBitrate(jvMediaItem.adConfigs!!.adMaxMediaBitrate)
                imaAdController!!.setMediaLoadTimeoutMs(jvMediaItem.adConfigs!!.mediaLoadTimeoutMs)
                imaAdController!!.setVastLoadTimeoutMs(jvMediaItem.adConfigs!!.vastLoadTimeoutMs)
                // When the item starts past 0 ms, ads scheduled before that start position are
                // skipped rather than played on entry.
                if (jvMediaItem.startPositionInMillis > 0) {
                    imaAdController!!.disableVideoAdsBeforeStartPosition(true)
                }
            }
            if (imaAdController != null) {
                // The IMA controller wraps the content source, so ad insertion happens inside the
                // source given to the player. `playerView` must already be set for IMA items,
                // because it is dereferenced with `!!`.
                mediaSource = imaAdController!!.getAdMediaSource(mediaSource, playerView!!)
            }
        }
        return mediaSource
    }

    /**
     * Returns null when the index is unset or lies outside the current timeline. That includes an
     * empty timeline, whose window count is 0.
     */
    private fun getCurrentWindow(player: ExoPlayer): Timeline.Window? {
        val currentMediaItemIndex = player.currentMediaItemIndex
        if (currentMediaItemIndex == C.INDEX_UNSET) {
            return null
        }
        return if (currentMediaItemIndex >= 0 && currentMediaItemIndex < player.currentTimeline.windowCount) {
            player.currentTimeline.getWindow(currentMediaItemIndex, Timeline.Window())
        } else {
            null
        }
    }

    /**
     * Used only for DRM licence requests. It carries the SDK user agent and reports transfers to a
     * fresh bandwidth meter, not to the `bandwidthMeter` field.
     */
    private fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        val userAgent = JVPlayerSDK.userAgent
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(bandwidthMeter)
    }

    /**
     * The window start time is TIME_UNSET for streams without a wall-clock start, and also when
     * the index is unset or out of range.
     */
    private fun getProgramStartTime(player: ExoPlayer): Long {
        val currentMediaItemIndex = player.currentMediaItemIndex
        if (currentMediaItemIndex == C.INDEX_UNSET) {
            return C.TIME_UNSET
        }
        return if (currentMediaItemIndex >= 0 && currentMediaItemIndex < player.currentTimeline.windowCount) {
            val window =
                player.currentTimeline.getWindow(currentMediaItemIndex, Timeline.Window())
            window.windowStartTimeMs
        } else {
            C.TIME_UNSET
        }
    }

    /**
     * Fills analytics metadata in three layers. Fixed defaults come first, with "NA" for a missing
     * id, title or URL and the device id as viewer. SDK-wide `userProperties` override those, then
     * per-item `contentProperties` add content fields. Every value is stringified. Numeric fields
     * parse with `toLongOrNull` and fall back to 0, so "90000" gives 90000 and "abc" gives 0.
     */
    private fun getVideoAnalyticsMetaData(jvMediaItem: JVMediaItem): VideoanalyticsMetaData {
        val videoanalyticsMetaData = VideoanalyticsMetaData()
        videoanalyticsMetaData.playername = "JVPlayerSDK/android-0.0.94-alpha"
        videoanalyticsMetaData.videoId = jvMediaItem.id ?: "NA"
        videoanalyticsMetaData.videoTitle = jvMediaItem.title ?: "NA"
        videoanalyticsMetaData.videoUrl = jvMediaItem.sourceUrl ?: "NA"
        videoanalyticsMetaData.platform = "android"
        videoanalyticsMetaData.deviceCategory = "mobile"
        videoanalyticsMetaData.viewerId = Utils.getAndroidDeviceId(context)

        JVPlayerSDK.userProperties?.let {
            if (it.containsKey(Properties.VIEWER_ID)) {
                videoanalyticsMetaData.viewerId = it[Properties.VIEWER_ID].toString()
            }
            if (it.containsKey(Properties.DEVICE_CATEGORY)) {
                videoanalyticsMetaData.deviceCategory = it[Properties.DEVICE_CATEGORY].toString()
            }
            if (it.containsKey(Properties.DEVICE_PLATFORM)) {
                videoanalyticsMetaData.platform = it[Properties.DEVICE_PLATFORM].toString()
            }
            if (it.containsKey(Properties.USER_SUBSCRIPTION_STATE)) {
                videoanalyticsMetaData.userSubscriptionState = it[Properties.USER_SUBSCRIPTION_STATE].toString()
            }
            if (it.containsKey(Properties.DEVICE_DRM_LEVEL)) {
                videoanalyticsMetaData.drmLevel = it[Properties.DEVICE_DRM_LEVEL].toString()
            }
            if (it.containsKey(Properties.APP_VERSION)) {
                videoanalyticsMetaData.appVersion = it[Properties.APP_VERSION].toString()
            }
        }
        jvMediaItem.contentProperties?.let {
            if (it.containsKey(Properties.CONTENT_EXPERIMENT_NAME)) {
                videoanalyticsMetaData.experimentName = it[Properties.CONTENT_EXPERIMENT_NAME].toString()
            }
            if (it.containsKey(Properties.CONTENT_PAGE_TYPE)) {
                videoanalyticsMetaData.pageType = it[Properties.CONTENT_PAGE_TYPE].toString()
            }
            if (it.containsKey(Properties.CONTENT_PLAYER_INIT_TIME)) {
                videoanalyticsMetaData.playerInitTime = it[Properties.CONTENT_PLAYER_INIT_TIME].toString().toLongOrNull() ?: 0L
            }
            if (it.containsKey(Properties.CONTENT_TYPE)) {
                videoanalyticsMetaData.videoContentType = it[Properties.CONTENT_TYPE].toString()
            }
            if (it.containsKey(Properties.CONTENT_DURATION)) {
                videoanalyticsMetaData.videoDuration = it[Properties.CONTENT_DURATION].toString().toLongOrNull() ?: 0L
            }
            if (it.containsKey(Properties.CONTENT_ENCODING_VARIANT)) {
                videoanalyticsMetaData.videoEncodingVariant = it[Properties.CONTENT_ENCODING_VARIANT].toString()
            }
            if (it.containsKey(Properties.CONTENT_LANGUAGE_CODE)) {
                videoanalyticsMetaData.videoLanguageCode = it[Properties.CONTENT_LANGUAGE_CODE].toString()
            }
            if (it.containsKey(Properties.CONTENT_SERIES)) {
                videoanalyticsMetaData.videoSeries = it[Properties.CONTENT_SERIES].toString()
            }
            if (it.containsKey(Properties.CONTENT_VARIANT_NAME)) {
                videoanalyticsMetaData.videoVariantName = it[Properties.CONTENT_VARIANT_NAME].toString()
            }
            if (it.containsKey(Properties.CONTENT_VARIANT_ID)) {
                videoanalyticsMetaData.videoVariantId = it[Properties.CONTENT_VARIANT_ID].toString()
            }
            if (it.containsKey(Properties.CONTENT_STREAM_TYPE)) {
                videoanalyticsMetaData.videoStreamType = it[Properties.CONTENT_STREAM_TYPE].toString()
            }
            if (it.containsKey(Properties.CONTENT_DRM_TYPE)) {
                videoanalyticsMetaData.drmType = it[Properties.CONTENT_DRM_TYPE].toString()
            }
            if (it.containsKey(Properties.CONTENT_CDN_NAME)) {
                videoanalyticsMetaData.videoCdnName = it[Properties.CONTENT_CDN_NAME].toString()
            }
            if (it.containsKey(Properties.CONTENT_SSAI_PROVIDER)) {
                videoanalyticsMetaData.ssaiProvider = it[Properties.CONTENT_SSAI_PROVIDER].toString()
            }
        }
        return videoanalyticsMetaData
    }

    /**
     * Below API 18 the platform has no MediaDrm, so no manager is created there. A manager that is
     * still null after this shows a toast and finishes the context as an Activity, so the context
     * must be one. If an earlier item already created a manager, a later failure keeps the old one
     * and shows nothing.
     */
    private fun initDrmSessionManager(licenseUrl: String) {
        var errorString = context.getString(R.string.drm_error)
        if (Util.SDK_INT < 18) {
            errorString = context.getString(R.string.protected_content_not_supported_error)
        } else {
            try {
                drmSessionManager = createDrmSessionManager(
                    C.WIDEVINE_UUID, licenseUrl, false
                )
            } catch (e: UnsupportedDrmException) {
                errorString = if (e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME) {
                    "This device does not support the required DRM scheme"
                } else {
                    "An unknown DRM error occurred"
                }
            }
        }
        if (drmSessionManager == null) {
            Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
            (context as Activity).finish()
        }
    }

    /**
     * Runs on every non-playlist transition: directly, or after a post-roll ends through the ads
     * listener. It clears all ad state, records the new index, notifies the listener and
     * analytics, then plays at once or sets up ads. Calls from the ads listener use the default
     * AUTO reason, so there auto-play depends only on `autoPlayNextItem`.
     */
    private fun playNextMediaItem(reason: Int = Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
        isPlayingPostRollAd = false
        currentMediaItemPosition = player?.currentMediaItemIndex ?: C.INDEX_UNSET
        adsProvider?.resetAllAds()
        imaAdController?.release()
        imaAdController = null
        currentAdProvider = null
        player?.currentMediaItem?.let {
            // Items reach the player only through `createMediaSource`, which sets the
            // `JVMediaItem` tag.
            val jvMediaItem: JVMediaItem = it.localConfiguration?.tag as JVMediaItem
            listener?.onMediaItemChange(jvMediaItem, currentMediaItemPosition)
            AnalyticsProvider.onMediaItemChanged(getVideoAnalyticsMetaData((jvMediaItem)))
            // Items not using the provider that `prepare` hands to `AdsProvider` skip ad setup on
            // auto-play or seek. Their `AdsProvider` is dropped and content plays at once, while
            // `return@let` skips the setup below.
            if (!(jvMediaItem.adConfigs != null && jvMediaItem.adConfigs!!
                    .adProvider == AdProvider.JIO_AD)
            ) {
                if (autoPlayNextItem || reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
                    adsProvider?.release()
                    adsProvider = null
                    play()
                    return@let
                }
            }
            // Reaching here with auto-play off and a non-seek reason leaves the player paused, as
            // `onMediaItemTransition` left it, unless a pre-roll is loaded. For example, an
            // ad-free item after an AUTO transition stays paused until `play` is called.
            jvMediaItem.adConfigs?.let {
                currentAdProvider = it.adProvider
                if (adsProvider == null) {
                    adsProvider = AdsProvider(context, it, jvAdsListenerInternal).apply {
                        setPlayerMinimizedState(this@JVExoWrapper.isPlayerMinimized)
                    }
                } else {
                    adsProvider?.updateAdConfigs(it)
                }
                adsProvider?.adVideoPlayer = adVideoPlayer
                adsProvider?.contentProperties = jvMediaItem.contentProperties
                adsProvider?.properties = properties
                // With a pre-roll, the ad's own flow starts content later, and the flag says
                // whether to start automatically. Without one, content plays directly under the
                // same auto-play or seek condition.
                if (adsProvider?.hasPreRollAd() == true) {
                    adsProvider?.loadPreRollAd(
                        autoPlayNextItem || reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
                    )
                } else if (autoPlayNextItem || reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
                    play()
                }
            }
        }
        // Track info is collected again for the new item by a fresh helper, which
        // `onTracksChanged` uses next.
        shouldGetTracksInfo = true
        trackSelectionHelper = TrackSelectionHelper().apply {
            disableCodecsList = this@JVExoWrapper.disableCodecsList
            enableKeyframeTracks = this@JVExoWrapper.enableKeyframeTracks
            tracksInfoListener = this@JVExoWrapper
        }
        listener?.onPlaylistAltered(PlaylistAction.MEDIA_ITEM_CHANGED)
    }

    private fun reportError(error: JVPlayerError) {
        AnalyticsProvider.onError(error)
    }

    @Throws(JVPlayerError::class)
    override fun addMediaItem(jvMediaItem: JVMediaItem, position: Int) {
        // An unset or past-the-end position appends. For example, with 3 items, position 5 adds at
        // index 3. The listener hears ITEM_ADDED even when `player` is null and nothing was added.
        player?.apply {
            if (position == C.INDEX_UNSET || position >= mediaItemCount) {
                addMediaSource(createMediaSource(jvMediaItem))
            } else {
                addMediaSource(position, createMediaSource(jvMediaItem))
            }
        }
        listener?.onPlaylistAltered(PlaylistAction.ITEM_ADDED)
    }

    override fun changeToLandscapeMode() {
        adsProvider?.changeToLandscapeMode()
        imaAdController?.changeToLandscapeMode()
        AnalyticsProvider.orientationChange(BaseAnalyticsPlugin.Orientation.LANDSCAPE)
    }

    override fun changeToPortraitMode() {
        adsProvider?.changeToPortraitMode()
        imaAdController?.changeToPortraitMode()
        AnalyticsProvider.orientationChange(BaseAnalyticsPlugin.Orientation.PORTRAIT)
    }

    override fun disableSubtitles() {
        player?.apply {
            // The boolean passed to the helper means disabled, so true here turns subtitles off.
            trackSelectionHelper?.toggleSubtitles(this, true)
        }
    }

    override fun enableSubtitles() {
        player?.apply {
            trackSelectionHelper?.toggleSubtitles(this, false)
        }
    }

    override fun getCurrentAdProvider(): AdProvider? {
        return currentAdProvider
    }

    override fun getCurrentAudioTrack(): AudioTrack? {
        // Describes the format currently playing and is null when there is no audio format yet.
        return player?.audioFormat?.let {
            AudioTrack(it)
        }
    }

    override fun getCurrentLiveOffset(): Long {
        return player?.currentLiveOffset ?: C.TIME_UNSET
    }

    override fun getCurrentManifest(): Any? {
        return player?.currentManifest
    }

    override fun getCurrentMediaItemIndex(): Int {
        return currentMediaItemPosition
    }

    override fun getCurrentPosition(): Long? {
        return player?.currentPosition
    }

    /**
     * Adds the playback position to the window's wall-clock start. For example, a start of 5000 ms
     * and a position of 2000 ms give 7000. A position of -1 or an unset start gives TIME_UNSET.
     */
    override fun getCurrentProgramTime(): Long {
        player?.let {
            val currentTime = it.currentPosition
            val programStartTime = getProgramStartTime(it)
            if (currentTime != C.INDEX_UNSET.toLong() && programStartTime != C.TIME_UNSET) {
                return programStartTime + currentTime
            }
        }
        return C.TIME_UNSET
    }

    override fun getCurrentVideoTrack(): VideoTrack? {
        return player?.videoFormat?.let {
            VideoTrack(it)
        }
    }

    /**
     * `contentDuration` excludes inserted ads. `getLiveWindowDuration` uses the player's plain
     * duration instead.
     */
    override fun getDuration(): Long? {
        return player?.contentDuration
    }

    override fun getLiveWindowDuration(): Long {
        return player?.duration ?: C.TIME_UNSET
    }

    override fun getPlaybackSpeed(): Float? {
        return player?.playbackParameters?.speed
    }

    override fun getPlaybackState(): Int {
        return player?.playbackState ?: Player.STATE_IDLE
    }

    override fun getWindowCurrentUnixTimeMs(): Long {
        return player?.let { getCurrentWindow(it)?.currentUnixTimeMs } ?: C.TIME_UNSET
    }

    override fun getWindowDefaultPositionMs(): Long {
        return player?.let { getCurrentWindow(it)?.defaultPositionMs } ?: C.TIME_UNSET
    }

    override fun getWindowStartTimeMs(): Long {
        return player?.let { getProgramStartTime(it) } ?: C.TIME_UNSET
    }

    override fun hasNext(): Boolean? {
        return player?.hasNextMediaItem()
    }

    override fun hasPrevious(): Boolean? {
        return player?.hasPreviousMediaItem()
    }

    override fun initialize(
        abrSettings: ABRSettings?,
        adVideoPlayer: FrameLayout?,
        errpolicy: ErrorPolicy,
        licenceErrorPolicy: ErrorPolicy
    ) {
        super.initialize(abrSettings, adVideoPlayer, errpolicy, licenceErrorPolicy)
        val videoTrackSelectionFactory: ExoTrackSelection.Factory
        // Algorithm 2 selects random track selection
        if (abrSettings != null && abrSettings.algorithm == 2) {
            videoTrackSelectionFactory = RandomTrackSelection.Factory()
        } else if (abrSettings == null) {
            videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        } else {
            videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(
                abrSettings.minDurationForQualityIncreaseMs,
                abrSettings.maxDurationForQualityDecreaseMs,
                abrSettings.minDurationToRetainAfterDiscardMs,
                abrSettings.maxWidthToDiscard,
                abrSettings.maxHeightToDiscard,
                abrSettings.bandwidthFraction,
                abrSettings.bufferedFractionToLiveEdgeForQualityIncrease,
                Clock.DEFAULT
            )
        }
        val rendererFactory = DefaultRenderersFactory(context)
        if (enableAsyncQueue) {
            rendererFactory.forceEnableMediaCodecAsynchronousQueueing()
        } else if (!enableAsyncQueue) {
            rendererFactory.forceDisableMediaCodecAsynchronousQueueing()
        }

        val trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)
        val builder = DefaultTrackSelector.Parameters.Builder(context)
        val bandwidthMeterBuilder = DefaultBandwidthMeter.Builder(context)

        rendererFactory.setEnableDecoderFallback(isDecoderFallbackEnabled)

        // These constraints start as the selector's parameters. `setABRSettings` and the bitrate
        // setters later rebuild them through `buildUpon`.
        abrSettings?.let {
            builder.setMinVideoBitrate(it.minVideoBitrate)
            builder.setMaxVideoBitrate(it.getMaxVideoBitrateForAutoMode())
            if (it.isMaxVideoSizeSd) {
                builder.setMaxVideoSizeSd()
            } else {
                builder.setMaxVideoSize(it.maxVideoWidth, it.maxVideoHeight)
            }
            builder.setMinVideoSize(it.minVideoWidth, it.minVideoHeight)
            builder.setMaxVideoFrameRate(it.maxVideoFrameRate)
            builder.setMinVideoFrameRate(it.minVideoFrameRate)
            it.initialBitrateEstimate?.let { it1 ->
                bandwidthMeterBuilder.setInitialBitrateEstimate(
                    it1
                )
            }
        }
        bandwidthMeter = bandwidthMeterBuilder.build()

        trackSelector.setParameters(builder.build())

        var loadControl = DefaultLoadControl()
        // A custom load control is used only when the buffer values were changed. Otherwise the
        // library default stays.
        loadControlBuffers?.let {
            if (it.isDefaultValuesModified()) {
                val loadControlBuilder = CustomLoadControl(
                    DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
                    it.getMaxPlayerBufferMs(),
                    it.getMaxPlayerBufferMs(),
                    it.getMinBufferAfterInteractionMs(),
                    it.getMinBufferAfterReBufferMs(),
                    DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES,
                    false,
                    it.getBackBufferDurationMs(),
                    it.getRetainBackBufferFromKeyframe()
                )

                loadControl = loadControlBuilder
            }
        }

        player = ExoPlayer.Builder(context.applicationContext)
            .setRenderersFactory(rendererFactory)
            .setTrackSelector(trackSelector).also {
                bandwidthMeter?.let { bm ->
                    it.setBandwidthMeter(bm)
                }
            }
            .setLoadControl(loadControl)
            .build()
        // Registers this object as the listener, so transition, state, error and track callbacks
        // reach the overrides below.
        player?.addListener(this)
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return player?.isCurrentMediaItemDynamic ?: false
    }

    override fun isCurrentWindowLive(): Boolean {
        return player?.isCurrentMediaItemLive ?: false
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun isSubtitlesDisabled(): Boolean {
        return player?.let {
            trackSelectionHelper?.isSubtitlesDisabled(it)
        } ?: false
    }

    /**
     * Tears down only the ad machinery and the ad views. The player survives, and `release` is the
     * full teardown.
     */
    override fun onDestroy() {
        imaAdController?.release()
        imaAdController = null
        playerView?.adViewGroup?.removeAllViews()
        adsProvider?.release()
        adsProvider = null
    }

    override fun onKeyEvents(event: KeyEvent) {
        imaAdController?.onKeyEvents(event)
        Logger.e(
            "KEY_EXO",
            "KEYCODE ${event.keyCode}"
        )
    }

    /**
     * Playlist-changed transitions, such as the one from `setMediaSource` in `prepare`, are
     * ignored. Otherwise content pauses first. A non-seek transition with a pending post-roll
     * plays that ad and defers `playNextMediaItem` to the ads listener. For example, item A ends,
     * an AUTO transition arrives, A's post-roll plays, and `onAdCompleted(POST_ROLL)` then moves
     * on. Seek transitions never play the post-roll.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        Logger.d(TAG, "onMediaItemTransition() $reason ${player?.currentMediaItemIndex}")
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            return
        }
        pause()
        if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            adsProvider?.let {
                if (it.hasPostRollAd()) {
                    isPlayingPostRollAd = true
                    it.loadPostRollAd()
                    return
                }
            }
        }
        playNextMediaItem(reason)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Logger.d(TAG, "onPlayWhenReadyChanged() $playWhenReady $reason")
        listener?.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    /**
     * At the end of the last item no transition follows, so STATE_ENDED is where its post-roll
     * starts. `isPlayingPostRollAd` stays false there, so completion only clears keep-screen-on.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        listener?.onPlaybackStateChanged(playbackState)
        Logger.d(TAG, "onPlaybackStateChanged() $playbackState")
        when (playbackState) {
            Player.STATE_READY -> {
                // Only the first READY after `prepare` starts the loop. Removing before posting
                // keeps a single pending copy.
                if (isFirstPlay) {
                    isFirstPlay = false
                    progressRunnable?.let {
                        handler?.removeCallbacks(it)
                        handler?.postDelayed(it, progressUpdateInterval)
                    }
                }
            }

            Player.STATE_ENDED -> {
                progressRunnable?.let {
                    handler?.removeCallbacks(it)
                }

                adsProvider?.let {
                    if (it.hasPostRollAd()) {
                        it.loadPostRollAd()
                    }
                }

            }
        }
    }

    /**
     * The cast assumes every error this player reports is an ExoPlaybackException. Falling behind
     * a live window is recovered silently by jumping to the default position and preparing again.
     * Every other error goes to analytics and the app listener.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        val playerError = error.toPlayerError()
        val exoError = error as ExoPlaybackException
        if (exoError.type == ExoPlaybackException.TYPE_SOURCE) {
            if (exoError.sourceException is BehindLiveWindowException) {
                seekToLiveEdge()
                player?.prepare()
            } else {
                AnalyticsProvider.onError(playerError)
                listener?.onPlayerError(playerError)
            }
        } else {
            AnalyticsProvider.onError(playerError)
            listener?.onPlayerError(playerError)
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        println("PlayerStartTime onRenderedFirstFrame")
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        Logger.d(TAG, "onTimelineChanged")
        listener?.onTimelineChanged(timeline, reason)
    }

    /**
     * Track info is gathered once per item and never while an ad plays. If `prepareTracks` returns
     * false, the next track change tries again.
     */
    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        if (shouldGetTracksInfo && !isAdPlaying()) {
            player?.let {
                if (trackSelectionHelper?.prepareTracks(it, tracks, abrSettings) == true) {
                    shouldGetTracksInfo = false
                }
            }
        }
    }

    /**
     * Results that arrive during an ad are dropped, so ad tracks never replace the content tracks
     * held in `jvTracks`.
     */
    override fun onTracksInfoReady(jvTracks: JVTracks?) {
        if (!isAdPlaying()) {
            this.jvTracks = jvTracks
            jvTracks?.let {
                listener?.onTracksChanged(it)
            }
        }
    }

    /**
     * Also pauses any `AdsProvider` ad and lets the screen sleep. Setting `playWhenReady` false
     * keeps the player prepared.
     */
    override fun pause() {
        Logger.d(TAG, "pause()")
        playerView?.setKeepScreenOn(false)
        adsProvider?.pauseAd()
        player?.playWhenReady = false
    }

    @Throws(JVPlayerError::class)
    override fun play() {
        if (playerView == null) {
            throw JVPlayerError(
                JVPlayerError.Code.PLAYER_VIEW_NOT_SET_ERROR_CODE,
                "Trying to play while Player view is not set",
                JVPlayerError.ExceptionType.IncorrectState
            )
        }
        AnalyticsProvider.setPlayerView(playerView)
        if (audioFocusManager == null) {
            audioFocusManager = AudioFocusManager()
            audioFocusManager?.focusListener = object : AudioFocusManager.FocusListener {
                override fun startPlayback() {
                    if (adsProvider?.isPreRollAdPlaying() != true) {
                        player?.play()
                    }
                    playerView?.setKeepScreenOn(true)
                }

                override fun pausePlayback() {
                    pause()
                }

                override fun resumePlayback() {
                    if (adsProvider?.resumeAd() != true) {
                        player?.playWhenReady = true
                    }
                    playerView?.setKeepScreenOn(true)
                }

                override fun isPlaying(): Boolean {
                    return this@JVExoWrapper.isPlaying()
                }

            }
        }
        handler?.let {
            audioFocusManager?.requestAudioFocus(context, it)
        }
    }


    /**
     * Seeking to another item reports a SEEK transition, so `onMediaItemTransition` skips
     * post-rolls and `playNextMediaItem` plays at once. `playNext` and `playPrevious` behave the
     * same way.
     */
    override fun playMediaItem(position: Int, startPositionInMillis: Long) {
        player?.seekTo(position, startPositionInMillis)

    }

    override fun playNext() {
        player?.seekToNextMediaItem()
    }

    override fun playPrevious() {
        player?.seekToPreviousMediaItem()
    }

    @Throws(JVPlayerError::class)
    override fun prepare(jvMediaItem: JVMediaItem) {
        if (TextUtils.isEmpty(jvMediaItem.sourceUrl)) {
            reportError(REQUIRE_SOURCE_URL_ERROR)
            throw REQUIRE_SOURCE_URL_ERROR
        }
        isFirstPlay = true
        isPlayingPostRollAd = false
        // 0 because `setMediaSource` below leaves a single-item playlist.
        currentMediaItemPosition = 0
        currentAdProvider = null
        if (jvMediaItem.adConfigs == null) {
            adsProvider?.release()
            adsProvider = null
        }
        imaAdController?.release()
        imaAdController = null
        jvMediaItem.adConfigs?.let {
            currentAdProvider = it.adProvider
            if (it.adProvider == AdProvider.JIO_AD) {
                if (adsProvider == null) {
                    adsProvider = AdsProvider(context, it, jvAdsListenerInternal).apply {
                        setPlayerMinimizedState(this@JVExoWrapper.isPlayerMinimized)
                    }
                } else {
                    adsProvider?.updateAdConfigs(it)
                }
                adsProvider?.adVideoPlayer = adVideoPlayer
                adsProvider?.contentProperties = jvMediaItem.contentProperties
                adsProvider?.properties = properties
                // The pre-roll loads with auto-start off, so it waits for the later `play` call.
                adsProvider?.loadPreRollAd(false)
            } else {
                adsProvider?.release()
                adsProvider = null
            }
        }

        shouldGetTracksInfo = true

        player?.let {
            trackSelectionHelper = TrackSelectionHelper().apply {
                disableCodecsList = this@JVExoWrapper.disableCodecsList
                enableKeyframeTracks = this@JVExoWrapper.enableKeyframeTracks
                tracksInfoListener = this@JVExoWrapper
            }
            it.setMediaSource(createMediaSource(jvMediaItem))
            if (jvMediaItem.startPositionInMillis > 0) {
                it.seekTo(jvMediaItem.startPositionInMillis)
            }
            getVideoAnalyticsMetaData(jvMediaItem).let { videoanalyticsMetaData ->
                if (AnalyticsProvider.isSessionActive()) {
                    AnalyticsProvider.onMediaItemChanged(videoanalyticsMetaData)
                    listener?.onMediaItemChange(jvMediaItem, currentMediaItemPosition)
                    listener?.onPlaylistAltered(PlaylistAction.MEDIA_ITEM_CHANGED)
                } else {
                    AnalyticsProvider.startPlayerSession(it, playerView, videoanalyticsMetaData)
                }
            }
            if (jvMediaItem.streamType == JVMediaItem.StreamType.LIVE) {
                streamType = JVMediaItem.StreamType.LIVE
            } else {
                streamType = JVMediaItem.StreamType.VOD
            }
            it.prepare()
        }
    }

    /**
     * Order matters. The progress callback is removed and then nulled, and the handler is dropped,
     * so nothing posts again. The analytics session ends before the player is released. Nulling
     * `player` turns later calls into no-ops until `initialize` runs again.
     */
    override fun release() {
        imaAdController?.release()
        imaAdController = null
        playerView?.setKeepScreenOn(false)
        audioFocusManager?.releaseAudioFocus()
        audioFocusManager = null
        progressRunnable?.let {
            handler?.removeCallbacks(it)
        }
        progressRunnable = null
        handler = null
        adsProvider?.release()
        adsProvider = null
        AnalyticsProvider.endPlayerSession()
        player?.release()
        player = null
        playerView?.setPlayer(null)
    }

    @Throws(JVPlayerError::class)
    override fun removeItem(position: Int) {
        player?.apply {
            // Removing the only item is refused so the playlist never becomes empty. Any other
            // index goes straight to the player.
            if(position == 0 && mediaItemCount==1){
                throw JVPlayerError(JVPlayerError.Code.EMPTY_PLAYLIST_ERROR_CODE,
                    "Playlist can not be empty.", JVPlayerError.ExceptionType.IncorrectState)
            }
            removeMediaItem(position)
            listener?.onPlaylistAltered(PlaylistAction.ITEM_REMOVED)
        }
    }

    override fun removeJVPlayerView(playerView: JVPlayerView) {
        // Detaches only when the given view is the attached one, so a stale view cannot clear the
        // current one.
        if (this.playerView == playerView) {
            this.playerView = null
            AnalyticsProvider.setPlayerView(null)
            playerView.setPlayer(null)
        }
    }

    /**
     * Ads are reset and the pre-roll reloaded before the seek to 0. Content resumes by itself only
     * when no pre-roll started playing.
     */
    override fun replay() {
        adsProvider?.resetAllAds()
        adsProvider?.loadPreRollAd(true)
        player?.seekTo(0)
        player?.playWhenReady = !(adsProvider?.isPreRollAdPlaying() ?: false)
    }

    /**
     * Applies the constraints on top of the current parameters through `buildUpon`, so fields that
     * `ABRSettings` does not set keep their values. `setABRSettings` applies the same fields.
     */
    override fun resetABRSettings(abrSettings: ABRSettings) {
        player?.apply {
            trackSelector?.let {
                val trackSelectionParameters =
                    it.parameters.buildUpon()
                trackSelectionParameters.setMinVideoBitrate(abrSettings.minVideoBitrate)
                trackSelectionParameters.setMaxVideoBitrate(abrSettings.getMaxVideoBitrateForAutoMode())
                if (abrSettings.isMaxVideoSizeSd) {
                    trackSelectionParameters.setMaxVideoSizeSd()
                } else {
                    trackSelectionParameters.setMaxVideoSize(
                        abrSettings.maxVideoWidth,
                        abrSettings.maxVideoHeight
                    )
                }
                trackSelectionParameters.setMinVideoSize(
                    abrSettings.minVideoWidth,
                    abrSettings.minVideoHeight
                )
                trackSelectionParameters.setMaxVideoFrameRate(abrSettings.maxVideoFrameRate)
                trackSelectionParameters.setMinVideoFrameRate(abrSettings.minVideoFrameRate)
                setTrackSelectionParameters(trackSelectionParameters.build())
            }
        }
    }

    override fun resume() {
        // The `resumeAd()` inside the log template is the call that resumes an `AdsProvider` ad,
        // so removing the log line would change behaviour. Content then resumes through an audio
        // focus request that has the resume flag set.
        Logger.d(TAG, "resume() onAd: ${adsProvider?.resumeAd()}")
        handler?.let {
            audioFocusManager?.requestAudioFocus(context, it, true)
        }
    }

    override fun seekTo(positionInMillis: Long) {
        Logger.d(TAG, "seekTo $positionInMillis")
        player?.let {
            // `AdsProvider` sees both the old and the new position before the player moves.
            adsProvider?.playAdOnSeek(it.currentPosition, positionInMillis)
            it.seekTo(positionInMillis)
        }
    }

    override fun seekToLiveEdge() {
        // For a live stream the default position is the library's live-edge target, which is why
        // error recovery uses it.
        player?.seekToDefaultPosition()
    }

    override fun setABRForVideo() {
        player?.let {
            trackSelectionHelper?.setABRForVideo(it)
        }
    }

    override fun setABRSettings(abrSettings: ABRSettings) {
        player?.apply {
            trackSelector?.let {
                val trackSelectionParameters =
                    it.parameters.buildUpon()
                trackSelectionParameters.setMinVideoBitrate(abrSettings.minVideoBitrate)
                trackSelectionParameters.setMaxVideoBitrate(abrSettings.getMaxVideoBitrateForAutoMode())
                if (abrSettings.isMaxVideoSizeSd) {
                    trackSelectionParameters.setMaxVideoSizeSd()
                } else {
                    trackSelectionParameters.setMaxVideoSize(
                        abrSettings.maxVideoWidth,
                        abrSettings.maxVideoHeight
                    )
                }
                trackSelectionParameters.setMinVideoSize(
                    abrSettings.minVideoWidth,
                    abrSettings.minVideoHeight
                )
                trackSelectionParameters.setMaxVideoFrameRate(abrSettings.maxVideoFrameRate)
                trackSelectionParameters.setMinVideoFrameRate(abrSettings.minVideoFrameRate)
                setTrackSelectionParameters(trackSelectionParameters.build())
            }
        }
    }

    /**
     * The new ad container goes to both ad paths, so an ad already loaded by either one renders
     * into it.
     */
    override fun setAdPlayer(player: FrameLayout) {
        super.setAdPlayer(player)
        Logger.d(TAG, "setAdVideoPlayerView $player")
        adsProvider?.adVideoPlayer = player
        imaAdController?.setAdVideoPlayerView(player)
    }

    override fun setAudioTrack(track: AudioTrack) {
        player?.let {
            trackSelectionHelper?.setAudioTrack(it, track)
        }
    }

    /**
     * Backgrounding stops progress updates. Returning removes any pending copy before posting, so
     * only one loop runs.
     */
    override fun setIsAppInBackground(isInBackground: Boolean) {
        this.isAppInBackground = isInBackground
        if (isAppInBackground) {
            progressRunnable?.let {
                handler?.removeCallbacks(it)
            }
        } else {
            progressRunnable?.let {
                handler?.removeCallbacks(it)
                handler?.postDelayed(it, progressUpdateInterval)
            }
        }
    }

    override fun setJVPlayerView(playerView: JVPlayerView) {
        this.playerView = playerView
        AnalyticsProvider.setPlayerView(this.playerView)
        player?.let {
            playerView.setPlayer(it)
        }
    }

    override fun setMaxVideoBitrate(bitrate: Int) {
        player?.let {
            it.trackSelector?.let { trackSelector ->
                it.setTrackSelectionParameters(
                    trackSelector.parameters.buildUpon().setMaxVideoBitrate(bitrate).build()
                )
            }
        }
    }

    override fun setMinVideoBitrate(bitrate: Int) {
        player?.let {
            it.trackSelector?.let { trackSelector ->
                it.setTrackSelectionParameters(
                    trackSelector.parameters.buildUpon().setMinVideoBitrate(bitrate).build()
                )
            }
        }
    }

    /**
     * Muting stores the current volume before setting it to 0, and unmuting restores it. For
     * example, at 0.6 a mute stores 0.6 and sets 0, and an unmute sets 0.6 again.
     */
    override fun setMute(value: Boolean) {
        if (value) {
            lastVolume = player?.volume ?: 1f
        }
        player?.volume = if (value) 0f else lastVolume
    }

    @Throws(JVPlayerError::class)
    override fun setPlaybackSpeed(speed: Float) {
        // Zero or negative speeds throw. For example, 0 and -1 are rejected and 1.5 is applied.
        if (speed <= 0) {
            throw JVPlayerError(
                JVPlayerError.Code.INVALID_PLAYBACK_SPEED,
                "Playback speed must be higher than 0.",
                JVPlayerError.ExceptionType.IncorrectState
            )
        }
        player?.setPlaybackSpeed(speed)
    }

    override fun setPlayerListener(listener: JVPlayerEventListener?) {
        this.listener = listener
    }

    override fun setSubtitleTrack(track: SubtitleTrack) {
        player?.let {
            trackSelectionHelper?.setSubtitleTrack(it, track)
        }
    }

    override fun setVideoTrack(track: VideoTrack) {
        player?.let {
            trackSelectionHelper?.setVideoTrack(it, track)
        }
    }

    override fun setVolume(value: Float) {
        lastVolume = value
        player?.volume = value
    }

    /**
     * Stops progress, the ad, content and IMA while keeping the player instance. A new `prepare`
     * can follow.
     */
    override fun stop() {
        progressRunnable?.let {
            handler?.removeCallbacks(it)
        }
        adsProvider?.stopAd()
        player?.stop()
        imaAdController?.release()
        imaAdController = null
        playerView?.setKeepScreenOn(false)
    }

    override fun updateAbrSettings(abrSettings: ABRSettings?) {
        super.updateAbrSettings(abrSettings)
        // Runs after the base update, and re-filters the helper's video tracks with the new
        // settings.
        trackSelectionHelper?.updateVideoTracks(abrSettings)
    }

    override fun usePlayerController(useController: Boolean) {
        playerView?.useController = useController
    }

    // Forces Widevine security level L3, falling back to the default provider if unsupported
    private fun createL3MediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            val mediaDrm: FrameworkMediaDrm = FrameworkMediaDrm.newInstance(uuid)
            // The property is set before the instance is returned, so every session opened from it
            // uses that level.
            mediaDrm.setPropertyString("securityLevel", "L3")
            return mediaDrm
        } catch (e: UnsupportedDrmException) {
            return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid)
        }
    }

    /**
     * Ignores the item and always returns the shared manager. It is installed only when
     * `drmSessionManager` is non-null, which the `!!` relies on.
     */
    private fun provideDrmSessionManager(mediaItem: MediaItem): DrmSessionManager {
        return drmSessionManager!!
    }
}


/**
 * One shared instance, reported to analytics by every caller before it is thrown.
 */
internal val REQUIRE_SOURCE_URL_ERROR = JVPlayerError(
    JVPlayerError.Code.REQUIRE_URL_ERROR_CODE,
    "Source URL is empty",
    JVPlayerError.ExceptionType.IncorrectState
)

/**
 * Thrown when an item's DRM scheme is Widevine but it has no licence URL.
 */
internal val REQUIRE_DRM_LICENCE_ERROR = JVPlayerError(
    JVPlayerError.Code.REQUIRE_DRM_LICENCE_URL_ERROR_CODE,
    "DRM Licence URL is empty",
    JVPlayerError.ExceptionType.IncorrectState
)
