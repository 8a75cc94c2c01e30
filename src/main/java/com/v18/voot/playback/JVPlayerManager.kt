/*
 * Holds one process-wide video player, configures it for each playback from remote player
 * configuration, and relays player, ad and live-ad callbacks to a single JVPlayerStateListener.
 * initPlayer builds the player once and registers this object as its player and ads listener.
 * loadPlayer stores the listener, sets the SDK-wide user agent and timeouts, error policies, ABR,
 * buffering and subtitle style, then either prepares or updates the media item. prepareJVMediaItem
 * builds the item passed to loadPlayer, and setHeaderParams attaches request headers to the same
 * player. updateCurrentProgramTime drives live midroll caching, display and SCTE-35 start and end
 * events from the current program time, using state held in the live ad manager's wrapper.
 */
package com.v18.voot.playback

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.exoplayer2.Timeline
import com.galsavik.jioadslive.JioLIVEAdEventListener
import com.galsavik.jioadslive.JioLiveAdManager
import com.galsavik.jioadslive.LIVEAdEventType
import com.galsavik.jioadslive.jioadsplugin.util.LogUtil
import com.media.jvplayer.JVPlayerSDK
import com.media.jvplayer.ads.JVAdDetails
import com.media.jvplayer.ads.JVAdsListener
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.LoadControlBuffers
import com.media.jvplayer.model.RequestParams
import com.media.jvplayer.model.SCTE35EventData
import com.media.jvplayer.model.SubtitleStyleSettings
import com.media.jvplayer.player.ClippingConfig
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.media.jvplayer.player.JVPlayerEventListener
import com.media.jvplayer.player.JVPlayerView
import com.media.jvplayer.utils.DrmUtils
import com.tv.v18.viola.jioadsplugin.CSAIAdEventType
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.data.mapper.playback.PlaybackDataDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import com.v18.voot.playback.utils.JVPlayerUtils
import timber.log.Timber
import java.util.HashMap

/**
 * As an object, it gives all callers one shared player, listener and set of flags, so a second
 * caller of loadPlayer replaces the first caller's listener.
 */
object JVPlayerManager : JVPlayerEventListener, JVAdsListener, JioLIVEAdEventListener {
    /**
     * Null until initPlayer runs with a non-null context; every player call here is a safe call,
     * so with no player it does nothing.
     */
    var jvPlayer: JVPlayer? = null
    /**
     * Target of every forwarded callback; replaced on each loadPlayer call.
     */
    var listener: JVPlayerStateListener? = null

    @Suppress("KotlinConstantConditions")
    var isPlayerInitialized = false

    var imaAdsPlaying = false

    /**
     * Filled by initPlayer and read again in loadPlayer when null or empty; "L1" selects the L1
     * bitrate cap, and the value is also sent as a user property, as an empty string when null.
     */
    var deviceDrmLevel: String? = null
    /**
     * Nothing in this object assigns it; while it or its wrapper chain is null,
     * updateCurrentProgramTime, pauseJioAdsLive and resumeJioAdsLive do nothing.
     */
    var jioLiveAdManager: JioLiveAdManager? = null

    /**
     * Initialize JVPlayer with builder pattern.
     */
    fun initPlayer(context: Context?) {
        // Builds only once: a later call with a player already present, or a call with a null
        // context, changes nothing.
        if (jvPlayer == null && context != null) {
            jvPlayer = JVPlayerSDK.createJVPlayerBuilder(context).build()
            jvPlayer?.setPlayerListener(this)
            jvPlayer?.setJvAdsListener(this)

            deviceDrmLevel = DrmUtils.getDeviceDrm()
            val userPropertyLocal = HashMap<Properties, String>()
            // setUserProperties writes these two keys again and adds the device category, so this
            // map mainly seeds that call.
            userPropertyLocal[Properties.DEVICE_DRM_LEVEL] = deviceDrmLevel ?: ""
            userPropertyLocal[Properties.DEVICE_PLATFORM] = JVAppUtils.deviceType()
            setUserProperties(userPropertyLocal)
            // A JVPlayerSDK-wide value, set only when the player is first built.
            JVPlayerSDK.adUiTimeout = 30000L
        }
    }

