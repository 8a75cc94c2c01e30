package com.v18.voot.playback.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAudioType
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.observer.HdmiEventObserver
import com.v18.voot.playback.utils.JVPlayerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback, JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {
    var _binding: FragmentPlaybackBinding? = null
    val TAG: String = JVPlaybackFragment::class.java.simpleName

    val _subtitleNAudioAvailable: MutableStateFlow<JVPlaybackMVI.PlaybackUIState> =
        MutableStateFlow(JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(false, null))

    var jvPlayer: JVPlayer? = null

    var jvTracks: JVTracks? = null

    var asset: JVAsset? = null

    var selectedAudioLanguage: JVAssetByLanguage? = null

    var themeTemplate: ThemeTemplate? = null

    var playMode: String? = null

    var settingFragment: JVPlayerSettingFragment? = null

    var isAutoPlay: Boolean? = false
    var has4kBeenReached = false


    override fun onTracksChanged(jvTracks: JVTracks?) {
        var selectedAudio: JVAssetByLanguage? = null

        this.jvTracks = jvTracks
        // The flags depend only on subtitle tracks. A stream with several audio tracks but no
        // subtitles still reports isAvailable = false.
        if (!jvTracks?.subtitleTracks.isNullOrEmpty()) {
            _subtitleNAudioAvailable.value =
                JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(
                    isAvailable = true,
                    jvTracks = jvTracks
                )
        } else {
            _subtitleNAudioAvailable.value =
                JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(
                    isAvailable = false,
                    jvTracks = null
                )
        }

        val audioTracks = jvTracks?.audioTracks

        // The language list is built once per view model. Later track changes skip this branch and
        // only refresh audioTracksByType for the list that already exists.
        if (getPlaybackViewModel().assetsByLanguage.isNullOrEmpty()) {
            if (((audioTracks != null) && (audioTracks.size > 1))) {
                val allLanguages = ArrayList<JVAssetByLanguage>()
                val languageConfig = JVFeatureRequestHelper.LanguagesConfiguration()
                audioTracks.forEach { audioTrack ->
                    val language = languageConfig?.firstOrNull {
                        it.id == audioTrack.language
                    }
                    val languageName = if (language?.native.isNullOrEmpty()) {
                        ""
                    } else {
                        language?.native
                    }
                    if (languageName?.isNotEmpty() == true) {
                        // Entries are de-duplicated by native name, so two tracks with the same
                        // language keep only the first track's unique id.
                        val exists = allLanguages.firstOrNull { it.language == languageName }
                        if (exists == null) {
                            val asset = JVAssetByLanguage(
                                id = asset?.id,
                                language = languageName,
                                languageId = audioTrack.language,
                                selected = false,
                                audioTrackUniqueId=audioTrack.id,

                                )
                            allLanguages.add(asset)
                        }
                    }
                }
                if (allLanguages.isNotEmpty()) {
                    if (audioTracks.size > 1) {
                        // Only the entry whose name equals the asset's default language is marked
                        // selected. If none match, every entry stays unselected.
                        val selectedLanguage =
                            allLanguages.firstOrNull { it.language == asset?.defaultLanguage }
                        selectedLanguage?.selected = true
                        getPlaybackViewModel().assetsByLanguage = allLanguages
                    }
                }
            }
        }
        // Runs when no language list was built: a single-track stream, a two-or-more-track stream
        // whose languages all lacked a configured native name, or a list already set to empty. A
        // one-entry list is then made from the first track's language, so the selection below
        // still has something to pick.
        if ((getPlaybackViewModel().assetsByLanguage?.size ?: 0) == 0) {

            val languageTemp = audioTracks?.getOrNull(0)?.language
            val audioTrackByType = JVPlayerUtils.getAudioTracksByType(
                audioTracks,
                languageTemp.orEmpty()
            )

            audioTrackByType?.let { audioTracks ->
                selectedAudio = JVAssetByLanguage(
                    id = asset?.id,
                    language = languageTemp.orEmpty(),
                    audioTracksByType = audioTracks
                )
                getPlaybackViewModel().assetsByLanguage = listOf(selectedAudio!!)
            }

        } else {
            // Entries are grouped by id, and every entry here takes asset?.id. Each pass therefore
            // looks up tracks by the asset id and gives the same result to all entries that share
            // it.
            val languages = getPlaybackViewModel().assetsByLanguage?.map { it.id }?.distinct()
            if (languages?.isNotEmpty() == true) {
                languages.forEach { language ->
                    val audioTracks = JVPlayerUtils.getAudioTracksByType(
                        audioTracks,
                        language
                    )
                    getPlaybackViewModel().assetsByLanguage
                        ?.filter { it.id == language }
                        ?.forEach { selectedLanguage ->
                            selectedLanguage.audioTracksByType = audioTracks
                        }
                }
            }
        }

        // With one entry it is always chosen. Otherwise the entry is matched on
        // selectedAudioLanguage's assetId, and nothing is chosen when that is null.
        if ((getPlaybackViewModel().assetsByLanguage?.size ?: 0) == 1) {
            selectedAudio = getPlaybackViewModel().assetsByLanguage?.getOrNull(0)
        }else{
            selectedAudio = getPlaybackViewModel().assetsByLanguage?.firstOrNull { selectedAudioLanguage?.assetId==it.id }

        }
        if (selectedAudio != null) {
            // Only a stereo track is applied. A chosen language with no stereo option leaves the
            // player's current track unchanged.
            val selectedAudioTrackByType =
                selectedAudio?.audioTracksByType?.find { it.text == JVAudioType.STEREO.displayName }

            val audioTrackIndex =
                jvPlayer?.audioTracks?.find { it.id == selectedAudioTrackByType?.trackUniqueId }
            audioTrackIndex?.let { jvPlayer?.setAudioTrack(it) }
        }

        updateAudioSubtitleIconVisibility()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.tag(TAG).d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Find the fragment by its ID in the layout
        val fragment = childFragmentManager.findFragmentById(R.id.settings_fragment)
        // Cast the fragment to JVPlayerSettingFragment if found
        settingFragment = fragment as? JVPlayerSettingFragment

        setIconControlsBackground()

        // Every fresh view starts as a click-started, non-autoplay session, which clears any
        // values set before onViewCreated.
        playMode = "click"
        isAutoPlay = false

        // The binding is expected to have been inflated before this point. These calls throw if it
        // is still null.
        _binding!!.playBackFragment = this
        _binding!!.lifecycleOwner = this

        // Both coroutines are tied to the fragment's lifecycle and are cancelled when it is
        // destroyed. getAssetData runs right away and does not wait for either one.
        lifecycleScope.launch(Dispatchers.Main) {
            setupPlaybackState()
        }
        getAssetData()

        lifecycleScope.launch {
            setUpView()
        }


        // A bad color string makes parseColor throw, and that is logged. The icon and focus
        // listener further down this block are then skipped, but the click listener set after it
        // is still attached.
        kotlin.runCatching {

            _binding!!.errorScreen.textOops.setTextColor(
                Color.parseColor(
                    themeTemplate?.baseColors?.onBackground ?: "#FFFFFFFF"
                )
            )
            _binding!!.errorScreen.textSomethingWrong.setTextColor(
                Color.parseColor(
                    themeTemplate?.baseColors?.onTertiaryContainer ?: "#99FFFFFF"
                )
            )
            _binding!!.errorScreen.textRetry.setTextColor(
                Color.parseColor(
                    themeTemplate?.baseColors?.onBackground ?: "#FFFFFFFF"
                )
            )

            _binding!!.errorScreen.iconErrorRefresh.setImageResource(com.v18.voot.common.R.drawable.ic_refresh_focus)
            _binding!!.errorScreen.iconErrorRefresh.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // While retry has focus the top gradient is hidden and the seekbar is moved to
                    // its unfocused state, so only one control looks active.
                    _binding!!.playerControl.gradientTop.visibility = View.GONE
                    seekbarFocusChange(false)
                } else {
                    _binding!!.playerControl.gradientTop.visibility = View.VISIBLE
                }
            }
        }.getOrElse {
            Timber.tag(TAG).d("Exception -: " + it.message)
        }


        _binding!!.errorScreen.iconErrorRefresh.setOnClickListener {
            seekbarFocusChange(false)
            // Retry does nothing while offline. initPlayer is called with null asset id and
            // language.
            if (!ConfigurationUtil.isDeviceOnline(requireContext())) {
                return@setOnClickListener // Exit the listener
            }
            initPlayer(assetId = null, contentLanguage = null)
        }

        seekbarFocusChange(false)

        // The observer follows this fragment's lifecycle, so its HDMI handling starts and stops
        // with the fragment.
        lifecycle.addObserver(
            HdmiEventObserver(
                requireContext(),
                setupHdmiEventHandle()
            )
        )

        val watermark = JVFeatureRequestHelper.PathsConfiguration()?.imageBase?.watermark
        val watermarkLimitations = JVFeatureRequestHelper.PlayerConfiguration()?.playerWatermark

        // has4kBeenReached is not set anywhere in this method, so this keeps the value it had when
        // the view is created.
        _binding!!.asliFourKIcon.visibility = if(has4kBeenReached) View.VISIBLE else View.GONE

        // The 4K watermark URL is only built when a base URL is configured
        JVImageLoader.loadImageWithCornerRadius(
            _binding!!.asliFourKIcon,
            watermark?.baseUrl?.let { baseUrl -> baseUrl + watermarkLimitations?.url4k },
            4f
        )
    }
}
