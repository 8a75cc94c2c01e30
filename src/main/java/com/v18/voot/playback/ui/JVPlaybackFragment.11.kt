package com.v18.voot.playback.ui

import android.os.CountDownTimer
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.data.mapper.playback.PlaybackDataDomainModel
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.model.JVAssetMultiCamPreFetch
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback, JVPlayerStateListener, JVMultiAudioAdapter.Callback, JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {




    val TAG = javaClass.simpleName
    var asset: JVAsset? = null
    var jvPlayer: JVPlayer? = null
    var _binding: FragmentPlaybackBinding? = null
    var adsPreLoadDone: Boolean = false
    var isClosedCaptionsSelected = false
    var selectedSubtitleTrack: SubtitleTrack? = null
    var settingFragment: JVPlayerSettingFragment? = null
    var isAudioAvailable: Boolean = false
    var selectedAudioLanguage: JVAssetByLanguage? = null
    var mediaId: String? = null
    var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    var keyMomentsList : JVAssetList?= null
    var currentKeyMomentMainAsset : JVAsset?= null
    var keyMomentSeekBarPosition :Int ?=null
    var isMultiCastEnabled : Boolean = false

    var isInMulticastMode : Boolean = false
    var isPagingMultiCamEnabled : Boolean = false
    var isPrefetchMultiCamEnabled : Boolean = false
    var mainCamAsset : JVAsset?=null

    var selectedVideoQuality : String?=null
    var selectedQualityText : String ?=null

    var playbackCompleted : Boolean ?=null
    var episodeAutoPlay : Boolean ?=null

    var isAutoPlay : Boolean ?=null
    var playMode : String ?=null

    var streamLanguage: String ?=null

    var multiAudio : Boolean?=null
    var audioChanged : Boolean?=null

    var playbackUrls: ArrayList<JVPlaybackUrlDomainModel>? = null

    var upNextTimer: CountDownTimer? = null


    var watchTimeInSecs: Int? = null

    var multiCamOpenCommandTxt: String? = null

    private val BUFFERING = 2
    private val PLAYING = 3
    private val MAIN_FEED = "MainFeed"



    fun onMultiCamButtonClick() {
        Timber.tag(TAG).d("Multi Cam Button Clicked")
        sendOverlayControlsLoad("MultiCam")

        if (isPagingMultiCamEnabled) {
            showSettingsFrame()
            settingFragment?.load(
                6,
                null,
                selectedSubtitleTrack,
                null,
                asset,
                null,
                null,
                jvPlayer?.currentAudioTrack
            )

        }
        else if(isPrefetchMultiCamEnabled){
            showSettingsFrame()
            settingFragment?.load(
                8,
                null,
                selectedSubtitleTrack,
                null,
                asset,
                null,
                null,
                jvPlayer?.currentAudioTrack
            )
        }

    }



    override fun onMultiCamItemClick(asset : JVAsset?) {


        // Picking the asset that is already playing reloads nothing. It only closes the settings
        // panel and shows the play icon.
        if(asset?.id != this.asset?.id){
            closeSettingOptionsFragment(false)


            if(asset!= null) {
                hideIconControls(false, true)
                _binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE

                jvPlayer?.stop()
                // The first switch away from the main camera remembers the asset that was playing,
                // so a later pick can tell when the viewer has come back to it.
                if(mainCamAsset == null){
                    mainCamAsset = this.asset
                }
                else if(mainCamAsset!!.id == asset.id){
                    mainCamAsset = null
                }

                hideExtraOptions()
                // The new asset must be set before mediaId and currentSelectedAsset are read,
                // because both take their value from it.
                setAsset(asset)
                mediaId = asset.id

                commonViewModel.currentSelectedAsset = this.asset

                // Leaving multicast mode stops that playback first. Otherwise the closed-player
                // event is sent for the content being left.
                if(isInMulticastMode){
                    stopMulticastPlayback()
                    disableMulticastMode()

                }else{
                    sendMixPanelClosedVideoPlayer("content")
                }

                // Playback reload comes after the state reset, so the heartbeat and thumbnail
                // events describe the newly chosen asset.
                loadPlayableMedia()
                playbackViewModel.prevScreen = "playbackPage"
                sendHeartBeatEvent()

                sendMixPanelClickedThumbnailURL(
                    asset.imageURL
                )

            }
        }
        else{
            closeSettingOptionsFragment(false)
            showPlayIcon()
        }
    }

    override fun onMultiCamPreFetchItemClick(fetch: JVAssetMultiCamPreFetch?) {
        // The main asset is saved only on the first prefetch switch. Later switches between feeds
        // keep pointing at the same original asset.
        if (currentKeyMomentMainAsset == null) {
            currentKeyMomentMainAsset = asset
            mediaId = asset?.id
        }
        closeSettingOptionsFragment(false)
        // The seek bar position is saved before the stream is swapped, so it can be restored when
        // returning.
        keyMomentSeekBarPosition = _binding!!.layoutPlayerControls.playerSeekbar.progress

        // Every feed is unselected first, so at most one entry is marked as selected. The main
        // feed leaves all of them unselected.
        asset?.multiCamAssets?.forEach{
            it.selected = false
        }

        if(fetch?.type!=MAIN_FEED){
            val fetchItem = asset?.multiCamAssets?.firstOrNull {
                // Only the first feed with a matching type is marked. If nothing matches, no feed
                // is selected.
                it.type == fetch?.type
            }
            fetchItem?.selected = true

            val playbackUrl: String? = fetch?.playbackUrl
            val imageUrl = fetch?.thumbnail
            val title = fetch?.title


            jvPlayer?.stop()
            _binding!!.layoutPlayerTitle.playerContentTitle.text = title

            JVImageLoader.loadImage(_binding!!.playbackImage, "https://images.example/resizeMedium,w_960,h_540/" + imageUrl)
            // The prefetched feed has no rights response of its own. A model is built whose only
            // content is a single HLS URL, and prepareMedia reads that model.
            playbackUrls = arrayListOf(
                JVPlaybackUrlDomainModel(
                    playbackUrl,
                    "hls"
                )
            )
            playbackRightsResponseModel = JVPlaybackDomainModel(
                null,
                null,
                PlaybackDataDomainModel(
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,
                    playbackUrls,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null
                )
            )

            // The feed is always prepared as VOD with the second flag false, whatever the main
            // asset's stream type is.
            prepareMedia(JVMediaItem.StreamType.VOD, false)
            Timber.e("playback url: $playbackUrl")
        }
        else{
            // Returning to the main feed goes through the full load path instead of the prefetched
            // URL.
            _binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            hideIconControls(false, true)
            hideKeyMomentsUi()

            jvPlayer?.stop()
            loadPlayableMedia()
            playbackViewModel.prevScreen = "playbackPage"
            sendHeartBeatEvent()

            sendMixPanelClickedThumbnailURL(
                asset?.imageURL
            )

        }
    }



    override fun onMulticastViewIsOpened() {
        Timber.tag(TAG).i("In onMulticastViewIsOpened")
        // A pending open command runs only once, after the multicast view exists. It is cleared
        // after it is handled, so it does not run again when the view reopens.
        multiCamOpenCommandTxt?.let {
            if(it.isNotEmpty()){
                handleDecodedInputForMultiCam(it)
                multiCamOpenCommandTxt = null
            }
        }
    }


    fun onNetworkSkipClicked() {
        strNetworkPopupCTA = "Skip"
        // This global flag records the skip choice for other screens. Multicast is also turned off
        // before the player is reloaded.
        JVAppUtils.bNetWorkPopupSkipClicked = true
        hideNetworkChangePopup()
        isMultiCastEnabled = false
        loadPlayer()
    }

    override fun onPause() {
        super.onPause()
        jvPlayer?.pause()

        // The paused state is published with the current position, or 0 when there is no player.
        // The up-next countdown is cancelled so it cannot fire while paused.
        JVMediaSessionManager.setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED, jvPlayer?.currentPosition ?: 0)
        upNextTimer?.cancel()

        JVPlayerManager.pauseJioAdsLive()
    }


    override fun onPlayWhenReadyChanged() {

    }

    var strNetworkPopupCTA : String?=null
    override fun onPlaybackStateChanged(state: Int?) {
        when {
            state == PLAYING -> {
                Timber.tag(TAG).d("Player STATE_READY ${adsPreLoadDone} ${jvPlayer?.isPlaying} " + jvPlayer?.isAdPlaying);
                // When the ad preload has finished, READY always starts playback. Otherwise
                // playback starts only if the player already reports that it is playing.
                if (adsPreLoadDone) {
                    jvPlayer?.isAdPlaying
                    startPlayback()
                } else {
                    if (jvPlayer?.isPlaying == true) {
                        startPlayback()
                    }
                }
                // The audio language is worked out once, on the first READY with multi-audio. A
                // match on the track's unique id is tried first.
                if (isAudioAvailable && selectedAudioLanguage == null) {
                    val audioTrack = jvPlayer?.getCurrentAudioTrack()
                    audioTrack?.let { it ->
                        selectedAudioLanguage = playbackViewModel.assetsByLanguage
                            ?.find { x ->
                                x.trackUniqueId != null && x.trackUniqueId == it.id
                            }
                        // If no track id matches, the fallback is the language entry whose
                        // trackUniqueId equals the asset id.
                        if (selectedAudioLanguage == null) {
                            selectedAudioLanguage =
                                playbackViewModel.assetsByLanguage?.find { x -> x.trackUniqueId == asset?.id }
                        }
                    }
                }

            }
            state == BUFFERING -> {
                // The loader is also shown when the player is null. It stays hidden while an ad is
                // buffering.
                if (jvPlayer == null || jvPlayer?.isAdPlaying == false) {
                    showLoader()
                }
            }

            // playback ended
            state == 4 -> {
                if(episodeAutoPlay==false) {
                    sendMixPanelClosedVideoPlayer("content")
                }
                sendHeartBeatEvent()

                // The stream-end event is sent only for live assets. The media-end events below
                // are sent for every asset.
                if(isLiveAsset()){
                    playbackViewModel.sendStreamEndEvent(asset,(isAutoPlay ?: false).toString(),playMode?:"",streamLanguage?:"",
                        _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),selectedQualityText?:"",isClosedCaptionsSelected,
                        multiAudio,(audioChanged ?: false).toString(),"${playbackViewModel.isCaptionsChanged}")
                }

                playbackViewModel.readyMediaEndPlayerEvent(asset,watchTimeInSecs,selectedVideoQuality,(isAutoPlay ?: false).toString(),playMode,
                    streamLanguage,isClosedCaptionsSelected,multiAudio,false,false)

                playbackViewModel.sendFirstMediaEndEvents(asset,watchTimeInSecs,selectedVideoQuality,(isAutoPlay ?: false).toString(),playMode,
                    streamLanguage,isClosedCaptionsSelected,multiAudio)
                playbackCompleted = true

                // Key moments advance to the next item in the list. For example, with 3 items at
                // index 1 the next item is index 2. From the last item, or from an asset not in
                // the list, playback goes back to live.
                if(isKeyMomentAsset()){
                    val position = keyMomentsList?.assetList?.find { it.id == asset?.id }
                    val index = keyMomentsList?.assetList?.indexOf(position)
                    val nextAsset = if (index == null || index == -1) null else {
                        val count = keyMomentsList?.assetList?.isNotEmpty() == true && (index < (keyMomentsList?.assetList?.size?.minus(
                            1
                        ) ?: 0))
                        if (count) {
                            keyMomentsList?.assetList?.getOrNull(index.plus(1))
                        } else null
                    }
                    if (nextAsset != null) {
                        // The saved main asset is cleared before the next key moment is set, so a
                        // later prefetch switch records that moment as its main asset.
                        currentKeyMomentMainAsset = null
                        setAsset(nextAsset)
                        mediaId = asset?.id
                        loadPlayableMedia()
                    } else {
                        onGoToLiveClick()
                    }


                }
                else {
                    loadContentEndedCheck()
                }
            }
        }
    }

}
