/*
 * Shows a Leanback rows screen whose trays come from JVRowsDataAdapter, either as a menu page
 * opened with a view_type argument or as a full-screen detail page opened with an assetId. Row
 * selection picks the header overlay (carousel image and preview video, spotlight metadata or
 * program info), sets the list's top margin and asks for more rows when focus nears the end. A
 * carousel preview player is built from playback data, and its state callbacks and a live-preview
 * timer push auto-scroll states into homeRowsViewModel. The collector in setupCarouselState reacts
 * to those states by moving the selection to the next card. View-model collectors start once, on
 * the first onViewCreated; a recreated view reuses the kept state. Clicks store the chosen asset,
 * tagged with tray analytics parameters, in the activity-shared view models before navigating.
 */
package com.v18.voot.home.ui

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.galsavik.jioadslive.LIVEAdEventType
import com.media.jvplayer.ads.JVAdDetails
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SCTE35EventData
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.data.model.content.JVAutoPlayContentDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.JVDialogFragment
import com.v18.voot.common.R
import com.v18.voot.common.data.model.ErrorScreenFor
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.databinding.LbRowsFragmentBinding
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.common.viewmodel.JVUserPreferencesViewModel
import com.v18.voot.core.R as CoreR
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAnimationUtil
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.core.widgets.JVToast
import com.v18.voot.home.R as HomeR
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.adapter.JVRowsDataAdapter
import com.v18.voot.home.data.model.JVCarouselAutoScrollState
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewEvent
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVOnItemFocusListener
import com.v18.voot.home.listener.JVWatchListListener
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import com.v18.voot.playback.JVAdState
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.utils.JVPlayerUtils
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject
import timber.log.Timber

/**
 * Displays rows of videos
 */
