/*
 * Drives the player's side panel, which shows one section at a time for video quality, subtitles,
 * audio language, episodes, a settings summary, multi cam or multi cam pre-fetch, chosen by the
 * integer optionType. The parent calls load, which slides the view in, stores the current
 * selections and calls updateUI; updateUI hides every section and then fills and shows the one for
 * optionType. The lists report back through the adapter callbacks: settings rows send
 * PlaybackUIState changes to the activity-scoped JVPlaybackViewModel, and episode and multi cam
 * clicks go to the parent through Callback. The binding and adapters are created in onCreateView
 * and onViewCreated, so load must come after the view exists, and clearResources releases them all
 * in onDestroyView.
 */
package com.v18.voot.playback.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.common.data.model.getTrayType
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAssetMultiCamPreFetch
import com.v18.voot.core.model.JVOption
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiCamPreFetchAdapter
import com.v18.voot.playback.adapter.JVPlayerSettingAdapter
import com.v18.voot.playback.databinding.PlayerSettingOptionFragmentBinding
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as the listener for all three adapter kinds. Settings rows come back through
 * onOptionItemSelected with an item type that matches the option codes, paging rows through
 * onItemClick and onItemLoaded, and pre-fetch tiles through onMultiCamPreFetchItemClicked.
 */
@AndroidEntryPoint
class JVPlayerSettingFragment : Hilt_JVPlayerSettingFragment(),
    JVPlayerSettingAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVMultiCamPreFetchAdapter.Callback {
    /**
     * The asset that is playing. onItemClick compares its id to tell a repeat selection from a new
     * one, and its media type, multi cam assets and image feed the video quality and pre-fetch
     * lists.
     */
    var playbackAsset: JVAsset? = null
    var settingOptionsAdapter: JVPlayerSettingAdapter? = null
    var fanCommentaryAdapter: JVPlayerSettingAdapter? = null
    var topGridAdapter: JVPlayerSettingAdapter? = null
    var multiCamPreFetchAdapter: JVMultiCamPreFetchAdapter? = null
    var selectedSubtitleTrack: SubtitleTrack? = null
    var selectedAudioTrack: AudioTrack? = null
    /**
     * Held as a string and matched against each option's videoQualityType, not against a
     * VideoTrack object.
     */
    var selectedVideoTrack: String? = null
    var autoVideoTrack: VideoTrack? = null
    /**
     * Rebuilt from moreEpisodesTray each time the episodes section is shown, and used to start and
     * collect the episode paging flow.
     */
    var episodeTray: TrayModel? = null
    var selectedAudioLanguage: JVAssetByLanguage? = null
    var selectedFanCommentary: JVAssetByFeeds? = null
    /**
     * Read by updateUI for the episodes and multi cam sections. Within this class it is only ever
     * set back to null, in clearResources.
     */
    var moreEpisodesTray: TrayModel? = null
    var multiCamTray: TrayModel? = null
    /**
     * In the settings summary this picks which row takes focus: false gives focus to the audio
     * language row, true to the subtitle row.
     */
    var isSettingsButtonSelected: Boolean = false
    /**
     * Assigned in onCreateView. Any call to load or updateUI before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerSettingOptionFragmentBinding
    var episodesAdapter: JVRecyclerViewPagingDataAdapter? = null
    var multiCamAdapter: JVRecyclerViewPagingDataAdapter? = null
    var callback: Callback? = null
    /**
     * The option code that selects the section, using the same numbers as the item types in
     * onOptionItemSelected. It starts at 1, which is video quality.
     */
    var optionType: Int = 1
    /**
     * Set once at construction from optionType's default of 1, and reset to the code passed to
     * load together with optionType.
     */
    var initialOptionType: Int = this.optionType
    /**
     * Stays 0 until MultiCamAdapterObserver records the size of the first inserted page. While it
     * is 0, onItemLoaded never scrolls, because no position is below 0.
     */
    var multiCamFirstPageSize: Int = 0
    /**
     * Scoped to the host activity, so the tracks, language assets and feeds read here are the same
     * instance the player screen uses.
     */
    val playbackViewModel: JVPlaybackViewModel by activityViewModels()
    /**
     * Handles gaining focus only, and only while the settings summary (code 5) is showing, so
     * losing focus is ignored everywhere.
     */
    val onFocusChangeListener = View.OnFocusChangeListener { view, b ->
        if (b) {
            when (optionType) {
                // Settings panel
                5 -> {
                    settingsFocusChangeListener(binding, view, b)
                }
            }
        }
    }

    // The settings panel's audio-language and subtitle rows show their highlight on focus.
    private fun settingsFocusChangeListener(binding: PlayerSettingOptionFragmentBinding, view: View, hasFocus: Boolean) =
        AudioSubtitleFocusListener(this).onFocusChange(view, hasFocus)

    /**
     * Drops every reference the panel holds so the destroyed view and its adapters can be
     * collected. It runs from onDestroyView before the superclass call, while binding is still
     * usable.
     */
    fun clearResources() {
        playbackAsset = null
        settingOptionsAdapter = null
        fanCommentaryAdapter = null
        topGridAdapter = null
        multiCamPreFetchAdapter = null
        selectedSubtitleTrack = null
        selectedAudioTrack = null
        selectedVideoTrack = null
        autoVideoTrack = null
        episodeTray = null
        selectedAudioLanguage = null
        selectedFanCommentary = null
        moreEpisodesTray = null
        multiCamTray = null
        // Detaches the paging adapters from their lists before the adapter fields are cleared.
        binding.multiCamListView.apply {
            adapter = null
        }
        binding.episodesListView.apply {
            adapter = null
        }
        episodesAdapter = null
        multiCamAdapter = null
        callback = null
        // Releases the data binding, including the fragment set on it in onViewCreated and its
        // lifecycle owner.
        binding.unbind()
    }

    /**
     * The entry point used by the parent for every section change. It starts the slide-in, copies
     * all the selections into fields and then rebuilds the panel with updateUI.
     */
    fun load(
        optionType: Int,
        selectedVideoTrack: String?,
        selectedSubtitleTrack: SubtitleTrack?,
        autoVideoTrack: VideoTrack?,
        playbackAsset: JVAsset?,
        selectedAudioLanguage: JVAssetByLanguage?,
        selectedFanCommentary: JVAssetByFeeds?,
        selectedAudioTrack: AudioTrack?
    ) {
        var animatorSet: ObjectAnimator? = null
        // The view slides from its panel width to 0 over 250 ms. For example, a 400 px width moves
        // translationX from 400 to 0. If the view is not yet created, no animation runs but the
        // fields are still set.
        val animationPixels = resources.getDimensionPixelSize(R.dimen.setting_view_width)
        view?.let { v ->
            animatorSet = ObjectAnimator.ofFloat(v, "translationX", animationPixels.toFloat(), 0f)
            animatorSet?.duration = 250L
        }
        animatorSet?.start()
        this.optionType = optionType
        this.selectedSubtitleTrack = selectedSubtitleTrack
        this.selectedVideoTrack = selectedVideoTrack
        this.autoVideoTrack = autoVideoTrack
        this.playbackAsset = playbackAsset
        this.selectedAudioLanguage = selectedAudioLanguage
        this.selectedFanCommentary = selectedFanCommentary
        this.initialOptionType = optionType
        this.selectedAudioTrack = selectedAudioTrack
        updateUI()
    }


    /**
     * Builds the audio language list (item type 3) from assetsByLanguage and the fan commentary
     * list (item type 7) from assetsByFeeds. Both adapters are cleared first, so repeated calls
     * replace the lists rather than append to them. Fan commentary is handled first because a
     * selected commentary keeps any language from being marked, so at most one of the two lists
     * shows a selection.
     */
    fun loadAudioAsset() {
        settingOptionsAdapter?.clearList()
        fanCommentaryAdapter?.clearList()
        // A language option's trackUniqueId falls back to its assetId when the asset has no track
        // id. onOptionItemSelected relies on this fallback when it looks the asset back up.
        val audioTrackOptionsList = playbackViewModel.assetsByLanguage?.map { languageAsset ->
            JVOption(
                text = languageAsset.language,
                language = languageAsset.language,
                trackUniqueId = languageAsset.trackUniqueId ?: languageAsset.assetId,
                assetId = languageAsset.assetId
            )
        }
        // A fan commentary option uses the feed's assetId as both its trackUniqueId and assetId.
        // Its icon path is appended to a fixed image host.
        val fanCommentaryOptionsList = playbackViewModel.assetsByFeeds?.map {
            JVOption(
                text = it.label,
                trackUniqueId = it.assetId,
                assetId = it.assetId,
                icon = "https://images.example/${it.icon}"
            )
        }
        var isFanCommentarySelected = false
        if (fanCommentaryOptionsList != null && fanCommentaryOptionsList.isNotEmpty()) {
            binding.languagesTextView.isVisible = true
            binding.fanCommentaryTv.isVisible = true
            binding.fanCommentaryRecyclerView.isVisible = true
            // Setting the view cache size to the list length keeps every row's view cached when it
            // scrolls off screen.
            binding.fanCommentaryRecyclerView.setItemViewCacheSize(fanCommentaryOptionsList.size)

            // Marks the option whose assetId matches the stored fan commentary, if any.
            fanCommentaryOptionsList.firstOrNull { it.assetId == (selectedFanCommentary?.assetId ?: "") }?.isSelected =
                true
            // True once any fan commentary option is marked. It then blocks marking in the
            // language list below.
            isFanCommentarySelected = fanCommentaryOptionsList.firstOrNull { it.isSelected } != null

            fanCommentaryAdapter?.addAllItems(
                fanCommentaryOptionsList,
                7
            )
        } else {
            // With no feeds, the language header, commentary header and commentary list are all
            // hidden.
            binding.languagesTextView.isVisible = false
            binding.fanCommentaryTv.isVisible = false
            binding.fanCommentaryRecyclerView.isVisible = false
        }
        if (audioTrackOptionsList != null && audioTrackOptionsList.isNotEmpty()) {
            binding.settingOptionsRecyclerView.isVisible = true
            binding.settingOptionsRecyclerView.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(audioTrackOptionsList.size)
            }
            // The marked language is the option whose trackUniqueId equals the selected language
            // asset's assetId.
            if (!isFanCommentarySelected) {
                audioTrackOptionsList.firstOrNull { it.trackUniqueId == (selectedAudioLanguage?.assetId ?: "") }?.isSelected =
                    true
            }
            settingOptionsAdapter?.addAllItems(
                audioTrackOptionsList,
                3
            )
        } else {
            Timber.tag(TAG).d("Audio Option List is Null")
            // With no language assets, the panel title is hidden together with the list, so the
            // section appears empty.
            binding.settingOptionTitle.isVisible = false
            binding.settingOptionsRecyclerView.isVisible = false
        }
    }

    /**
     * The callback is taken from the parent fragment only when that parent implements Callback.
     * Otherwise it stays null and every callback?. call in this class does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let {
            if (it is Callback) {
                callback = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerSettingOptionFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * clearResources needs binding, so it has to run before the view is torn down by the
     * superclass.
     */
    override fun onDestroyView() {
        clearResources()
        super.onDestroyView()
    }

    /**
     * Turns a row tap into a view model update according to the row's item type. A null item type,
     * or any other value, is ignored. For subtitles, the "Off" row passes "-1" as its track id.
     */
    override fun onOptionItemSelected(optionItem: JVOption?, itemType: Int?) {
        when (itemType) {
            // Subtitle
            2 -> {
                playbackViewModel.setSubtitleTrack(optionItem?.trackUniqueId, optionItem?.isSelected)
            }
            // Video quality
            1 -> {
                playbackViewModel.setPlaybackStateMutable(PlaybackUIState.VideoQualityChange(optionItem))
            }
            // Audio type
            9 -> {
                playbackViewModel.setPlaybackStateMutable(
                    PlaybackUIState.AudioTypeChange(
                        optionItem,
                        optionItem?.isSelected
                    )
                )
            }
            // Audio language
            3 -> {
                // Looks the asset up by trackUniqueId first and then by assetId, which matches the
                // fallback used when the options were built. If neither matches,
                // AudioLanguageChange is sent with a null asset.
                var audioLanguageAsset =
                    playbackViewModel.assetsByLanguage?.firstOrNull { it.trackUniqueId == optionItem?.trackUniqueId }
                if (audioLanguageAsset == null) {
                    audioLanguageAsset =
                        playbackViewModel.assetsByLanguage?.firstOrNull { it.assetId == optionItem?.trackUniqueId }
                }
                playbackViewModel.setPlaybackStateMutable(
                    PlaybackUIState.AudioLanguageChange(audioLanguageAsset,
                        optionItem?.isSelected)
                )
            }
            // Fan commentary
            7 -> {
                // This local shadows the selectedFanCommentary field, so the field is not updated
                // here. The stored value changes only on the next load.
                val selectedFanCommentary =
                    playbackViewModel.assetsByFeeds?.firstOrNull { it.assetId == optionItem?.assetId }
                playbackViewModel.setPlaybackStateMutable(
                    PlaybackUIState.FanCommentaryChange(selectedFanCommentary,
                        optionItem?.isSelected)
                )
            }
        }
    }

    override fun onMultiCamAssetsLoaded(position: Int?) {
        // A null position scrolls the pre-fetch grid back to the top.
        binding.verticalGridViewMultiCanPreFetch.scrollToPosition(position ?: 0)
    }

    override fun onMultiCamPreFetchItemClicked(item: JVAssetMultiCamPreFetch?) {
        callback?.onMultiCamPreFetchItemClick(item)
    }

    override fun onItemFocus(asset: JVAsset?) {
    }

    /**
     * Sends a tap on the playing asset with selectedSame = true for episodes. A multi cam tap goes
     * through onMultiCamItemClick either way. If both the playing asset and the item are null,
     * their ids compare equal and the first branch runs.
     */
    override fun onItemClick(item: JVAsset?, adapterType: AdapterType) {
        // Clicked item is the asset that is already playing
        if (playbackAsset?.id == item?.id) {
            if (AdapterType.PLAYER_MULTI_CAM == adapterType) {
                callback?.onMultiCamItemClick(item)
            } else {
                callback?.onEpisodeItemClick(item, true)
            }
        } else {
            // A different item is sent on only when it is non-null and a parent callback exists.
            if (item != null && callback != null) {
                if (AdapterType.PLAYER_MULTI_CAM == adapterType) {
                    callback?.onMultiCamItemClick(item)
                } else callback?.onEpisodeItemClick(item, false)
            }
        }
    }

    /**
     * Scrolls the multi cam list to a loaded item only while it lies within the first page. For
     * example, with multiCamFirstPageSize 10, position 3 scrolls and position 12 does not. A null
     * position counts as 0.
     */
    override fun onItemLoaded(item: JVAsset?, position: Int?, adapterType: AdapterType) {
        adapterType.let {
            if (multiCamFirstPageSize > (position
                    ?: 0) && AdapterType.PLAYER_MULTI_CAM == adapterType
            ) binding.multiCamListView.scrollToPosition(position ?: 0)
        }
    }

    /**
     * Connects the binding to this fragment, starts state collection and creates one adapter per
     * list. Each list gets its own LinearLayoutManager because RecyclerView will not share a
     * layout manager between views.
     */
    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPlayBackSettingsFragment(this)
        binding.lifecycleOwner = this
        setViewModel()
        val llmAudio: LinearLayoutManager = LinearLayoutManager(activity)
        llmAudio.orientation = LinearLayoutManager.VERTICAL
        val llmAudioOption: LinearLayoutManager = LinearLayoutManager(activity)
        llmAudioOption.orientation = LinearLayoutManager.VERTICAL
        val llmTopOption: LinearLayoutManager = LinearLayoutManager(activity)
        llmTopOption.orientation = LinearLayoutManager.VERTICAL
        val llmPreFetchOption: LinearLayoutManager = LinearLayoutManager(activity)
        llmPreFetchOption.orientation = LinearLayoutManager.VERTICAL

        settingOptionsAdapter =
            JVPlayerSettingAdapter(this)
        binding.settingOptionsRecyclerView.apply {
            layoutManager = llmAudioOption
            adapter = settingOptionsAdapter
        }
        // The settings options list takes focus first, so D-pad input starts there.
        binding.settingOptionsRecyclerView.requestFocus()
        fanCommentaryAdapter = JVPlayerSettingAdapter(this)
        binding.fanCommentaryRecyclerView.apply {
            layoutManager = llmAudio
            adapter = fanCommentaryAdapter
        }
        topGridAdapter = JVPlayerSettingAdapter(this)
        binding.verticalGridViewTop.apply {
            layoutManager = llmTopOption
            adapter = topGridAdapter
        }
        // Episode rows report with AdapterType.PLAYER_EPISODES, which onItemClick uses to route
        // them to onEpisodeItemClick.
        episodesAdapter = JVRecyclerViewPagingDataAdapter(
            null,
            null,
            this,
            AdapterType.PLAYER_EPISODES
        )
        multiCamPreFetchAdapter = JVMultiCamPreFetchAdapter(this)
        binding.verticalGridViewMultiCanPreFetch.apply {
            layoutManager = llmPreFetchOption
            adapter = multiCamPreFetchAdapter
        }
        binding.episodesListView.apply {
            adapter = episodesAdapter
        }
    }

    /**
     * Collection runs in the fragment's lifecycleScope, not the view's, so it lasts until the
     * fragment itself is destroyed.
     */
    private fun setViewModel() {
        lifecycleScope.launch {
            // Collects the states (an episode-load error goes to the parent) while the fragment
            // is at least created.
            observeUiStateWhenCreated()
        }
    }

    /**
     * Switches between the full multi cam list (code 6) and the pre-fetch grid (code 8). Both
     * share the same vertical spacing. For any other code it only hides the non-multi-cam
     * sections.
     */
    fun setMultiCamUi() {
        // 8: multi cam pre-fetch, 6: multi cam
        if (8 == optionType) {
            binding.multiCamListView.isVisible = false
            binding.verticalGridViewMultiCanPreFetch.isVisible = true
            binding.textMultiCamPreFetchTitle.isVisible = true
            binding.verticalGridViewMultiCanPreFetch.setVerticalSpacing(
                resources.getDimensionPixelSize(
                    com.v18.voot.core.R.dimen.margin_18
                )
            )
        } else if (6 == optionType) {
            binding.verticalGridViewMultiCanPreFetch.isVisible = false
            binding.multiCamListView.isVisible = true
            binding.textMultiCamPreFetchTitle.isVisible = false
            binding.multiCamListView.setVerticalSpacing(
                resources.getDimensionPixelSize(
                    com.v18.voot.core.R.dimen.margin_18
                )
            )
        }
        binding.settingOptionsRecyclerView.isVisible = false
        binding.fanCommentaryRecyclerView.isVisible = false
        binding.languagesTextView.isVisible = false
        binding.fanCommentaryTv.isVisible = false
        binding.audioOutputTitle.isVisible = false
        binding.audioOutputRecyclerView.isVisible = false
        binding.viewPerformanceText.isVisible = false
        binding.episodesListView.isVisible = false
    }

    /**
     * Rebuilds the panel for the current optionType. Every section is hidden first, so only the
     * case chosen below becomes visible. The multi cam codes 6 and 8 get a transparent background,
     * and the others get the panel colour. Unknown codes leave just an empty title.
     */
    fun updateUI() {
        if (optionType == 6 || optionType == 8) {
            binding.settingParentLayout.setBackgroundColor(resources.getColor(R.color.color_transparent))
        } else {
            binding.settingParentLayout.setBackgroundColor(
                resources.getColor(
                    R.color.player_right_panel_background
                )
            )
        }
        binding.settingOptionsRecyclerView.isVisible = false
        binding.fanCommentaryRecyclerView.isVisible = false
        binding.titleTopGrid.isVisible = false
        binding.verticalGridViewTop.isVisible = false
        binding.fanCommentaryTv.isVisible = false
        binding.languagesTextView.isVisible = false
        binding.fanCommentaryTv.isVisible = false
        binding.audioOutputRecyclerView.isVisible = false
        binding.episodesListView.isVisible = false
        binding.multiCamListView.isVisible = false
        binding.titleAudio.isVisible = false
        binding.verticalGridViewMultiCanPreFetch.isVisible = false
        binding.textMultiCamPreFetchTitle.isVisible = false
        binding.groupSettingsOptionSelectAudioSubtitle.isVisible = false
        // The title starts visible with empty text, and each case sets its own text or hides it.
        binding.settingOptionTitle.apply {
            isVisible = true
            text = ""
        }
        when (optionType) {
            // Video quality
            1 -> {
                binding.settingOptionTitle.text = getString(R.string.video_quality)
                // Asks the view model for quality options suited to the asset. The option matching
                // selectedVideoTrack is marked, and if none is marked, "Auto" is. For example,
                // with selectedVideoTrack null, nothing matches and "Auto" is selected.
                val videoQualityOptionItems = playbackViewModel.getVideoQualityList(
                    autoVideoTrack,
                    playbackAsset?.mediaType,
                    playbackAsset?.oldJioAsset,
                    selectedVideoTrack
                )
                if (videoQualityOptionItems != null && videoQualityOptionItems.isNotEmpty()) {
                    videoQualityOptionItems.firstOrNull { it.videoQualityType == selectedVideoTrack }?.isSelected =
                        true
                    val optionsSelected = videoQualityOptionItems.filter { it.isSelected }
                    if (optionsSelected.isEmpty()) {
                        videoQualityOptionItems.firstOrNull { it.videoQualityType == "Auto" }?.isSelected =
                            true
                    }
                    topGridAdapter?.clearList()
                    topGridAdapter?.addAllItems(
                        videoQualityOptionItems,
                        1
                    )
                }

                // Picks the language whose audio types are listed. With 0 or 1 languages it takes
                // the first, which is null when the list is empty. With more, it matches by the
                // language name of selectedAudioLanguage.
                val audioLanguageAsset =
                    if ((playbackViewModel.assetsByLanguage?.size ?: 0) <= 1) {
                        playbackViewModel.assetsByLanguage?.firstOrNull()
                    } else {
                        playbackViewModel.assetsByLanguage?.firstOrNull { languageAsset ->
                            languageAsset.language == selectedAudioLanguage?.language
                        }
                    }

                // Clears the selection flags on the view model's own track objects before marking
                // the one whose label matches selectedAudioTrack, so at most one stays selected.
                audioLanguageAsset?.audioTracksByType?.forEach { it.isSelected = false }
                val audioOption =
                    audioLanguageAsset?.audioTracksByType?.firstOrNull { it.label == selectedAudioTrack?.label }

                // Marks the currently selected audio track.
                audioOption?.isSelected = true

                val audioTracksByType = audioLanguageAsset?.audioTracksByType
                // The audio type list (item type 9) and its heading appear only when the chosen
                // language has tracks. The quality grid is shown either way.
                if (!audioTracksByType.isNullOrEmpty()) {
                    settingOptionsAdapter?.clearList()
                    binding.settingOptionsRecyclerView.isVisible = true
                    settingOptionsAdapter?.addAllItems(
                        audioTracksByType,
                        9
                    )
                    binding.settingOptionTitle.isVisible = true
                    binding.titleAudio.isVisible = true
                }
                binding.verticalGridViewTop.isVisible = true

            }
            // Subtitle
            2 -> {
                binding.settingOptionTitle.text = getString(R.string.subtitle)
                settingOptionsAdapter?.clearList()
                val subtitleOptionItems = getSubtitleOptionItems()
                if (subtitleOptionItems.isNotEmpty()) {
                    binding.settingOptionsRecyclerView.isVisible = true

                    // Also marks the option whose id equals the selected track's language. If no
                    // option ends up selected, the "Off" row is chosen.
                    subtitleOptionItems.firstOrNull { it.trackUniqueId == (selectedSubtitleTrack?.language) }?.isSelected =
                        true
                    val optionsSelected = subtitleOptionItems.filter { it.isSelected }

                    if (optionsSelected.isEmpty()) {
                        subtitleOptionItems.firstOrNull { it.text == "Off" }?.isSelected =
                            true
                    }
                    settingOptionsAdapter?.addAllItems(
                        subtitleOptionItems,
                        2
                    )
                } else {
                    Timber.tag(TAG).d("Subtitle Track List is Null")
                    binding.settingOptionTitle.isVisible = false
                    binding.settingOptionsRecyclerView.isVisible = false
                }
            }
            // Audio language
            3 -> {
                binding.settingOptionTitle.text = getString(R.string.audio_language)
                loadAudioAsset()
            }
            // Episodes
            4 -> {
                // Falls back to the default episodes title when no tray title exists.
                binding.settingOptionTitle.text = moreEpisodesTray?.title ?: getString(R.string.episodes)
                binding.episodesListView.isVisible = true
                binding.settingOptionsRecyclerView.isVisible = false
                binding.fanCommentaryRecyclerView.isVisible = false
                binding.languagesTextView.isVisible = false
                binding.fanCommentaryTv.isVisible = false
                binding.audioOutputRecyclerView.isVisible = false
                binding.audioOutputTitle.isVisible = false
                binding.viewPerformanceText.isVisible = false
                binding.multiCamListView.isVisible = false

                Timber.tag(TAG).d("moreEpisodesTray " + moreEpisodesTray.toString())
                // Copies the tray fields into a new TrayModel. Missing image bases are built from
                // the configured image base, or from the empty base when none is configured. The
                // layout is fixed at 4 cards, 10 spacing and 16x9 images, and a missing total
                // becomes 0.
                episodeTray = TrayModel(
                    id = moreEpisodesTray?.id,
                    trayId = moreEpisodesTray?.trayId,
                    layout = moreEpisodesTray?.layout,
                    apiUrl = moreEpisodesTray?.apiUrl,
                    title = moreEpisodesTray?.title,
                    layoutOptions = moreEpisodesTray?.layoutOptions,
                    filters = moreEpisodesTray?.filters,
                    trayTabs = moreEpisodesTray?.trayTabs,
                    imageBaseUrl = moreEpisodesTray?.imageBaseUrl
                        ?: JVImageUtils.getBaseImageUrl(
                            "16x9",
                            JVFeatureRequestHelper.PathsConfiguration()?.imageBase
                                ?: JVImageUtils.getEmptyImageBase(),
                            "imgURL_1"
                        ),
                    imageBaseUrl16x9 = moreEpisodesTray?.imageBaseUrl16x9
                        ?: JVImageUtils.getBaseImageUrl(
                            "16x9",
                            JVFeatureRequestHelper.PathsConfiguration()?.imageBase
                                ?: JVImageUtils.getEmptyImageBase(),
                            "imgURL_1"
                        ),
                    trayType = getTrayType(
                        moreEpisodesTray?.meta?.trayType ?: "", TrayType.UNKNOWN,
                    ),
                    layoutConfig = JVLayoutConfig(
                        id = "", numberOfCards = 4F, itemSpacing = 10F,
                        trayTitle = TrayTitle(show = true, fontFamily = "inter_semi_bold", fontSize = 14),
                        imageAspectRatio = "16x9",
                        cardAspectRatio = "16x9",
                    ),
                    totalItem = moreEpisodesTray?.meta?.total?.toInt() ?: 0
                )
                // Reads (itemCount ?: 0) <= 0, as elvis binds tighter than comparison. Episodes
                // are fetched only when the adapter is empty, so reopening the panel reuses the
                // pages already loaded.
                if (episodesAdapter?.itemCount ?: 0 <= 0) {
                    // episodeTray cannot be null here, because it was assigned just above.
                    playbackViewModel.emitEvent(
                        PlaybackUIEvent.GetEpisodeItems(
                            trayData = episodeTray!!,
                            playingAsset = playbackAsset
                        )
                    )
                    // Paging data is collected on the view lifecycle scope, so collection ends
                    // with this view; each new page set goes to the episodes adapter.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        episodeTray?.trayAssetFlow?.collectLatest { pagingData ->
                            submitEpisodes(pagingData)
                        }
                    }
                }
            }
            // Settings
            5 -> {
                // The summary rows show the chosen language (blank when none) and the subtitle
                // label, with "Off" when no subtitle track is set.
                binding.settingOptionTitle.isVisible = false
                binding.settingOptionsRecyclerView.isVisible = false
                binding.fanCommentaryRecyclerView.isVisible = false
                binding.fanCommentaryTv.isVisible = false
                binding.languagesTextView.isVisible = false
                binding.groupSettingsOptionSelectAudioSubtitle.isVisible = true

                binding.textSelectedSettingOptionsAudioLanguage.text =
                    selectedAudioLanguage?.language ?: ""
                binding.textSelectedSettingOptionsSubtitle.text =
                    selectedSubtitleTrack?.label ?: "Off"
                binding.textLabelSettingOptionsAudioLanguage.apply {
                    // Exactly one of the two summary rows requests focus, depending on
                    // isSettingsButtonSelected.
                    if (!isSettingsButtonSelected) requestFocus()
                    setOnClickListener(OptionTypeThreeClickListener(this@JVPlayerSettingFragment))
                }
                binding.textLabelSettingOptionsSubtitle.apply {
                    if (isSettingsButtonSelected) requestFocus()
                    setOnClickListener(OptionTypeTwoClickListener(this@JVPlayerSettingFragment))
                }
            }
            // Multi cam
            6 -> {
                setMultiCamUi()
                // Loading starts only when nothing is shown yet and a multi cam tray has been set.
                if (multiCamAdapter?.itemCount ?: 0 <= 0 && multiCamTray != null) {
                    // The multiCamTray!! cannot fail here, because the condition above checked
                    // that it is not null.
                    playbackViewModel.emitEvent(
                        PlaybackUIEvent.GetEpisodeItems(
                            trayData = multiCamTray!!,
                            playingAsset = playbackAsset
                        )
                    )
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        collectMultiCamTrayAssets()
                    }
                }
                // A new observer is registered on every update with option 6. The first inserted
                // page sets multiCamFirstPageSize (onItemLoaded scrolls only to positions below it)
                // and tells the parent the multicam view is open; later inserts do neither.
                multiCamAdapter?.registerAdapterDataObserver(MultiCamAdapterObserver(this))
            }
            // Multi cam pre-fetch
            8 -> {
                // Builds the pre-fetch list with a "Main Feed" entry first, followed by every
                // multi cam asset. Main Feed is marked selected when no multi cam asset is
                // selected. For example, with assets A and B both unselected, the list is Main
                // Feed (selected), A, B.
                setMultiCamUi()
                binding.textMultiCamPreFetchTitle.text = playbackAsset?.multiCamTitle
                val multiCamPreFetch =
                    playbackAsset?.multiCamAssets?.filterTo(arrayListOf()) { it.isSelected == true }
                val multiCamPreFetchList: ArrayList<JVAssetMultiCamPreFetch> = ArrayList()
                multiCamPreFetchList.add(
                    JVAssetMultiCamPreFetch(
                        null,
                        playbackAsset?.imageUri,
                        "MainFeed",
                        "Main Feed", multiCamPreFetch.isNullOrEmpty()
                    )
                )
                playbackAsset?.multiCamAssets?.let { multiCamPreFetchList.addAll(it) }
                // Replaces the adapter's list with a fresh one and redraws all rows.
                multiCamPreFetchAdapter?.apply {
                    multiCamAssets = arrayListOf()
                    multiCamAssets.addAll(multiCamPreFetchList)
                    notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    /**
     * Returns an empty list when there are no subtitle tracks, which makes updateUI hide the
     * section. Otherwise "Off" comes first, followed by each track that has both a language and a
     * label, marked when its language equals selectedSubtitleID. For example, tracks (en, English)
     * and ("", Hindi) give Off, English.
     */
    private fun getSubtitleOptionItems(): ArrayList<JVOption> {
        val subtitleOptionItems = ArrayList<JVOption>()
        Timber.tag("JVPlaybackViewModel")
            .d("SubtitleTrack= " + playbackViewModel.jvTracks?.subtitleTracks?.size)
        val jvTracks = playbackViewModel.jvTracks
        if (jvTracks != null && JVAppUtils.isListNotNullOrEmpty(jvTracks.subtitleTracks)) {
            // "-1" identifies the option that turns subtitles off
            subtitleOptionItems.add(JVOption("Off", false, "-1"))
            for (track in jvTracks.subtitleTracks.orEmpty()) {
                if (!TextUtils.isEmpty(track.language) && !TextUtils.isEmpty(track.label)) {
                    if (playbackViewModel.selectedSubtitleID == track.language) {
                        subtitleOptionItems.add(JVOption(track.label, true, track.language))
                        continue
                    }
                    subtitleOptionItems.add(JVOption(track.label, false, track.language))
                }
            }
        }
        return subtitleOptionItems
    }

    /**
     * Implemented by the parent fragment, which onAttach picks up, to react to choices made in the
     * panel.
     */
    interface Callback {
        /**
         * selectedSame is true when the tapped episode is the one already playing.
         */
        fun onEpisodeItemClick(item: JVAsset?, selectedSame: Boolean)

        fun onMultiCamItemClick(item: JVAsset?)

        fun onMultiCamPreFetchItemClick(item: JVAssetMultiCamPreFetch?)

        /**
         * Called when loading episodes fails, as reported by the state collection started in
         * setViewModel.
         */
        fun onLoadEpisodeError()

        /**
         * Called once, when the first page of multi cam items arrives.
         */
        fun onMulticastViewIsOpened()

    }

    companion object {
        /**
         * Log tag used for this panel's Timber output.
         */
        const val TAG = "JVPlayerSettingFragment"
    }
}