    /**
     * Returns the shared player, which stays null if none existed and context is null. The
     * user-agent, timeout and error-policy steps run whatever the arguments are; view, ABR,
     * buffering, subtitle and media setup need a non-null context, view and media item.
     */
    fun loadPlayer(
        context: Context?,
        jvPlayerView: JVPlayerView?,
        adContainer: FrameLayout?,
        jvMediaItem: JVMediaItem?,
        listener: JVPlayerStateListener?,
        autoPlayState: Boolean?,
    ): JVPlayer? {
        val jvUnmuteState: Boolean? = false
        this.listener = listener

        // Set user agent
        val versionName = try {
            // A null package manager or version name gives an empty version, and a
            // NameNotFoundException gives "?".
            context?.packageManager?.getPackageInfo(
                context.packageName ?: "",
                0
            )?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        // Set on JVPlayerSDK rather than on the player, so it applies to all later requests; for
        // example, version 5.0 on Android 12 gives "<app name>/5.0 (Linux;Android 12)" followed by
        // the fixed suffix.
        JVPlayerSDK.userAgent =
         "${context?.getString(com.v18.voot.core.R.string.app_name)}/$versionName (Linux;Android ${Build.VERSION.RELEASE}) 2.18.1"

        // clearing the old cookie
        jvPlayer?.clearCookie()

        // set time out
        JVFeatureRequestHelper.PlayerConfiguration()?.let { playerConfiguration ->

            playerConfiguration.genericErrorPolicy?.let { genericErrorPolicy ->

                if(genericErrorPolicy.manifestConnectTimeoutMillis > 0){
                    // Only positive values are applied; zero or a negative value leaves whatever
                    // timeout JVPlayerSDK already holds, including one set by an earlier load.
                    JVPlayerSDK.setConnectionTimeout(genericErrorPolicy.manifestConnectTimeoutMillis.toLong())
                }
                if(genericErrorPolicy.manifestReadTimeoutMillis > 0){
                    JVPlayerSDK.setReadTimeout(genericErrorPolicy.manifestReadTimeoutMillis.toLong())
                }
            }
        }

        // With no configuration, the content policy falls back to 1 retry and a retry duration of
        // 3000, widened to Long.
        jvPlayer?.setErrorPolicy(ErrorPolicy(
            JVFeatureRequestHelper.PlayerConfiguration()?.genericErrorPolicy?.retryCount ?: 1,
            (JVFeatureRequestHelper.PlayerConfiguration()?.genericErrorPolicy?.retryDuration ?: 3000).toLong(),
            JVFeatureRequestHelper.PlayerConfiguration()?.errorHandling?.instreamErrorCodes,
        ),
        )

        // License requests fall back to 2 retries and 2000 instead; both policies share the same
        // instream error-code list.
        jvPlayer?.setLicenseErrorPolicy(
            ErrorPolicy(
                JVFeatureRequestHelper.PlayerConfiguration()?.licenseErrorPolicy?.retryCount ?: 2,
                (JVFeatureRequestHelper.PlayerConfiguration()?.licenseErrorPolicy?.retryDuration
                    ?: 2000).toLong(),
                JVFeatureRequestHelper.PlayerConfiguration()?.errorHandling?.instreamErrorCodes,
            ),
        )

        // Creates the player only if none exists yet; the cookie clear and both error policies
        // above reach only a player that existed before this call.
        if (jvPlayer == null) {
            initPlayer(context)
        }

        if (context != null && jvPlayerView != null && jvMediaItem != null) {
            val forceHighestSupportedBitrateCustom: Boolean
            val tag = "vod"
            // Only StreamType.LIVE maps to "live", and every other stream type uses "vod";
            // forceHighestSupportedBitrateCustom mirrors this choice, so the load-control lookup
            // below uses the same type key.
            val contentType = if (jvMediaItem.streamType == JVMediaItem.StreamType.LIVE) {
                forceHighestSupportedBitrateCustom = true
                "live"
            } else {
                forceHighestSupportedBitrateCustom = false
                tag
            }
            // With no ad container, no ad player is set here.
            adContainer?.let { jvPlayer?.setAdPlayer(it) }
            jvPlayer?.setJVPlayerView(jvPlayerView)
            if (deviceDrmLevel.isNullOrEmpty()) {
                deviceDrmLevel = DrmUtils.getDeviceDrm()
            }
            // Type keys compare case-insensitively, so "LIVE" or "Vod" entries match; each
            // matching entry calls setAbrSettings in list order, and with no match none is called.
            JVFeatureRequestHelper.PlayerConfiguration()?.typeConfigurations?.forEach { typeConfiguration ->
                if (typeConfiguration.type.equals(contentType, ignoreCase = true)) {
                    jvPlayer?.setAbrSettings(
                        ABRSettings().apply {
                            val abrSettings = typeConfiguration.abrSettings
                            // The DRM level wins over autoplay: an "L1" device always gets
                            // maxBitrateL1. Otherwise autoPlayState true picks maxBitrateL3Old,
                            // and false or null picks maxBitrateL3; for example "L3" with autoplay
                            // true uses maxBitrateL3Old.
                            val maxBitrate = when {
                                "L1" == deviceDrmLevel -> {
                                    abrSettings.maxBitrateL1
                                }

                                autoPlayState == true -> {
                                    abrSettings.maxBitrateL3Old
                                }

                                else -> {
                                    abrSettings.maxBitrateL3
                                }
                            }
                            setAlgorithm(1)
                            setMinVideoBitrate(abrSettings.minBitrate)
                            setMaxVideoBitrate(maxBitrate)
                            // Here and below, a zero or negative value skips the setter and leaves
                            // ABRSettings at its own default, while min bitrate, SD size and min
                            // frame rate are set without any check.
                            if (abrSettings.maxBitrateForAuto > 0) {
                                setMaxVideoBitrateForAutoMode(abrSettings.maxBitrateForAuto)
                            }
                            if (!abrSettings.maxVideoSize.isNullOrEmpty()) {
                                // Expects "WIDTHxHEIGHT": "1920x1080" gives 1920 and 1080, parts
                                // past the second are ignored, and a string with no "x" is
                                // skipped. A non-numeric part throws NumberFormatException out of
                                // loadPlayer, because the try below covers only prepare and
                                // update.
                                abrSettings.maxVideoSize?.split("x")?.let {
                                    if (it.size > 1) {
                                        setMaxVideoSize(
                                            it[0].toInt(),
                                            it[1].toInt(),
                                        )
                                    }
                                }
                            }
                            if (!abrSettings.minVideoSize.isNullOrEmpty()) {
                                // Same parsing as the maximum size; for example "640x360" sets a
                                // minimum of 640 by 360.
                                abrSettings.minVideoSize?.split("x")?.let {
                                    if (it.size > 1) {
                                        setMinVideoSize(
                                            it[0].toInt(),
                                            it[1].toInt(),
                                        )
                                    }
                                }
                            }
                            setMaxVideoSizeSd(abrSettings.maxVideoSizeSd)
                            if (abrSettings.maxVideoFrameRate > 0) {
                                setMaxVideoFrameRate(abrSettings.maxVideoFrameRate)
                            }
                            setMinVideoFrameRate(abrSettings.minVideoFrameRate)
                            if (abrSettings.minDurationForQualityIncreaseMs > 0) {
                                minDurationForQualityIncreaseMs = abrSettings.minDurationForQualityIncreaseMs
                            }
                            if (abrSettings.maxDurationForQualityDecreaseMs > 0) {
                                maxDurationForQualityDecreaseMs = abrSettings.maxDurationForQualityDecreaseMs
                            }
                            if (abrSettings.minDurationToRetainAfterDiscardMs > 0) {
                                minDurationToRetainAfterDiscardMs =
                                    abrSettings.minDurationToRetainAfterDiscardMs
                            }
                            if (abrSettings.maxWidthToDiscard > 0) {
                                maxWidthToDiscard = abrSettings.maxWidthToDiscard
                            }
                            if (abrSettings.maxHeightToDiscard > 0) {
                                maxHeightToDiscard = abrSettings.maxHeightToDiscard
                            }
                            // bandwidthFraction and the live-edge fraction are converted with
                            // toFloat, and only values above 0f are applied.
                            if (abrSettings.bandwidthFraction.toFloat() > 0f) {
                                bandwidthFraction = abrSettings.bandwidthFraction.toFloat()
                            }
                            if (abrSettings.bufferedFractionToLiveEdgeForQualityIncrease.toFloat() > 0f) {
                                bufferedFractionToLiveEdgeForQualityIncrease =
                                    abrSettings.bufferedFractionToLiveEdgeForQualityIncrease.toFloat()
                            }
                        },
                    )
                }
            }
            jvPlayer?.setProgressUpdateInterval(1000)
            jvPlayer?.enableDecoderFallback(true)
            val loadControlContentType = if (forceHighestSupportedBitrateCustom) "live" else "vod"
            JVFeatureRequestHelper.PlayerConfiguration()?.typeConfigurations?.forEach { typeConfiguration ->
                if (typeConfiguration.type.equals(loadControlContentType, ignoreCase = true)
                ) {
                    val loadControlSettings = typeConfiguration.loadControlSettings
                    // Each matching type entry passes a fresh LoadControlBuffers built from all of
                    // its fields, with none of the positive-value checks used for ABR.
                    jvPlayer?.setLoadControlBuffers(
                        LoadControlBuffers()
                            .setAllowedVideoJoiningTimeMs(loadControlSettings.allowedVideoJoiningTimeMs)
                            .setBackBufferDurationMs(loadControlSettings.backBufferDurationMs)
                            .setMaxPlayerBufferMs(loadControlSettings.maxPlayerBufferMs)
                            .setMinBufferAfterInteractionMs(loadControlSettings.minBufferAfterInteractionMs)
                            .setMinBufferAfterReBufferMs(loadControlSettings.minBufferAfterRebufferMs)
                            .setMinPlayerBufferMs(loadControlSettings.minPlayerBufferMs)
                            .setRetainBackBufferFromKeyframe(loadControlSettings.retainBackBufferFromKeyframe),
                    )
                    // A null asyncQueuingEnabled counts as false.
                    jvPlayer?.setAsynchronousQueueing(typeConfiguration.asyncQueuingEnabled ?: false)
                }
            }
            // Applied on every load, so the view's subtitle style is set again even when the
            // player is reused.
            jvPlayerView.setSubtitleStyle(
                SubtitleStyleSettings("Custom").setTextColor(ContextCompat.getColor(context, android.R.color.white))
                    .setBackgroundColor(
                        ContextCompat.getColor(context, android.R.color.transparent),
                    )
                    .setEdgeColor(ContextCompat.getColor(context, android.R.color.black))
                    .setEdgeType(SubtitleStyleSettings.SubtitleStyleEdgeType.EDGE_TYPE_DROP_SHADOW)
                    .setTextSize(21f)
                    .setAssetTypeface(ResourcesCompat.getFont(context, R.font.inter_bold)),
            )
            try {
                // The first load in the process prepares the item, and later loads go through
                // updateWithAutoPlay with autoplay on. A LIVE first item sets the flag without
                // preparing, so the next item of any type takes the update path.
                if (!isPlayerInitialized) {
                    isPlayerInitialized = true
                    if(jvMediaItem.streamType != JVMediaItem.StreamType.LIVE){
                        jvPlayer?.prepare(jvMediaItem)
                    }
                } else {
                    jvPlayer?.updateWithAutoPlay(jvMediaItem, true)
                }
            } catch (t: Throwable) {
                // Any Throwable from prepare or update is only logged, so the volume step still
                // runs and the player is still returned.
                Timber.e(t)
            }
            if (jvUnmuteState == true) {
                jvPlayer?.setMute(true)
                jvPlayer?.setVolume(0.0f)
            } else {
                jvPlayer?.setMute(false)
                jvPlayer?.setVolume(1.0f)
            }
        }
        return jvPlayer
    }

    /**
     * Builds a clear-content VOD media item, using empty strings for a missing id, name or
     * property and passing the start position through. CONTENT_DURATION is the asset duration
     * times 1000 as text, so 120 becomes "120000" and a missing asset gives "0";
     * CONTENT_STREAM_TYPE comes from JVAppUtils.isLiveAsset on the media type.
     */
    fun prepareJVMediaItem(
        encryptedPlaybackData: JVPlaybackUrlDomainModel?,
        contentUrl: String?,
        assetItem: JVAsset?,
        autoPlay: Boolean?,
        heartBeatMap: String,
        startPosition: Long,
    ) = JVMediaItem(
        assetItem?.id ?: "",
        assetItem?.name ?: "",
        contentUrl,
        encryptedPlaybackData?.licenseurl,
        JVMediaItem.ContentType.CLEAR,
        JVMediaItem.StreamType.VOD,
        startPosition,
        null,
        null,
        hashMapOf(
            Properties.CONTENT_DURATION to ((assetItem?.duration ?: 0L) * 1000).toString(),
            Properties.CONTENT_LANGUAGE_CODE to (assetItem?.defaultLanguage ?: ""),
            Properties.CONTENT_SERIES to (assetItem?.seasonName ?: ""),
            Properties.CONTENT_PAGE_TYPE to heartBeatMap,
            Properties.CONTENT_STREAM_TYPE to if (JVAppUtils.isLiveAsset(assetItem?.mediaType)) "live" else "vod",
            Properties.CONTENT_DRM_TYPE to (encryptedPlaybackData?.encryption ?: ""),
            Properties.CONTENT_CDN_NAME to (encryptedPlaybackData?.cdnprovider ?: ""),
            Properties.CONTENT_SSAI_PROVIDER to (encryptedPlaybackData?.adsprovider ?: ""),
        ),
    ).also { jvMediaItem ->
        Timber.d("Playback url: ${jvMediaItem.sourceUrl}")
        Timber.d("Playback drmLicenseUrl: ${jvMediaItem.drmLicenseUrl}")
        // Here live is decided by the configured list of live media types, not by isLiveAsset; a
        // missing configuration or list makes it false.
        val isLiveType = with(JVFeatureRequestHelper.MediaTypesConfiguration()) {
            this?.live?.contains(assetItem?.mediaType) ?: false
        }
        // Clips to the preview length only for autoplay of a non-live asset with a positive
        // preview; for example 30 gives ClippingConfig(0, 30000).
        assetItem?.carouselMeta?.autoPlayContent?.previewDurationInSecs?.let { previewDurationInSecs ->
            if (previewDurationInSecs.toInt() > 0 && !isLiveType && autoPlay == true) {
                jvMediaItem.clippingConfig =
                    ClippingConfig(
                        0L,
                        (previewDurationInSecs.toInt() * 1000L),
                    )
            }
        }
    }

    /**
     * Forwards without the position, so the listener receives no position value.
     */
    override fun onProgressUpdate(currentPositionMs: Long) {
        listener?.onProgressUpdate()
    }

    /**
     * Drops both the flag and the reason before forwarding.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        listener?.onPlayWhenReadyChanged()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        listener?.onPlaybackStateChanged(playbackState)
    }

    /**
     * Forwards the timeline and drops the reason.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        listener?.onTimelineChanged(timeline)
    }

    /**
     * Media item changes and playlist edits are ignored and not forwarded.
     */
    override fun onMediaItemChange(playingMediaItem: JVMediaItem?, reason: Int) {}

    override fun onPlaylistAltered(action: JVPlayer.PlaylistAction) {}

    override fun onTracksChanged(updateJVTracks: JVTracks) {
        listener?.onTracksChanged(updateJVTracks)
    }

    override fun onPlayerError(error: JVPlayerError) {
        listener?.onPlayerError(error)
    }

    /**
     * Cue points are not forwarded; the listener hears only the loaded, started, completed and
     * failed events below.
     */
    override fun onAdCuePointReached(adType: AdCuePoints.AdType) {}

    override fun onAdLoaded(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
        // Each ad lifecycle callback maps one-to-one to a JVAdState and passes the ad type and
        // details on unchanged.
        listener?.onPlayerAdEvent(JVAdState.ADLOADED, adType, jvAdDetails)
    }

    override fun onAdStarted(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
        listener?.onPlayerAdEvent(JVAdState.ADSTARTED, adType, jvAdDetails)
    }

    override fun onAdCompleted(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
        listener?.onPlayerAdEvent(JVAdState.ADCOMPLETED, adType, jvAdDetails)
    }

    override fun onAdFailed(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
        listener?.onPlayerAdEvent(JVAdState.ADFAILED, adType, jvAdDetails)
    }

    /**
     * Call-to-action, orientation, engagement, companion and minimize events are consumed here
     * with no effect.
     */
    override fun onAdCtaClick(adType: AdCuePoints.AdType, ctaLabel: String?, jvAdDetails: JVAdDetails?) {}

    override fun onOrientationChange(adType: AdCuePoints.AdType, orientation: Int, jvAdDetails: JVAdDetails?) {}

    override fun onAdEngagedEvent(adType: AdCuePoints.AdType, networkPartnerId: String, jvAdDetails: JVAdDetails?) {}

    /**
     * SCTE-35 marker data goes straight to the listener.
     */
    override fun onEventStreamsReceived(mapOfScteMarker: SCTE35EventData) {
        listener?.onEventStreamsReceived(mapOfScteMarker)
    }

    override fun onCompanionAdVisibilityChange(show: Boolean) {}

    override fun onMinimizeClicked(jvAdDetails: JVAdDetails?) {}

    /**
     * Passes each received key event into the player; nothing happens without a player.
     */
    override fun onKeyEvents(event: KeyEvent) {
        jvPlayer?.setKeyEvents(event)
    }

    /**
     * JioLiveAds
     */


    override fun onLiveAdEvent(eventType: LIVEAdEventType?) {
        // Live ad events pass through unchanged, including null.
        listener?.onLiveAdEvent(eventType)
    }

    /**
     * Called with each new program time. It first records the time, then may start midroll
     * caching, start midroll display, prune the earliest presentation marker, and raise SCTE35
     * start or end events.
     */
    override fun updateCurrentProgramTime(time: Long) {
        jioLiveAdManager?.jioCSAIAdPluginManager?.jioAdWrapper?.let {
            it.currentProgramTime = time
            // Midroll caching and playback run unless ads or live midrolls are switched off
            if (it.adConfig.enabled != false && it.adConfig.playMidrollForLiveContent != false) {
                // Caching is attempted once: isJioAdsCached is set after the first valid cache
                // marker, even when the first entry has no duration and no caching call is made.
                if (!it.isJioAdsCached) {
                    val cacheTime = it.cacheTime
                    if (cacheTime != null && it.isValidScteMarker(cacheTime)) {
                        it.getFirstEntry()?.value?.duration?.let { duration ->
                            it.startCacheJioAds(it.midrollAdsotId, duration.toInt())
                        }
                        it.isJioAdsCached = true
                    }
                }
                // isJioAdsPlaying is raised before showJioAds, so later updates inside the same
                // marker window do not show the ads again.
                if (it.isJioMidrollPrepared && !it.isJioAdsPlaying &&
                    it.isValidScteMarker(it.presentationThreshold)
                ) {
                    it.isJioAdsPlaying = true
                    it.showJioAds()
                }
            }
            // Each call examines only the first entry the map's iterator returns, so at most one
            // marker is dropped per update. For example, start 1000, end 1060 and current 1070
            // give timeToStart -70 and timeToEnd -10, so the marker is removed.
            if (it.mapOfPresentationTime.entries.iterator().hasNext()) {
                val presentationStartTime = it.mapOfPresentationTime.entries.iterator().next().key
                val presentationEndTime = it.mapOfPresentationTime[presentationStartTime]?.PresentationEndTime
                val timeToStart = presentationStartTime - it.currentProgramTime
                val timeToEnd = presentationEndTime?.let { endTime -> endTime - it.currentProgramTime }
                // Drop markers that have already started and are over, have no end, or have no ad playing
                if (timeToStart < 0L && timeToEnd != null && timeToEnd < 0L) {
                    it.mapOfPresentationTime.remove(presentationStartTime)
                }
                if (timeToStart < 0L && timeToEnd == null) {
                    it.mapOfPresentationTime.remove(presentationStartTime)
                }
                if (timeToStart < 0L && !it.isJioAdsPlaying) {
                    it.mapOfPresentationTime.remove(presentationStartTime)
                }
                // These checks use values computed before any removal, so a marker dropped above
                // can still raise SCTE35_END in the same call. With threshold 5, start 1000, end
                // 1060 and current 1057, timeToEnd is 3 and the end event fires on each such call.
                if (timeToStart < 0L && timeToEnd != null && timeToEnd > 0L &&
                    timeToEnd < it.presentationThreshold
                ) {
                    it.jioAdEventListener.onAdEvent(CSAIAdEventType.SCTE35_END)
                }
                // Fires for an upcoming marker; for example, start 1003 at current 1000 with
                // threshold 5 gives 3. It fires on each call while the gap stays in that window.
                if (timeToStart > 0L && timeToStart < it.presentationThreshold) {
                    it.jioAdEventListener.onAdEvent(CSAIAdEventType.SCTE35_START)
                }
            }
        }
    }

    /**
     * True when the playing video track is taller than it is wide; null with no player or track.
     */
    fun isVideoVertical(): Boolean? = jvPlayer?.getCurrentVideoTrack()?.let { it.height > it.width }

    /**
     * Pauses the instream ad view only when one exists with a non-null adState, logging the state
     * first; otherwise it does nothing.
     */
    fun pauseJioAdsLive(){
        val jioAdWrapper = jioLiveAdManager?.jioCSAIAdPluginManager?.jioAdWrapper ?: return
        when (jioAdWrapper.instreamJioAdView?.adState) {
            null -> {}
            else -> {
                LogUtil.showLog(
                    jioAdWrapper.TAG,
                    "ApplicationResumed Ad state is: " +
                            "${jioAdWrapper.instreamJioAdView?.adState}",
                    JioLiveAdConstants.LOG_DEBUG
                )

                jioAdWrapper.instreamJioAdView?.pauseAd()
            }
        }

    }

    /**
     * Resumes the same ad view under the same conditions as pauseJioAdsLive.
     */
    fun resumeJioAdsLive(){
        val jioAdWrapper = jioLiveAdManager?.jioCSAIAdPluginManager?.jioAdWrapper ?: return
        when (jioAdWrapper.instreamJioAdView?.adState) {
            null -> {}
            else -> {
                LogUtil.showLog(
                    jioAdWrapper.TAG,
                    "ApplicationResumed Ad state is: " +
                            "${jioAdWrapper.instreamJioAdView?.adState}",
                    JioLiveAdConstants.LOG_DEBUG
                )

                jioAdWrapper.instreamJioAdView?.resumeAd()
            }
        }
    }

    /**
     * Builds one header map and attaches it to both content and license requests; a null sourceUrl
     * or drmUrl skips the parameters for that request.
     */
    fun setHeaderParams(

        sourceUrl: String?,
        drmUrl: String?,
        accessToken: String?,
        userUniqueId: String?,
        deviceId: String,
        playbackData: PlaybackDataDomainModel?,
       isLive: Boolean?,
    ) {
        val playerRequestParams: Map<String, String>? = JVFeatureRequestHelper.PlayerConfiguration()?.playerRequestParams
        val playbackLicenseHeader = HashMap<String, String>()
        playbackLicenseHeader["uniqueid"] = userUniqueId ?: ""
        playbackLicenseHeader["accesstoken"] = accessToken ?: ""
        playbackLicenseHeader["deviceid"] = deviceId
        // Empty when the system property named by JVDeviceUtils.HTTP_AGENT is unset.
        playbackLicenseHeader["user-agent"] = System.getProperty(JVDeviceUtils.HTTP_AGENT) ?: ""

        playbackLicenseHeader["x-platform"] = JVPlayerUtils.getXPlatform()
        playbackLicenseHeader["x-playbackid"] = playbackData?.playbackId ?: ""
        // Only isLive true adds the channel id and version code. False or null adds x-feature-code
        // instead, taken from the configured X_FEATURE_CODE or a fixed fallback.
        if(isLive == true){
            playbackLicenseHeader["channelid"] = playbackData?.channelId ?: ""
            playbackLicenseHeader["versioncode"] =  JVAppUtils.getAppVersionCode().toString()

        }else{
            playbackLicenseHeader["x-feature-code"] = playerRequestParams?.get("X_FEATURE_CODE") ?: "ytvjywxwkn"
        }
        playbackLicenseHeader["appname"] = "ExampleCo_StreamApp"
        // Sent as lowercase "false".
        playbackLicenseHeader["isdownload"] = "FALSE".lowercase()
        // Both RequestParams are built from the same playbackLicenseHeader map, so content and
        // license requests carry identical headers.
        val requestParams = sourceUrl?.let { RequestParams(it, playbackLicenseHeader) }
        requestParams?.let { jvPlayer?.setContentRequestParams(it) }
        val requestLicenseParams = drmUrl?.let { RequestParams(it, playbackLicenseHeader) }
        requestLicenseParams?.let { jvPlayer?.setLicenseRequestParams(it) }
    }

    /**
     * Writes into the caller's map before passing it on, so any DRM level, platform or category
     * the caller set is replaced. The category becomes "tv", and the DRM level is an empty string
     * when unknown.
     */
    fun setUserProperties(userProperty: HashMap<Properties, String>) {
        userProperty[Properties.DEVICE_DRM_LEVEL] = (deviceDrmLevel ?: "")
        userProperty[Properties.DEVICE_PLATFORM] = JVAppUtils.deviceType()
        userProperty[Properties.DEVICE_CATEGORY] = "tv"
        JVPlayerSDK.setUserProperties(userProperty)
    }
}