@AndroidEntryPoint
class JVHomeRowsFragment : Hilt_JVHomeRowsFragment(),
    OnItemViewSelectedListener,
    OnItemViewClickedListener,
    JVOnItemFocusListener,
    JVOnItemClickListener,
    JVPlayerStateListener,
    JVWatchListListener,
    JVDialogFragment.Callback {

    /**
     * Scoped to this fragment, so each instance keeps its own rows state; the next two view models
     * are shared by every fragment of the host activity, which is how the selected asset and
     * playback settings reach the next screen.
     */
    val homeRowsViewModel: JVHomeRowsViewModel by viewModels()
    val playbackViewModel: JVPlaybackViewModel by activityViewModels()
    val commonViewModel: JVCommonViewModel by activityViewModels()
    /**
     * Used only to ask whether the user is logged in before any watchlist call.
     */
    private val userPrefViewModel : JVUserPreferencesViewModel by viewModels()

    /**
     * Injected by Hilt before onCreate runs, which matters because rowsDataAdapter is first built
     * in onCreate and takes this repository.
     */
    @Inject
    lateinit var concurrencyCarouselRepository: ConcurrencyCarouselRepository

    /**
     * Carousel preview player returned by JVPlayerManager.loadPlayer; it stays null until the
     * first preview loads, so every pause, stop and resume call on it is null-safe.
     */
    var jvPlayer: JVPlayer? = null

    /**
     * Index of the row chosen in the previous onItemSelected call; starting at -1 makes the first
     * selection always count as a row change in the prefetch rule.
     */
    private var mSelectedRowPosition = -1

    /**
     * Asset handed over through commonViewModel on a detail page; its mediaType chooses the view
     * path in loadPage, and an empty type is used when it is null.
     */
    var asset: JVAsset? = null
    /**
     * Carousel item currently in focus; it supplies the preview id, media type and image, and
     * onItemFocus mirrors it into homeRowsViewModel.
     */
    var selectedCarousalAsset: JVAsset? = null

    /**
     * Built on first access, which happens in onCreate; this fragment is passed three times to
     * fill the listener roles it implements, and the adapter's rowsAdapter becomes the Leanback
     * adapter.
     */
    val rowsDataAdapter : JVRowsDataAdapter by lazy {
        JVRowsDataAdapter(
            homeRowsViewModel,
            this,
            this,
            this,
            lifecycleScope,
            concurrencyCarouselRepository)
    }

    /**
     * Asset whose add-to-watchlist was blocked by the login prompt; onResume replays it once the
     * user returns.
     */
    private var watchListAsset: JVAsset? = null

    // custom level param constant positionInTray
    private var positionInTray: Int? = 0
    /**
     * Id of the carousel asset whose playback data was loaded; STATE_READY compares it with
     * selectedCardId so a preview that finishes buffering after focus moved stays hidden.
     */
    private var currentPreviewVideoId: String? = null
    /**
     * Grid of the most recently selected row, refreshed on every selection.
     */
    var selectedHorizontalGridView: HorizontalGridView? = null

    /**
     * Bound in onCreateView and cleared in onDestroyView; the many !! reads assume they run only
     * while the view exists.
     */
    var _binding: LbRowsFragmentBinding? = null

    /** Carousel's related data*/
    private var playbackDomainModel: JVPlaybackDomainModel? = null
    /**
     * Candidate preview URLs in order; onPlayerError drops the first entry and asks JVPlayerUtils
     * again with the rest, so three URLs give at most two retries before the player is hidden.
     */
    private var playbackUrls: ArrayList<JVPlaybackUrlDomainModel>? = null

    /**
     * Timer that ends a live preview after its configured duration; it is cancelled whenever the
     * player is hidden, the fragment pauses or a new live preview starts.
     */
    private var carouselLivePreviewJob: Job? = null

    /**
     * WITH_MENU is the menu page; DEFAULT_FULL_SCREEN is the detail page. The mode changes
     * background, margins, gradients and which analytics parameters a click records.
     */
    enum class PageState { WITH_MENU, DEFAULT_FULL_SCREEN }

    var pageState: PageState = PageState.WITH_MENU

    var topCardList: List<JVAsset>? = null

    /**
     * Both ids come from the fragment arguments; loadPage sends viewType when set and assetId
     * otherwise.
     */
    private var viewType: String? = null
    private var assetId: String? = ""
    /**
     * Tray analytics for the current item; menu-page clicks refill them, and on a detail page they
     * come from the handed-over asset and are copied onto watchNowAsset.
     */
    private var trayName: String? = ""
    private var trayID: String? = ""
    private var traynumber: Int? = 0

    /**
     * Row threshold of the prefetch rule at the end of onItemSelected.
     */
    private val PAGE_SIZE = 5
    /**
     * Sent as the page number with each LoadViewData request.
     */
    var mLoadPage= 1
    /**
     * String guard for loadPage: "loaddata" allows a request, loadPage sets "loading" so repeated
     * calls are ignored, and the error side effect sets it back to "loaddata" so a retry can go
     * out.
     */
    var loadDataState = "loaddata"

    /**
     * Tray models that the season switch edits in place and that handleWatchNow scans on a
     * reloaded view.
     */
    val updatedTrayList = ArrayList<TrayModel>()
    /**
     * Playable asset behind the info_meta_card; while it is null, clicking that card only shows a
     * toast.
     */
    private var watchNowAsset: JVAsset? = null

    /**
     * The second onCreateView of the same instance sets reloaded, which makes onViewCreated skip
     * the collectors and loads and restore the kept state.
     */
    var viewCreatedAtLeastOnce = false
    var reloaded = false

    var menuTheme: ThemeTemplate? = null
    var rowsTheme: ThemeTemplate? = null
    /**
     * Template id of the focused row; carousel-only behaviour in onResume, onItemFocus and
     * STATE_READY depends on it being "carousel".
     */
    var selectedCardTemplateId: String? = null
    private var selectedCardConfig:JVCardConfig? = null
    private var selectedCardId: String? = null
    var isErrorScreenVisible = false
    /**
     * Chooses which request the retry button repeats; the default repeats the view data load.
     */
    var errorFor : ErrorScreenFor = ErrorScreenFor.VIEW_API_FAIL
    val TAG = "JVHomeRowsFragment"
    /**
     * Built in onViewCreated as the configured asset path with assetId appended; when no path is
     * configured it holds only the id.
     */
    var assetPath = ""

    private var eventPageControl: String? = null
    /**
     * Sticky flag: once a carousel or spotlight row has been selected on a detail page,
     * verticalGridViewMargin keeps using that row's margin for every later row.
     */
    private var detailWithCarouselNMeta: Boolean? = false
    /**
     * Set to false once an info_meta_card row is seen on a detail page, which switches the
     * fallback top margin from margin_12 to margin_310.
     */
    private var detailWithOutMetaCard: Boolean? = true
    /**
     * Set when an AdLayout row is selected on a menu page; it raises recorded tray numbers by one
     * and makes carousel clicks report tray 1 instead of 0.
     */
    var isMastHeadAvailable = false
    /**
     * Image of the last info_meta_card item, reused as the program-info background when a plain
     * row is focused on a detail page.
     */
    private var detailScreenImageUrl: String? = null
    /**
     * Makes the watchlist membership check run at most once per fragment instance.
     */
    private var watchListApiLoaded = false
    var toastDone =  false
    /**
     * Until the first DPAD down, onItemSelected uses initialCardTempID instead of the row's own
     * template id.
     */
    var firstLaunch = true
    var initialCardTempID: String? = ""
    /**
     * Season tab marked as selected, so a season switch can clear its isSelectedTab flag.
     */
    private var currentSelectedSeason: JVAsset? = null

    /**
     * Reads the arguments that decide page mode and content, then attaches the rows adapter and
     * this fragment as the selection and click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Timber.tag(TAG).d("onCreate called")

        if (arguments?.getString("view_type") != null) {
            viewType = arguments?.getString("view_type")
            pageState = PageState.WITH_MENU
            Timber.tag(TAG).d("onCreate, viewType: $viewType")
        }

        // Checked after view_type, so when both arguments are present the page opens as a
        // full-screen detail page for assetId.
        if (arguments?.getString("assetId") != null) {
            assetId = arguments?.getString("assetId")
            pageState = PageState.DEFAULT_FULL_SCREEN
            Timber.tag(TAG).d("onCreate, assetId: $assetId")
        }

        // First access to rowsDataAdapter, which builds it here.
        adapter = rowsDataAdapter.rowsAdapter

        setOnItemViewSelectedListener(this)
        onItemViewClickedListener = this

    }

    /**
     * Wraps the Leanback view in the rows binding and notes whether this is a repeat creation, for
     * example when returning from another destination.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.tag(TAG).d("onCreateView called")
        if(viewCreatedAtLeastOnce){
            reloaded = true
        }
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            _binding = LbRowsFragmentBinding.bind(it)
        }
        viewCreatedAtLeastOnce = true
        return view
    }

    /**
     * Drops held assets, themes and listeners, empties the rows adapter and unregisters its
     * observers before the superclass tears down.
     */
    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy called")
        initialCardTempID = null
        Timber.tag(TAG).d("onDestroy Called")
        asset = null
        assetId =  null
        currentPreviewVideoId = null
        topCardList = null
        updatedTrayList.clear()
        viewType = null
        watchNowAsset = null
        eventPageControl = null
        rowsDataAdapter.rowsAdapter?.clear()
        selectedCarousalAsset = null
        selectedCardTemplateId = null
        selectedCardConfig = null
        selectedHorizontalGridView = null
        detailWithCarouselNMeta = null
        detailWithOutMetaCard = null
        detailScreenImageUrl = null
        selectedCardId = null
        setOnItemViewSelectedListener(null)
        onItemViewClickedListener = null
        adapter.unregisterAllObservers()
        menuTheme = null
        rowsTheme = null
        super.onDestroy()
    }

    /**
     * Stops the preview, detaches this fragment from JVPlayerManager, cancels the playback timer
     * and records "menuPage" as the previous screen. The video view is removed from the shared
     * player before the binding is cleared, because that removal needs the view reference.
     */
    override fun onDestroyView() {
        Timber.tag(TAG).d("onDestroyView Called")
        jvPlayer?.stop()
        JVPlayerManager.listener = null
        playbackViewModel.cancelTimer()
        playbackViewModel.prevScreen = "menuPage"
        _binding?.carouselVideoView?.let { JVPlayerManager.jvPlayer?.removeJVPlayerView(it) }
        _binding = null
        super.onDestroyView()
    }

    override fun onDialogOkButtonClick() {

    }

    override fun onDialogBackClick() {

    }

    /**
     * Login button of the watchlist dialog; watchListAsset stays set, so onResume retries the add
     * after login.
     */
    override fun onCtaButtonClick() {
        JVAppNavigation.navigate(findNavController(), JVScreen.LoginOptions)
    }

    /**
     * Sets up the view; on a first creation it starts the collectors and picks one of three ways
     * to load content. A recreated view only restores the error screen or margins, and both cases
     * end with layout, theming and retry setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        view.requestFocus()
        rowsTheme = JVTemplateData.getThemeByScaffoldId("default")

        // Example: with a configured asset path "p/" and assetId "42" the result is "p/42"; a null
        // assetId is appended as the text "null".
        assetPath = "${JVFeatureRequestHelper.PathsConfiguration()?.cms?.view?.asset ?: ""}${assetId}"

        // Keeps 20 row views cached, so scrolling back up does not rebind recent rows.
        _binding!!.containerList.setItemViewCacheSize(20)

        // Collectors run in lifecycleScope, which outlives the view, so starting them again on a
        // recreated view would add duplicates.
        if (!reloaded) {

            setupCarouselState()

            getWatchNowState()

            setupHomeRowViewModel()

            setupPaybackViewModel()

            // Collectors start before any load request below, so the results and errors of that
            // request are observed.
            lifecycleScope.launch { observeHomeRowViewModel() }

            lifecycleScope.launch { repeatCarouselState() }

            lifecycleScope.launch { observePlaybackViewModel() }

            // Menu pages load their view directly. Detail pages either reuse an asset handed over
            // by the previous screen or first fetch the asset by path.
            if (viewType?.isNotEmpty() == true) {
                loadPage()
            } else {
                val assetObject = commonViewModel.currentSelectedAsset
                if (assetObject != null) {
                    asset = assetObject
                    trayName = assetObject.trayname
                    traynumber = assetObject.traynumber
                    trayID = assetObject.trayId
                    positionInTray = assetObject.positionInTray
                    // The hand-over slot is cleared once consumed, so a later screen cannot pick
                    // up the same asset by mistake.
                    commonViewModel.currentSelectedAsset = null
                    isMastHeadAvailable = false
                    _binding!!.detailProgressImg.visibility = View.VISIBLE
                    loadPage()
                } else {
                    _binding!!.detailProgressImg.visibility = View.VISIBLE
                    homeRowsViewModel.emitEvent(HomeRowsViewEvent.LoadAssetById(assetPath))
                }
            }
        }

        // A recreated view keeps its rows, so only the overlay state is rebuilt; the margin call
        // passes -1 as the position, so a carousel row gets margin_0 here instead of the first-row
        // 80dp.
        if(reloaded){
            if(isErrorScreenVisible){
                showErrorScreen()
            }else{
                handleWatchNow(updatedTrayList)
                // Reapplies the top margin for the last focused template; the tray layout is
                // unknown here, so the AdLayout case does not apply.
                verticalGridViewMargin(selectedCardTemplateId, null, -1)
            }
        }

        setupView()

        // Color.parseColor throws on a malformed theme color; the catch logs the problem and lets
        // setup go on without the error-screen theming.
        try {
            _binding!!.errorScreen.textOops.setTextColor(Color.parseColor(rowsTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))

            _binding!!.errorScreen.textSomethingWrong.setTextColor(Color.parseColor(rowsTheme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF"))

            _binding!!.errorScreen.textRetry.setTextColor(Color.parseColor(rowsTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))

            _binding!!.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh_focus)

            // A focused retry icon turns its label bold black; otherwise the label returns to
            // normal weight and the theme color.
            _binding!!.errorScreen.iconErrorRefresh.setOnFocusChangeListener { view, b ->
                if (view.isFocused && b) {
                    _binding?.errorScreen?.textRetry?.setTypeface(null, Typeface.BOLD)
                    _binding?.errorScreen?.textRetry?.setTextColor(Color.parseColor("#000000"))
                } else {
                    _binding?.errorScreen?.textRetry?.setTypeface(null, Typeface.NORMAL)
                    _binding?.errorScreen?.textRetry?.setTextColor(Color.parseColor(rowsTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))
                }
            }

        } catch (exp: Throwable) {
            Timber.tag(TAG).d("Exception -: ${exp.message}")
        }

        // The retry button repeats the request recorded in errorFor; other error kinds only show
        // the progress indicator.
        _binding!!.errorScreen.iconErrorRefresh.setOnClickListener {
            _binding?.detailProgressImg?.visibility = View.VISIBLE
            // retry the call that failed
            when (errorFor) {
                ErrorScreenFor.VIEW_API_FAIL -> loadPage()
                ErrorScreenFor.GET_ASSET_BY_ID_FAIL -> homeRowsViewModel.emitEvent(HomeRowsViewEvent.LoadAssetById(assetPath))
                else -> {}
            }
        }

    }

    /**
     * Requests watch-now data once for each info_meta_card tray in the list; a null or empty list
     * sends nothing, and duplicate trays send duplicate requests.
     */
    fun handleWatchNow(list: List<TrayModel>?) {

        list?.let {
            for (tray in it) {
                if ("info_meta_card" == tray.cardTemplateId) {
                    homeRowsViewModel.emitEvent(HomeRowsViewEvent.LoadWatchNow(assetId))
                }

            }
        }

    }

    /**
     * Applies the page-mode layout: detail pages get the theme background, no start margin and a
     * 24dp start padding, while menu pages show the carousel and top gradients. The carousel
     * gradient, bottom gradient and dimmed image are set up in both modes.
     */
    fun setupView() {
       if (pageState == PageState.DEFAULT_FULL_SCREEN) {
                _binding!!.lbRowsParentLayout.setBackgroundColor(Color.parseColor(rowsTheme?.baseColors?.background ?: "#FF000000"))
                val params = _binding!!.containerList.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                _binding!!.containerList.layoutParams = params
                _binding!!.containerList.setPadding(
                    requireContext().resources.getDimensionPixelSize(CoreR.dimen.margin_24),
                    0,
                    0,
                    0
                )
                _binding!!.llPrograminfo.bottomGradientView.background = JVAnimationUtil.detailScreenShapeDrawable
        }

        if(pageState == PageState.WITH_MENU) {

            _binding!!.carouselGradient.visibility = View.VISIBLE
            _binding!!.topGradient.visibility = View.VISIBLE

            _binding!!.topGradient.apply {
                background = JVAnimationUtil.homeTopShapeDrawable

            }

        }

        _binding!!.carouselGradient.apply {
            JVViewUtils.setMenuGradient(this, menuTheme?.mainMenuTheme?.scrimColors)
        }
        _binding!!.carouselBottomGradient.background = JVAnimationUtil.carouselBottomShapeDrawable
        _binding!!.carouselImage.apply {
            alpha = 0.8f
            setBackgroundColor(resources.getColor(CoreR.color.login_page_card_background))
        }

    }

    /**
     * Only the Error side effect is handled: the progress indicator is hidden, loadDataState is
     * reset so loadPage can send again, and the error screen is shown.
     */
    private fun setupHomeRowViewModel() {
        lifecycleScope.launch(Dispatchers.Main) {
            homeRowsViewModel.sideEffectFlow.collect { sideEffect ->
                when (sideEffect) {
                    is JVHomeRowsMVI.HomeRowsSideEffect.Error -> {
                        _binding?.detailProgressImg?.visibility = View.GONE
                        loadDataState = "loaddata"
                        showErrorScreen()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Picks the offline or generic message from the current network state, then moves focus to the
     * refresh icon so one key press retries.
     */
    fun showErrorScreen() {
        _binding!!.detailProgressImg.visibility = View.GONE
        isErrorScreenVisible = true
        _binding!!.errorScreen.root.visibility = View.VISIBLE
        if (!JVAppUtils.isNetworkAvailable()) {
            _binding!!.errorScreen.iconOops.setImageResource(R.drawable.ic_wifi_off)
            _binding!!.errorScreen.textOops.text = "No Internet Connection"
            _binding!!.errorScreen.textSomethingWrong.text = "Please connect to the internet and try again."
        } else {
            _binding!!.errorScreen.iconOops.setImageResource(R.drawable.ic_errors_emoji)
            _binding!!.errorScreen.textOops.text = "Oops!"
            _binding!!.errorScreen.textSomethingWrong.text = "Something went wrong, please try again."
        }
        _binding!!.errorScreen.iconErrorRefresh.requestFocus()
    }

    /**
     * Returns the preview id of the focused carousel item, or the item's own id when the preview
     * id is empty or null; with no focused item it returns an empty string.
     */
    fun getMediaIdForPlayback(): String {
        var previewId = selectedCarousalAsset?.carouselMeta?.autoPlayContent?.previewId ?: ""
        if (previewId.isEmpty()) {
            previewId = selectedCarousalAsset?.id ?: ""
        }
        return previewId
    }

    /**
     * Cancelling with a CancellationException stops the live-preview delay, so its hide-and-scroll
     * step never runs.
     */
    fun cancelAutoPlayPreviewCarouselJob() {
        carouselLivePreviewJob?.cancel(CancellationException("Auto Play interruption happened"))
    }

    /**
     * Starts the preview only when playback data arrived, the fragment is resumed and mediaId
     * matches the focused item. Example: data for card A arriving after focus moved to card B
     * fails the id check and is ignored.
     */
    fun loadCarouselVideoPlayer(_playbackDomainModel: JVPlaybackDomainModel?, mediaId: String?) {

        val lifeCycle = lifecycle.currentState
        val mediaIdForPlayback = getMediaIdForPlayback()

        if (_playbackDomainModel != null && lifeCycle == Lifecycle.State.RESUMED && mediaId == mediaIdForPlayback) {
            currentPreviewVideoId = selectedCarousalAsset?.id
            playbackDomainModel = _playbackDomainModel
            // A fresh copy of the response URLs, so the fallbacks removed in onPlayerError never
            // touch the domain model.
            playbackUrls = ArrayList()

            _playbackDomainModel.data?.playbackUrls?.let {
                playbackUrls?.addAll(it)
            }

            // An "m3u8" preview format asks JVPlayerUtils for an HLS entry; any other value, or
            // none, asks for the other kind.
            val isHls =
                selectedCarousalAsset?.carouselMeta?.autoPlayContent?.previewFormat == "m3u8"
            val jvPlaybackUrlDomainModel = JVPlayerUtils.getCarouselPlayableData(isHls, playbackUrls)
            prepareCarouselPlayer(jvPlaybackUrlDomainModel, _playbackDomainModel)
        }

    }

    /**
     * Builds the media item from the chosen URL with its macros expanded, sets the request headers
     * and user properties on JVPlayerManager, and loads the player into the carousel video view
     * with this fragment as state listener, then plays.
     */
    fun prepareCarouselPlayer(
        jvPlaybackUrlDomainModel: JVPlaybackUrlDomainModel?,
        _playbackDomainModel: JVPlaybackDomainModel?
    ) {

        val macroString = playbackViewModel.getMacroProcessedUrl(jvPlaybackUrlDomainModel?.macros, jvPlaybackUrlDomainModel?.url)

        val jvMediaItem = JVPlayerManager.prepareJVMediaItem(jvPlaybackUrlDomainModel, macroString, selectedCarousalAsset, true,
            "carousel", 0L)

        val url = jvMediaItem.sourceUrl
        val drmLicense = jvMediaItem.drmLicenseUrl

        val accInfo = playbackViewModel.accessToken
        val uId = playbackViewModel.uId
        val deviceId: String? = JVAppUtils.getAndroidDeviceId(context)
        JVPlayerManager.setHeaderParams(
            url, drmLicense, accInfo, uId,
            deviceId.orEmpty(), _playbackDomainModel?.data,
            JVAppUtils.isLiveAsset(selectedCarousalAsset?.mediaType)
        )

        // Attribution properties: the viewer id is added only when the profile id is non-empty; a
        // null or empty user status maps to "svod" and any other value to "avod".
        val appsflyerAttributionMap = HashMap<Properties, String>()
        val profileId = playbackViewModel.profileId

        if (profileId.isNotEmpty())  {
            appsflyerAttributionMap[Properties.VIEWER_ID] = profileId
        }

        val userStatus = playbackViewModel.userStatus

        val userStatusMap = if (userStatus.isNullOrEmpty()){
            Properties.USER_SUBSCRIPTION_STATE to "svod"
        }else {
            Properties.USER_SUBSCRIPTION_STATE to "avod"
        }

        appsflyerAttributionMap[userStatusMap.first] = userStatusMap.second

        appsflyerAttributionMap[Properties.APP_VERSION] = JVAppUtils.appVersion

        JVPlayerManager.setUserProperties(appsflyerAttributionMap)

        // The application context is passed so the player holds no reference to this fragment's
        // context.
        val context = this@JVHomeRowsFragment.context?.applicationContext

        jvPlayer = JVPlayerManager.loadPlayer(
            context,
            _binding!!.carouselVideoView,
            null,
            jvMediaItem,
            this,
            selectedCarousalAsset?.oldJioAsset
        )

        jvPlayer?.play()

    }

    /**
     * Both watch-now states carry the asset to play, and the latest one replaces watchNowAsset;
     * collectLatest drops an older value still being handled.
     */
    private fun getWatchNowState() {
        lifecycleScope.launch(Dispatchers.Main) {
            homeRowsViewModel.watchNowState.collectLatest { watchNow ->
                when (watchNow) {
                    is JVHomeRowsMVI.HomeRowsViewState.WatchNowSuccess -> watchNowAsset = watchNow.watchNowAsset
                    is JVHomeRowsMVI.HomeRowsViewState.UpdateWatchNowButton -> watchNowAsset = watchNow.watchNowAsset
                    else -> {}
                }
            }
        }
    }

    /**
     * Turns auto-scroll states into selection moves. distinctUntilChanged means sending the same
     * state twice in a row runs its branch only once.
     */
    private fun setupCarouselState() {
        lifecycleScope.launch(Dispatchers.Main) {
            homeRowsViewModel.autoScrollState.distinctUntilChanged().collectLatest { autoScrollState ->
                Timber.tag(TAG).d("Collected state in Fragment: $autoScrollState")
                when (autoScrollState) {
                    // Immediate scroll comes from a finished or timed-out preview and keeps
                    // auto-play going. Example: with 5 items at position 4 it wraps to 0; at
                    // position 2 it moves to the position given by getNextPosition.
                    JVCarouselAutoScrollState.START_AUTO_SCROLL_IMMEDIATE -> {
                        if (homeRowsViewModel.selectedPosition == homeRowsViewModel.carouselItemsListSize - 1) {
                            // last carousel item reached, change position to 0
                            homeRowsViewModel.selectedPosition = 0
                            selectedCardId = homeRowsViewModel.selectCurrentItemOfSelectedCarouselAsset(homeRowsViewModel.selectedPosition)
                            val horizontalPosition = homeRowsViewModel.getHorizontalPosition(selectedCardId, homeRowsViewModel.selectedIndexCarouselTray)
                            horizontalPosition?.let {
                                // The selection moves and auto-play restarts only when a
                                // horizontal position is found for the new card.
                                _binding?.containerList?.setSelectedPositionSmooth(it)
                                homeRowsViewModel.startAutoPlay()
                            }
                        } else {
                            // update position and focus to next position
                            val nextPosition = homeRowsViewModel.getNextPosition(homeRowsViewModel.carouselItemsListSize, autoScrollState)
                            Timber.tag(TAG).d("onPause() nextPosition: $nextPosition")
                            selectedCardId = homeRowsViewModel.selectCurrentItemOfSelectedCarouselAsset(nextPosition)
                            nextPosition?.let { selectedPosition ->
                                homeRowsViewModel.selectedPosition = selectedPosition
                                val horizontalPosition = homeRowsViewModel.getHorizontalPosition(selectedCardId, homeRowsViewModel.selectedIndexCarouselTray)
                                horizontalPosition?.let {
                                    _binding?.containerList?.setSelectedPositionSmooth(it)
                                    homeRowsViewModel.startAutoPlay()
                                }
                            }
                        }
                    }
                    // Normal scroll comes from resume or player failure. On the last item it wraps
                    // to 0 and then stops auto-scroll and auto-play, so the carousel rests on its
                    // first card instead of cycling.
                    JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL -> {
                        // if list size is reached, stop auto scroll here
                        if (homeRowsViewModel.selectedPosition == homeRowsViewModel.carouselItemsListSize - 1) {
                            // shift focus to first item directly
                            homeRowsViewModel.selectedPosition = 0
                            // Posting STOP here also runs the STOP branch below through this
                            // collector, which calls stopAutoPlay again.
                            homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.STOP_AUTO_SCROLL)
                            homeRowsViewModel.stopAutoPlay()

                            _binding?.containerList?.setSelectedPositionSmooth(0)
                            selectedCardId = homeRowsViewModel.selectCurrentItemOfSelectedCarouselAsset(homeRowsViewModel.selectedPosition)
                            val horizontalPosition = homeRowsViewModel.getHorizontalPosition(selectedCardId, homeRowsViewModel.selectedIndexCarouselTray)
                            horizontalPosition?.let {
                                _binding?.containerList?.setSelectedPositionSmooth(it)
                            }
                        } else {
                            // update position and focus to next position
                            val nextPosition = homeRowsViewModel.getNextPosition(homeRowsViewModel.carouselItemsListSize, autoScrollState)
                            Timber.tag(TAG).d("onPause() nextPosition: $nextPosition")
                            selectedCardId = homeRowsViewModel.selectCurrentItemOfSelectedCarouselAsset(nextPosition)

                            nextPosition?.let { selectedPosition ->
                                homeRowsViewModel.selectedPosition = selectedPosition
                                val horizontalPosition = homeRowsViewModel.getHorizontalPosition(selectedCardId, homeRowsViewModel.selectedIndexCarouselTray)
                                horizontalPosition?.let {
                                    _binding?.containerList?.setSelectedPositionSmooth(it)
                                    homeRowsViewModel.startAutoPlay()
                                }
                            }
                        }
                    }
                    // Only the auto-play job is stopped; the current selection stays where it is.
                    JVCarouselAutoScrollState.STOP_AUTO_SCROLL -> {
                        // when auto scroll is stopped, stop auto play job
                        homeRowsViewModel.stopAutoPlay()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Playback side effects are only logged here.
     */
    private fun setupPaybackViewModel() {
        lifecycleScope.launch(Dispatchers.Main) {
            playbackViewModel.playBackSideEffect.collect { sideEffect ->
                when(sideEffect) {

                    is JVPlaybackMVI.PlaybackSideEffect.Error -> {
                        Timber.tag(TAG).d("Playback Error ${sideEffect.error}")
                    }

                    is JVPlaybackMVI.PlaybackSideEffect.PlaybackData -> {
                        Timber.tag(TAG).d("Playback Success Data")
                    }

                    else -> {}

                }
            }
        }
    }

    /**
     * Shows the carousel image with the given top margin in pixels, or hides it; the margin is
     * left unchanged when hiding.
     */
    fun setCarouselImage(imageTopMargin: Int, enabled: Boolean) {
        if (enabled) {
            val params = _binding!!.carouselImage.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = imageTopMargin
            _binding!!.carouselImage.layoutParams = params
            _binding!!.carouselImage.visibility = View.VISIBLE
        } else {
            _binding!!.carouselImage.visibility = View.GONE
        }
    }

    /**
     * Pauses and stops the preview, hides its view and cancels the live timer, so no timer can
     * later hide a player that belongs to another card.
     */
    fun hidePlayerView() {
        jvPlayer?.pause()
        jvPlayer?.stop()
        _binding!!.carouselVideoView.visibility = View.GONE
        cancelAutoPlayPreviewCarouselJob()
    }

    /**
     * Sets the list's top margin for the focused template. Menu pages and AdLayout rows use the
     * template margin: carousel in row 0 gives 80dp, a carousel elsewhere gives margin_0,
     * spotlight gives margin_340 and anything else margin_0. Detail pages use the sticky flags
     * below.
     */
    fun verticalGridViewMargin(selectedCardId: String?, trayLayout: String?, selectedPosition: Int?) {

        Timber.tag(TAG).d("CardTempID = $selectedCardId")

        var topMargin: Int = requireContext().resources.getDimensionPixelSize(CoreR.dimen.margin_0)

        when (selectedCardId) {

            "carousel" -> {
                topMargin = if ((pageState == PageState.WITH_MENU) && (selectedPosition == 0)) {
                    JVAppUtils.dpToPx(context,80f).toInt()
                } else {
                    requireContext().resources.getDimension(CoreR.dimen.margin_0).toInt()
                }
            }

            "master_spotlight" -> {
                topMargin = requireContext().resources.getDimensionPixelSize(CoreR.dimen.margin_340)
            }

            "info_meta_card" -> {

                // Recorded before the margin is chosen, so the info card itself still gets
                // margin_249 and later plain rows get margin_310.
                if(pageState == PageState.DEFAULT_FULL_SCREEN) {
                    detailWithOutMetaCard = false
                }

            }

        }

        val params = _binding!!.containerList.layoutParams as ViewGroup.MarginLayoutParams

        params.topMargin = if ((pageState == PageState.WITH_MENU) || (trayLayout == "AdLayout")) {
            topMargin
        } else {

            // Example on a detail page: selecting a carousel sets the flag, so a plain rail
            // selected afterwards still gets the carousel margin instead of margin_12.
            if((selectedCardId == "carousel") || (selectedCardId == "master_spotlight") || (detailWithCarouselNMeta == true)) {
                detailWithCarouselNMeta = true
                topMargin
            } else if(selectedCardId == "with_title_subtitle_below_image" || selectedCardId == "info_meta_card") {
                requireContext().resources.getDimensionPixelSize(CoreR.dimen.margin_249)
            } else {

                if(detailWithOutMetaCard == false){
                    requireContext().resources.getDimensionPixelSize(CoreR.dimen.margin_310)
                } else {
                    requireContext().resources.getDimensionPixelSize(CoreR.dimen.margin_12)
                }

            }

        }

        _binding!!.containerList.layoutParams = params
    }

    /**
     * Sends one view request at a time. With no asset the view path is built from an empty media
     * type, and the id is viewType when set and assetId otherwise.
     */
    fun loadPage() {
        if (loadDataState == "loaddata") {
            loadDataState = "loading"
            val viewPath = JVAppUtils.getViewPath(asset?.mediaType ?: "", false)
            homeRowsViewModel.emitEvent(HomeRowsViewEvent.LoadViewData(viewPath, viewType ?: assetId, mLoadPage))
        }
    }

    /**
     * Requests playback data for the preview, using its own preview id when non-empty and
     * otherwise the id from getMediaIdForPlayback; launchWhenCreated holds the send until the
     * lifecycle is at least created.
     */
    private fun prepareCarousalVideo(autoPlayContent: JVAutoPlayContentDomainModel) {
        lifecycleScope.launchWhenCreated {
            // request playback data of the preview for the focused carousel item
            playbackViewModel.emitEvent(
                PlaybackUIEvent.LoadJioPlaybackData(
                    autoPlayContent.previewId?.takeIf { it.isNotEmpty() } ?: getMediaIdForPlayback(),
                    selectedCarousalAsset?.mediaType,
                    true,
                    selectedCarousalAsset,
                    true
                )
            )
        }
    }

    /**
     * Hides any running preview, then acts only if a carousel item is already recorded, replacing
     * it with the new one. On carousel rows it shows the item's image (16x9 first, then imageUri)
     * and, when previews or full playback are enabled, stops auto-scroll and requests playback.
     */
    override fun onItemFocus(asset: JVAsset?) {

            if (jvPlayer != null) {
                hidePlayerView()
            }
            if (selectedCarousalAsset != null) {
                selectedCarousalAsset = asset

                homeRowsViewModel.selectedCarousalAsset = selectedCarousalAsset
                selectedCardId = selectedCarousalAsset?.id

                if (selectedCardTemplateId == "carousel") {

                    _binding!!.carouselImage.visibility = View.VISIBLE

                    JVImageLoader.loadImage(
                        _binding!!.carouselImage,
                        selectedCarousalAsset?.image16x9 ?: selectedCarousalAsset?.imageUri
                    )

                    if ((asset?.carouselMeta?.autoPlayContent?.isPreviewEnabled == true) ||
                        (asset?.carouselMeta?.autoPlayContent?.isFullAssetPlaybackEnabled == true)) {

                        val autoScrollState = JVCarouselAutoScrollState.STOP_AUTO_SCROLL
                        val autoPlayContent = selectedCarousalAsset?.carouselMeta?.autoPlayContent

                        // A preview URL is needed for the preview path; without one, full-asset
                        // playback is tried, and that path also needs a player configuration.
                        if ((autoPlayContent?.isPreviewEnabled == true)
                            && (autoPlayContent.previewUrl?.isNotEmpty() == true)) {

                            homeRowsViewModel.updateAutoScrollState(autoScrollState)

                            prepareCarousalVideo(autoPlayContent)

                        } else if (autoPlayContent?.isFullAssetPlaybackEnabled == true) {

                            homeRowsViewModel.updateAutoScrollState(autoScrollState)

                            if (JVFeatureRequestHelper.PlayerConfiguration() != null) {
                                playbackViewModel.emitEvent(
                                    PlaybackUIEvent.LoadJioPlaybackData(
                                        getMediaIdForPlayback(),
                                        selectedCarousalAsset?.mediaType,
                                        true,
                                        selectedCarousalAsset,
                                        true
                                    )
                                )
                            }

                        }

                    }

                    _binding!!.carouselGradient.visibility = View.VISIBLE
                    _binding!!.carouselBottomGradient.visibility = View.VISIBLE

                }
            }
        }

    /**
     * Info meta card clicks play the watch-now asset with the page's tray analytics; any other
     * click records carousel analytics and lets JVAppNavigation choose the destination. With no
     * watch-now asset, an info meta card click only shows a toast.
     */
    override fun onItemClick(asset: JVAsset?, cardTemplateId: String?, focusedPosition: Int) {

            if(watchNowAsset == null && cardTemplateId == "info_meta_card"){
                JVToast(context).showToast("No Asset Information Found", JVToast.ToastType.DEFAULT)
            }else{

                if(cardTemplateId == "info_meta_card"){

                    watchNowAsset?.trayname = trayName
                    watchNowAsset?.traynumber = traynumber
                    watchNowAsset?.trayId = trayID
                    watchNowAsset?.positionInTray = positionInTray
                    commonViewModel.currentSelectedAsset = watchNowAsset
                    playbackViewModel.isCarouselItem = asset?.carouselMeta?.line2 != null
                    playbackViewModel.prevScreen = "showPage"
                    val mediaAsset = commonViewModel.currentSelectedAssetMP
                    if(null != mediaAsset) {
                        mediaAsset.customParam?.apply {
                            // On detail pages the show's tray position is copied to
                            // showPositionInTray; it stays 0 when positionInTray is missing or not
                            // an Int.
                            if (pageState == PageState.DEFAULT_FULL_SCREEN) {
                                var showPosition = 0
                                if (containsKey("positionInTray")) {
                                    val posInTray = get("positionInTray")
                                    if (posInTray is Int) {
                                        showPosition = posInTray
                                    }
                                }
                                put("showPositionInTray", showPosition)
                            }
                        }
                    }
                    commonViewModel.currentSelectedAssetMP = mediaAsset
                    JVAppNavigation.loadPlaybackFragment(watchNowAsset, findNavController())

                } else{
                    commonViewModel.currentSelectedAsset = asset
                    playbackViewModel.isCarouselItem = asset?.carouselMeta?.line2 != null
                    playbackViewModel.prevScreen = "menuPage"
                    asset?.customParam?.apply {
                        put("trayName", "Carousel")
                        // Trays after a masthead are counted from 1, so the carousel reports tray
                        // 1 when one exists and 0 otherwise.
                        put("trayNumber",  if (isMastHeadAvailable) 1 else 0)
                        put("trayID", "editorial")
                        put("positionInTray", focusedPosition )
                        put("isCarousel", true)
                    }
                    commonViewModel.currentSelectedAssetMP = asset
                    JVAppNavigation.handleItemClick(asset,findNavController())
                }

            }

    }

    /**
     * A DPAD down ends the first-launch template override; returning false leaves the key to
     * normal focus handling.
     */
    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                firstLaunch = false
            }

            return false

    }

    /**
     * Runs on every focus change. It tracks the selected season tab, sets the template and
     * margins, hides the preview, draws the overlay for the template and prefetches more rows when
     * needed.
     */
    override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
    ) {

            Timber.tag(TAG).d("onItemSelected")

            if (item is JVAsset) {
                // Casts row to JVListRow without a check; rows of another type would throw here.
                if ("SeasonsLayoutMultiFilterRail" == (row as JVListRow).trayLayout) {
                    if (item.isSelectedTab) {
                        currentSelectedSeason = item
                    }
                }
            }

            // Leanback's indexOf gives -1 for a row not in the adapter; 0 is used only when the
            // adapter is null.
            val currentViewedRow = rowsDataAdapter.rowsAdapter?.indexOf(row) ?: 0
            selectedHorizontalGridView = (rowViewHolder as ListRowPresenter.ViewHolder).gridView

            // On first launch the initial template id is used even if the focused row has another
            // one, until the first DPAD down.
            val currentSelectedCardTemplateId = if (firstLaunch) {
                initialCardTempID
            } else {
                (row as JVListRow).cardTemplateId
            }

            selectedCardTemplateId = currentSelectedCardTemplateId
            selectedCardConfig = (row as JVListRow).cardConfig

            val layout2 = row.trayLayout

            if (pageState == PageState.WITH_MENU) {
                if("AdLayout" == layout2){
                    isMastHeadAvailable = true
                }
            }

            val cardTemplateId = currentSelectedCardTemplateId
            val cardConfig = selectedCardConfig

            // Every selection stops the preview; carousel and ad rows start a new one through
            // onItemFocus.
            hidePlayerView()

            verticalGridViewMargin(cardTemplateId, layout2, currentViewedRow)

            when (cardTemplateId) {

                "master_spotlight" -> {

                    _binding!!.llPrograminfo.programInfoTopLay.visibility = View.GONE

                    if(item is JVAsset){
                        val spotlightAsset = item
                        val spotlightLayout = cardConfig?.uiElements

                        setCarouselImage(0, true)

                        _binding!!.carouselGradient.visibility = View.VISIBLE
                        _binding!!.carouselBottomGradient.visibility = View.VISIBLE

                        _binding!!.spotlightLayoutHome.spotlightLayout.visibility = View.VISIBLE

                        JVImageLoader.loadImage(_binding!!.carouselImage, spotlightAsset.image16x9)

                        spotlightLayout?.let { it ->

                            for (i in it.indices){

                                when(it[i].type){

                                    "TITLE" -> {
                                        val titleHomeMetaCard = spotlightAsset.name

                                        // The configured title size is doubled, e.g. 12 becomes
                                        // 24; without a size the text_size_24 dimension is used.
                                        _binding!!.spotlightLayoutHome.textTitleHomeMetaCard.textSize =
                                            it[i].textProperties?.fontSize?.times(2)?.toFloat() ?: resources.getDimension(
                                                CoreR.dimen.text_size_24
                                            )

                                        it[i].textProperties?.fontColor?.let { color ->
                                            _binding!!.spotlightLayoutHome.textTitleHomeMetaCard.setTextColor(
                                                Color.parseColor(color)
                                            )
                                        }

                                        val params = _binding!!.spotlightLayoutHome.textTitleHomeMetaCard.layoutParams as ViewGroup.MarginLayoutParams
                                        // Raw padding values are set as pixel margins, with 8 as
                                        // the fallback; the title's top margin is always
                                        // margin_130.
                                        params.marginEnd = it[i].layoutProperties?.contentPadding?.end ?: 8
                                        params.topMargin = resources.getDimension(CoreR.dimen.margin_130).toInt()
                                        _binding!!.spotlightLayoutHome.textTitleHomeMetaCard.layoutParams = params

                                        JVFontManager.setFont(
                                            _binding!!.spotlightLayoutHome.textTitleHomeMetaCard,
                                            it[i].textProperties?.fontFamily
                                        )
                                        _binding!!.spotlightLayoutHome.textTitleHomeMetaCard.maxLines = it[i].textProperties?.maxLine ?: 2

                                        _binding!!.spotlightLayoutHome.textTitleHomeMetaCard.text = titleHomeMetaCard ?: ""

                                    }

                                    "DESCRIPTION" -> {

                                        val descriptionHomeMetaCard = spotlightAsset.synopsis

                                        _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard.textSize =
                                            it[i].textProperties?.fontSize?.toFloat() ?: resources.getDimension(
                                                CoreR.dimen.text_size_12
                                            )

                                        JVFontManager.setFont(
                                            _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard,
                                            it[i].textProperties?.fontFamily
                                        )

                                        val params = _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard.layoutParams as ViewGroup.MarginLayoutParams
                                        params.marginEnd = it[i].layoutProperties?.contentPadding?.end ?: 8
                                        params.topMargin =
                                            it[i].layoutProperties?.contentPadding?.top ?: 8
                                        _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard.layoutParams = params

                                        _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard.maxLines = it[i].textProperties?.maxLine ?: 2
                                        it[i].textProperties?.fontColor?.let { color ->
                                            _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard.setTextColor(
                                                Color.parseColor(color)
                                            )
                                        }
                                        _binding!!.spotlightLayoutHome.textDescriptionMetaHomeCard.text =
                                            descriptionHomeMetaCard ?: ""

                                    }

                                    "META" -> {

                                        // The basic metadata text has a symbol replaced by the
                                        // blue oval drawable, but only when it is non-empty and
                                        // the drawable loaded.
                                        val metaDataHomeCard = JVAssetUtils.getHomeBasicMetadata(spotlightAsset)

                                        _binding!!.spotlightLayoutHome.textBasicMetaHomeCard.textSize =
                                            it[i].textProperties?.fontSize?.toFloat() ?: resources.getDimension(
                                                CoreR.dimen.text_size_12
                                            )

                                        it[i].textProperties?.fontColor?.let { color ->
                                            _binding!!.spotlightLayoutHome.textBasicMetaHomeCard.setTextColor(
                                                Color.parseColor(color)
                                            )
                                        }

                                        JVFontManager.setFont(
                                            _binding!!.spotlightLayoutHome.textBasicMetaHomeCard,
                                            it[i].textProperties?.fontFamily
                                        )

                                        val params = _binding!!.spotlightLayoutHome.textBasicMetaHomeCard.layoutParams as ViewGroup.MarginLayoutParams
                                        params.marginEnd = it[i].layoutProperties?.contentPadding?.end ?: 8
                                        params.topMargin =
                                            it[i].layoutProperties?.contentPadding?.top
                                                ?: 8
                                        _binding!!.spotlightLayoutHome.textBasicMetaHomeCard.layoutParams = params

                                        _binding!!.spotlightLayoutHome.textBasicMetaHomeCard.maxLines = it[i].textProperties?.maxLine ?: 2

                                        val circleShapeImageDefaultDrawable = _binding!!.root.context.resources.getDrawable(HomeR.drawable.shape_oval_blue)

                                        if (metaDataHomeCard.isNotEmpty() && circleShapeImageDefaultDrawable != null) {

                                            JVAssetUtils.replaceSymbolWithDrawableInText(
                                                _binding!!.spotlightLayoutHome.textBasicMetaHomeCard,
                                                metaDataHomeCard,
                                                circleShapeImageDefaultDrawable)
                                        }


                                    }

                                    "BIG_CARD_TAG" -> {

                                        // The badge shows only for live assets, with the first
                                        // scrim color as its fill and the top-end radius as its
                                        // corner radius, 13 when absent; other assets hide it.
                                        if (spotlightAsset.isLiveAsset()) {
                                            _binding!!.spotlightLayoutHome.liveBadgeTextView.visibility = View.VISIBLE

                                            _binding!!.spotlightLayoutHome.liveBadgeTextView.setPadding(
                                                resources.getDimensionPixelSize(HomeR.dimen.margin_4),
                                                resources.getDimensionPixelSize(HomeR.dimen.margin_4),
                                                resources.getDimensionPixelSize(HomeR.dimen.margin_4),
                                                resources.getDimensionPixelSize(HomeR.dimen.margin_4)
                                            )

                                            _binding!!.spotlightLayoutHome.liveBadgeTextView.textSize =
                                                it[i].textProperties?.fontSize?.toFloat() ?: resources.getDimension(
                                                    HomeR.dimen.margin_8
                                                )

                                            val shape = GradientDrawable()

                                            shape.cornerRadius = it[i].layoutProperties?.cornerRadius?.topEnd?.toFloat() ?: 13f
                                            shape.setColor(
                                                Color.parseColor(
                                                    it[i].layoutProperties?.scrimColors?.get(0)?.color
                                                )
                                            )

                                            _binding!!.spotlightLayoutHome.liveBadgeTextView.background = shape
                                            _binding!!.spotlightLayoutHome.liveBadgeTextView.text = "  LIVE "
                                        } else {
                                            _binding!!.spotlightLayoutHome.liveBadgeTextView.visibility = View.GONE
                                        }

                                    }

                                }

                            }

                        }

                    }

                }

                "carousel" -> {

                    setCarouselImage(0, true)

                    _binding!!.carouselGradient.visibility = View.VISIBLE
                    _binding!!.carouselBottomGradient.visibility = View.VISIBLE
                    _binding!!.spotlightLayoutHome.spotlightLayout.visibility = View.GONE

                    _binding!!.llPrograminfo.programInfoTopLay.visibility = View.GONE

                    // Passes the recorded carousel asset, not the selected item, so onItemFocus
                    // re-runs the preview logic for the current card.
                    onItemFocus(selectedCarousalAsset)

                }

                "info_meta_card" -> {

                    _binding!!.carouselGradient.visibility = View.GONE
                    _binding!!.carouselBottomGradient.visibility = View.GONE

                    _binding!!.carouselImage.visibility = View.GONE

                    _binding!!.llPrograminfo.programInfoTopLay.visibility = View.VISIBLE

                    if(item is JVAsset){
                        detailScreenImageUrl = item.image16x9
                        JVImageLoader.loadImage(_binding!!.llPrograminfo.programInfoTopBgImg, item.image16x9)
                    }

                }

                "AdsLayout" -> {

                    // Ad rows show the carousel image pushed down by 190dp, below the ad.
                    setCarouselImage(JVAppUtils.dpToPx(context, 190f).toInt(), true)

                    _binding!!.carouselGradient.visibility = View.VISIBLE
                    _binding!!.carouselBottomGradient.visibility = View.GONE
                    _binding!!.spotlightLayoutHome.spotlightLayout.visibility = View.GONE

                    _binding!!.llPrograminfo.programInfoTopLay.visibility = View.GONE

                    onItemFocus(selectedCarousalAsset)

                }

                else -> {

                    setCarouselImage(0, false)
                    _binding!!.carouselGradient.visibility = View.GONE
                    _binding!!.carouselBottomGradient.visibility = View.GONE

                    _binding!!.spotlightLayoutHome.spotlightLayout.visibility = View.GONE

                    // Detail pages keep the program info header on plain rows, with the image from
                    // the last info meta card.
                    if (pageState == PageState.DEFAULT_FULL_SCREEN) {

                       _binding!!.llPrograminfo.programInfoTopLay.visibility = View.VISIBLE
                        JVImageLoader.loadImage(_binding!!.llPrograminfo.programInfoTopBgImg, detailScreenImageUrl)

                    }

                }

            }

            // Prefetch rule, checked against the previous row index. Example: 12 rows, previous
            // row 8, 8 >= 12 - 5 gives a fetch; fewer than 5 rows fetch on any row change; exactly
            // 1 row fetches on every selection. loadPage drops requests while one is in flight.
            var fetch = false
            if (rowsDataAdapter.rowsAdapter?.size() == 1) {
                fetch = true
            } else if (currentViewedRow != mSelectedRowPosition) {
                val rowsCount = rowsDataAdapter.rowsAdapter?.size() ?: 0
                if (rowsCount < PAGE_SIZE || mSelectedRowPosition >= rowsCount - PAGE_SIZE) {
                    fetch = true
                }
            }
            if (fetch) {
                loadPage()
            }

            // Updated after the check, so the next selection compares against this row.
            mSelectedRowPosition = currentViewedRow

    }

    /**
     * Ad rows and non-asset items are ignored. Non-playable assets report a thumbnail click.
     * Clicks on a season tab swap the episode tray; any other click records tray analytics and
     * navigates.
     */
    override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
    ) {
            Timber.tag(TAG).d("onItemClicked")

            val trayAdapter = row as JVListRow

            if ("AdLayout" != trayAdapter.trayLayout && item is JVAsset) {

                val ritem = item

                if (!ritem.isPlayableAsset()) {
                    homeRowsViewModel.sendClickedThumbnail(ritem, selectedCarousalAsset)
                }

                Timber.tag(TAG).d("Item Action = ${ritem.action}")

                if("SeasonsLayoutMultiFilterRail" == trayAdapter.trayLayout){

                    // Clicking the season already selected does nothing.
                    if(!ritem.isSelectedTab) {

                        for (i in updatedTrayList.indices) {

                            // Takes the first season rail that has a tray after it. Example:
                            // season rail at index 3 and episodes at 4 means tray 4 is replaced.
                            if ("SeasonsLayoutMultiFilterRail" == updatedTrayList[i].layout && i + 1 < updatedTrayList.size) {

                                val l = ritem.seasonTab?.apiUrl
                                val la = updatedTrayList[i.plus(1)].layoutConfig
                                val ia = updatedTrayList[i.plus(1)].imageBaseUrl
                                val i16x9 = updatedTrayList[i.plus(1)].imageBaseUrl16x9
                                val bc = updatedTrayList[i.plus(1)].cardConfig
                                val tt = updatedTrayList[i.plus(1)].trayTabs
                                val lo = updatedTrayList[i.plus(1)].layoutOptions
                                val ct = updatedTrayList[i.plus(1)].cardTemplateId
                                val tp = updatedTrayList[i.plus(1)].trayType
                                val ti = updatedTrayList[i.plus(1)].totalItem
                                // The selected season's API URL goes into apiUrl, while the display
                                // settings of the existing episode tray are copied over so only
                                // the data source changes.
                                val mt = TrayModel(
                                    layout = "EpisodeLayoutRail",
                                    apiUrl = l,
                                    title = "",
                                    layoutOptions = lo,
                                    layoutConfig = la,
                                    cardConfig = bc,
                                    imageBaseUrl = ia,
                                    imageBaseUrl16x9 = i16x9,
                                    cardTemplateId = ct,
                                    trayTabs = tt,
                                    isSeasonTray = false,
                                    trayType = tp,
                                    totalItem = ti
                                )

                                currentSelectedSeason?.isSelectedTab = false
                                ritem.isSelectedTab = true

                                // Replaced by remove and insert at the same index, so the list
                                // size and the positions of other trays stay the same.
                                updatedTrayList.removeAt(i.plus(1))
                                updatedTrayList.add(i.plus(1), mt)

                                val t = updatedTrayList[i.plus(1)]
                                Timber.tag(TAG).d("Remove Episode Tray")

                                // Finds the first season row in the displayed rows and rebinds the
                                // row after it with the new tray; a failed update is logged and
                                // the search goes on.
                                for (j in 0 until (rowsDataAdapter.rowsAdapter?.size() ?: 0)) {
                                    val rw = rowsDataAdapter.rowsAdapter?.get(j) as JVListRow
                                    val layout = rw.trayLayout
                                    try {
                                        if("SeasonsLayoutMultiFilterRail" == layout){
                                            rowsDataAdapter.updateEpisodeTray(j.plus(1), t, pageState)
                                            break
                                        }
                                    }  catch (exception: Throwable) {
                                        Timber.tag(TAG).e("Error :- $exception")
                                    }
                                }

                                val rowHolder = rowViewHolder as ListRowPresenter.ViewHolder
                                val focusPosition = rowHolder.gridView.selectedPosition

                                // Marks two rows as changed from the top, or from the season
                                // tray's index in updatedTrayList, so the tabs and the episode
                                // rail are redrawn.
                                if(focusPosition == 0){
                                    rowsDataAdapter.rowsAdapter?.notifyArrayItemRangeChanged(0, 2)
                                }else{
                                    rowsDataAdapter.rowsAdapter?.notifyArrayItemRangeChanged(i, 2)
                                }

                                currentSelectedSeason = ritem

                                try {
                                    // restore the focused season after the rows are rebound
                                    Handler().post { rowHolder.gridView.selectedPosition = focusPosition }
                                } catch (exception : Throwable) {
                                    Timber.tag(TAG).e(exception)
                                }

                                break

                            }

                        }

                    }

                } else {

                    val isCarousel = ritem.carouselMeta?.line2 != null

                    // Only menu pages recompute tray data from the clicked row; detail pages keep
                    // the values taken from the handed-over asset.
                    if (pageState == PageState.WITH_MENU) {

                        trayName = trayAdapter.headerItem?.name
                        traynumber = rowsDataAdapter.rowsAdapter?.indexOf(row) ?: 0
                        trayID = trayAdapter.trayID
                        positionInTray = (rowViewHolder as ListRowPresenter.ViewHolder).gridView.selectedPosition
                    }

                    // Example: the row at adapter index 2 is reported as tray 3 when a masthead
                    // exists.
                    if (isMastHeadAvailable) {
                        if (traynumber != null) {
                            traynumber = traynumber?.plus(1)
                        }
                    }

                    ritem.trayname = trayName
                    ritem.traynumber = traynumber
                    ritem.positionInTray = positionInTray
                    ritem.customParam?.apply {
                        put("trayName", trayName)
                        put("trayNumber",  traynumber)
                        put("trayID", trayID)
                        put("positionInTray", positionInTray)
                        put("isCarousel", isCarousel)
                        // Detail pages also record the position as the show position for the next
                        // screen.
                        if (pageState == PageState.DEFAULT_FULL_SCREEN) {
                            put("showPositionInTray", positionInTray)
                        }
                    }

                    commonViewModel.currentSelectedAssetMP = ritem
                    commonViewModel.currentSelectedAsset = ritem
                    playbackViewModel.isCarouselItem = isCarousel
                    JVAppNavigation.handleItemClick(ritem, findNavController())

                }

            }
    }

    override fun onProgressUpdate() {

    }

    /**
     * STATE_READY shows the preview only if it belongs to the focused card of a carousel row;
     * otherwise the player is hidden. STATE_ENDED hides the player and advances the carousel at
     * once.
     */
    override fun onPlaybackStateChanged(state: Int?) {

        when (state) {

            Player.STATE_READY -> {
                // Playback is ready and media can start playing
                if (currentPreviewVideoId != null && (currentPreviewVideoId == selectedCardId) && ("carousel" == selectedCardTemplateId
                            )) {

                    _binding!!.carouselVideoView.visibility = View.VISIBLE
                    // If the preview is a live asset, then the preview will play
                    // and after the auto play preview time, the preview will stop
                    val isLive = JVAppUtils.isLiveAsset(selectedCarousalAsset?.mediaType)

                    // Live previews have no natural end, so a timer stands in for STATE_ENDED;
                    // non-live previews advance when they end.
                    if (isLive) {

                        // cancel Auto Play preview carousel job before starting new job
                        cancelAutoPlayPreviewCarouselJob()

                        carouselLivePreviewJob = lifecycleScope.launchWhenCreated {

                            // A missing or non-positive duration starts no timer, so the live
                            // preview keeps playing until focus moves.
                            val previewDurationInSecs = selectedCarousalAsset?.carouselMeta?.autoPlayContent?.previewDurationInSecs?.toInt() ?: return@launchWhenCreated
                            if (previewDurationInSecs <= 0) {
                                return@launchWhenCreated
                            }
                            // Captured before the delay; if focus moved to another card meanwhile,
                            // the ids differ and the timer does nothing. Example: 30 seconds gives
                            // delay(30000).
                            val prevAsset = selectedCarousalAsset

                            delay(previewDurationInSecs * 1000L)

                            if ((prevAsset?.id == selectedCardId) && (coroutineContext[Job]?.isActive ?: true)) {
                                hidePlayerView()
                                homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.START_AUTO_SCROLL_IMMEDIATE)
                            }
                        }

                    }
                } else {
                    hidePlayerView()
                }
            }

            Player.STATE_ENDED -> {

                hidePlayerView()

                homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.START_AUTO_SCROLL_IMMEDIATE)

            }

        }

    }

    override fun onPlayWhenReadyChanged() {

    }

    override fun onTracksChanged(jvTracks: JVTracks?) {
        jvTracks?.subtitleTracks?.isEmpty()
    }

    /**
     * Falls back through the remaining URLs one by one; once none are left, it hides the player
     * and resumes normal auto-scroll, which stops at the last card.
     */
    override fun onPlayerError(exception: JVPlayerError?) {
        Timber.tag(TAG).d("exception: $exception")

        if ((playbackUrls?.size ?: 0) > 0) {
            playbackUrls?.removeAt(0)
        }

        if (!playbackUrls.isNullOrEmpty()) {

            val isHls = (selectedCarousalAsset?.carouselMeta?.autoPlayContent?.previewFormat == "m3u8")

            val jvPlaybackUrlDomainModel = JVPlayerUtils.getCarouselPlayableData(isHls, playbackUrls)

            prepareCarouselPlayer(jvPlaybackUrlDomainModel, playbackDomainModel)

        } else {

            // no more backup links available, hide the carousel player and start auto play
            hidePlayerView()

            // handle auto scroll state that an error has occurred on carousel player player
            homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL)
        }
    }

    override fun onEventStreamsReceived(data: SCTE35EventData?) {

    }

    override fun onPlayerAdEvent(
        jvAddState: JVAdState?,
        adType: AdCuePoints.AdType?,
        details: JVAdDetails?
    ) {

    }

    override fun onTimelineChanged(timeline: Timeline) {

    }

    override fun onLiveAdEvent(eventType: LIVEAdEventType?) {

    }

    /**
     * Pauses the preview and its timer and posts STOP_AUTO_SCROLL, which the carousel collector
     * turns into stopAutoPlay, so nothing advances while the screen is hidden.
     */
    override fun onPause() {
        Timber.tag(TAG).d("On Pause")

        jvPlayer?.pause()

        cancelAutoPlayPreviewCarouselJob()

        homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.STOP_AUTO_SCROLL)

        super.onPause()
    }

    /**
     * Always sends the page-control event first. A logged-in user adds the asset by id, using the
     * show id for episodes; otherwise the asset is kept and a login dialog is shown, and any
     * failure from showing it is dropped by runCatching.
     */
    override fun addToWatchList(asset: JVAsset?) {

        lifecycleScope.launch {

            eventPageControl = "Watchlist"
            homeRowsViewModel.emitEvent(
                HomeRowsViewEvent.SendPageControl(
                    asset,
                    eventPageControl
                )
            )

            val model = userPrefViewModel
            if (model.isUserLoggedIn()) {
                toastDone = false
                val assetId: String = if (TextUtils.equals(asset?.mediaType, "EPISODE")) {
                    asset?.showId ?: ""
                } else {
                    asset?.id ?: ""
                }
                homeRowsViewModel.emitEvent(
                    HomeRowsViewEvent.AddToWatchList(
                        assetId,
                        asset?.baseJioMediaInfo
                    )
                )
            } else {
                watchListAsset = asset
                val toast = JVDialogFragment.create("Kindly login to add to watchlist.","","Cancel","Login")
                toast.listener = this@JVHomeRowsFragment
                kotlin.runCatching {
                    toast.isCancelable = true
                    toast.show(childFragmentManager, "JVDialogFragment")
                }

            }

        }

    }

    /**
     * Checks watchlist membership once per instance. The flag is set only for a logged-in user, so
     * a call made while logged out leaves the check for a later call.
     */
    override fun favouriteButtonLoaded(item: JVAsset?) {

        lifecycleScope.launch {

            if (watchListApiLoaded) {
                return@launch
            }

            val model = userPrefViewModel
            if (model.isUserLoggedIn()) {
                watchListApiLoaded = true
                val id: String = if (TextUtils.equals(item?.mediaType, "EPISODE")) {
                    item?.showId ?: ""
                } else {
                    item?.id ?: ""
                }
                var path = JVFeatureRequestHelper.PathsConfiguration()?.favourite ?: ""
                homeRowsViewModel.emitEvent(HomeRowsViewEvent.CheckAssetInWatchlist(id, path))
            }

        }

    }

    /**
     * Sends the page-control event, then removes by show id for episodes and by asset id
     * otherwise; a null item yields an empty id.
     */
    override fun removeFromWatchList(item: JVAsset?) {

        toastDone = false
        eventPageControl = "unWatchlist"
        homeRowsViewModel.emitEvent(HomeRowsViewEvent.SendPageControl(item,eventPageControl))

        val id: String =
            if (TextUtils.equals(item?.mediaType, "EPISODE")) {
                item?.showId ?: ""
            } else {
                item?.id ?: ""
            }
        var path = JVFeatureRequestHelper.PathsConfiguration()?.favourite ?: ""
        homeRowsViewModel.emitEvent(HomeRowsViewEvent.RemoveFromWatchList(id, path))

    }

    /**
     * Runs when resumed; it clears the pending asset whether or not login succeeded, so the add is
     * tried only once.
     */
    private fun addToWatchListAfterLogin(watchAsset: JVAsset) {
        lifecycleScope.launchWhenResumed {
            if (userPrefViewModel.isUserLoggedIn()) {
                addToWatchList(watchAsset)
            }
            watchListAsset = null
        }
    }

    /**
     * Replays a pending watchlist add and resumes the preview. On a carousel with no visible
     * preview it restarts normal auto-scroll, undoing the stop posted in onPause.
     */
    override fun onResume() {

        Timber.tag(TAG).d("On Resume")

        super.onResume()

        watchListAsset?.let {
            addToWatchListAfterLogin(it)
        }

        jvPlayer?.resume()

        if (selectedCardTemplateId == "carousel") {
            if (_binding!!.carouselVideoView.visibility != View.VISIBLE) {
                    homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL)
            }
        }

    }

}
