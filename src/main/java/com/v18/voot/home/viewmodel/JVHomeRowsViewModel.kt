/*
 * Runs the home rows screen. handleEvents takes each MVI event and either launches a coroutine,
 * mostly on Dispatchers.IO, or builds a Pager flow, and hands the real work to helper classes that
 * receive this view model. Results come back through three state flows: uiState for general and
 * auto-scroll states, carouselState for the carousel tray's assets, and watchNowState for the
 * watch-now button. Carousel auto-play reads the assets in carouselState, tracks the card in view
 * in selectedPosition, and after a delay sends AUTO_SCROLL_NEXT_ITEM, which autoScrollState
 * filters back out of uiState.
 */
package com.v18.voot.home.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.AssetManager
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.google.gson.Gson
import com.media.jvbannerad.ads.JioBannerAdController
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepository
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenu
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.common.domain.JVAddToWatchListUseCase
import com.v18.voot.common.domain.JVDeleteFromWatchListUseCase
import com.v18.voot.common.domain.JVFetchWatchListAssetIdsUseCase
import com.v18.voot.common.domain.JVLocalWatchListItemsUseCase
import com.v18.voot.common.domain.JVRecommendationUseCase
import com.v18.voot.common.domain.JVWatchListFromRemoteNetworkUseCase
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.common.utils.readAssetsFile
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.data.model.JVCarouselAutoScrollState
import com.v18.voot.home.domain.JVMenuUseCase
import com.v18.voot.home.domain.JVSeasonViewUseCase
import com.v18.voot.home.domain.ViewAllUseCase
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewEvent as JVHomeRowsViewEvent
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState as JVHomeRowsViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import com.v18.voot.core.interaction.ViewSideEffect
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class JVHomeRowsViewModel @Inject constructor(
    application: Application,
    effectSource: JVEffectSource,
    private val menuUseCase: JVMenuUseCase,
    val viewUseCase: CommonViewUseCase,
    val contentUseCase: CommonContentUseCase,
    val contentRepository: JVContentRepository,
    val watchNowUseCase: JVRecommendationUseCase,
    seasonViewUseCase: JVSeasonViewUseCase,
    val viewAllUseCase: ViewAllUseCase,
    val commonAppEventsUsecase: JVCommonAppEventsUsecase,
    val playbackEventUseCase: JVPlayBackEventsUseCase,
    val userPrefRepository: UserPrefRepository,
    val appPreferenceRepository: AppPreferenceRepository,
    val watchListFromRemoteNetworkUseCase: JVWatchListFromRemoteNetworkUseCase,
    val addToWatchListUseCase: JVAddToWatchListUseCase,
    val deleteFromWatchListUseCase: JVDeleteFromWatchListUseCase,
    val fetchWatchListAssetIdsUseCase: JVFetchWatchListAssetIdsUseCase,
    val localWatchListItemsUseCase: JVLocalWatchListItemsUseCase,
    val authRepository: IJVAuthRepository,
    val continueWatchDatabaseRepository: ContinueWatchDatabaseRepository
) :
    JVBaseAndroidViewModel<JVHomeRowsViewState, JVHomeRowsViewEvent, ViewSideEffect>(
        application,
        effectSource
    ) {
        /**
         * Public and mutable. carouselAssets and every carousel position helper read its value, so
         * the carousel list is empty until a helper sets it to AssetByTraySuccess.
         */
        val _carouselState = MutableStateFlow<JVHomeRowsViewState>(JVHomeRowsViewState.Loading)
        val carouselState: StateFlow<JVHomeRowsViewState> = _carouselState
        /**
         * Written directly by the UpdateWatchNowButton event, with no coroutine, so the new button
         * state is visible as soon as handleEvents returns.
         */
        val _watchNowState = MutableStateFlow<JVHomeRowsViewState>(JVHomeRowsViewState.Loading)
        val watchNowState: StateFlow<JVHomeRowsViewState> = _watchNowState

        /**
         * Guards LoadViewData: the first event sets it to true before launching the request, and
         * while it stays true any later LoadViewData starts no request.
         */
        var mIsLoadMore = false
        /**
         * The user profile fields below start as empty strings and are plain public vars; nothing
         * in this class assigns them except viewType.
         */
        var userId = ""
        var emailId = ""
        var mobileNumber = ""
        var userLanguage = ""
        /**
         * Overwritten on every LoadViewData event, null becoming empty, even when that event
         * starts no request because one is already running.
         */
        var viewType = ""
        var userStatus = ""
        var userAge = ""

        var userGender = ""

        var deviceRange = ""


        var userCountry = ""
        var userState = ""
        var userStateCode = ""
        var userCity = ""
        var userCohortValue = ""
        /**
         * Receives MastHeadFailed directly from handleEvents; autoScrollState is derived from it,
         * so every carousel auto-scroll command passes through this flow.
         */
        val _uiState =
            MutableStateFlow<JVHomeRowsViewState>(JVHomeRowsViewState.Loading)
        val uiState: StateFlow<JVHomeRowsViewState> = _uiState

        /**
         * Set only through selectCurrentItemOfSelectedCarouselAsset, which leaves it unchanged
         * when the position is null or out of range.
         */
        var selectedCarousalAsset: JVAsset? = null

        /** The side effects the app's effect source carries. */
        val sideEffectFlow = effectSource.interactions

        /** The carousel's auto-scroll commands, as updateAutoScrollState puts them on uiState. */
        val autoScrollState: Flow<JVCarouselAutoScrollState?> =
            uiState.filterIsInstance<JVHomeRowsViewState.UpdateCarouselAutoScrollState>().map { it.autoScrollState }

        // The carousel the rows fragment auto-scrolls: its row, and the position of the card in
        // view among the carousel tray's assets (the carousel state's list)
        var selectedIndexCarouselTray = 0
        /**
         * Read by getNextPosition; the next position is this value plus one.
         */
        var selectedPosition = 0
        /**
         * Holds at most one pending auto-play step; startAutoPlay and stopAutoPlay cancel it.
         */
        private var autoPlayJob: Job? = null

        /**
         * Evaluated on each read, so it follows the latest carouselState. Any state other than
         * AssetByTraySuccess, or a null list, gives an empty list and a size of 0.
         */
        private val carouselAssets: List<JVAsset>
            get() = (carouselState.value as? JVHomeRowsViewState.AssetByTraySuccess)?.jvAssetList?.assetList.orEmpty()

        val carouselItemsListSize: Int
            get() = carouselAssets.size

        /** Makes the carousel asset at position the selected one and gives its id. */
        fun selectCurrentItemOfSelectedCarouselAsset(position: Int?): String? {
            // The early return runs before the assignment, so a bad position keeps the previous
            // selection. With 3 assets, position 5 gives getOrNull null and returns null, and
            // selectedCarousalAsset is left as it was.
            selectedCarousalAsset = position?.let { carouselAssets.getOrNull(it) } ?: return null
            return selectedCarousalAsset?.id
        }

        /** Where the card with this id stands in the carousel row, or null if it is not there. */
        fun getHorizontalPosition(cardId: String?, carouselTrayIndex: Int): Int? =
            carouselAssets.indexOfFirst { it.id == cardId }.takeIf { it >= 0 }

        /** The position after the selected one, or null when the selected one is the last of size. */
        fun getNextPosition(size: Int, autoScrollState: JVCarouselAutoScrollState?): Int? =
            (selectedPosition + 1).takeIf { it < size }

        /** After the auto-scroll wait, the carousel moves on to its next item. */
        fun startAutoPlay() {
            // Cancelling first makes repeated calls restart the wait rather than queue several
            // next-item commands. Three calls in a row give one scroll, 5 s after the last call.
            autoPlayJob?.cancel()
            autoPlayJob = viewModelScope.launch {
                // Cancellation during this suspension ends the coroutine, so a stopped or
                // restarted job never sends its command.
                delay(AUTO_PLAY_DELAY_MS)
                // Moves the carousel only one step; nothing here schedules a next wait, so a
                // further step needs another startAutoPlay call.
                updateAutoScrollStateBlock(JVCarouselAutoScrollState.AUTO_SCROLL_NEXT_ITEM)
            }
        }

        fun stopAutoPlay() {
            // The job reference is kept. Cancelling a job that has already finished has no effect.
            autoPlayJob?.cancel()
        }

        init {
            // Runs on IO when the view model is created. Nothing orders it against the first
            // events, so handlers may run before it finishes.
            viewModelScope.launch(Dispatchers.IO) { this@JVHomeRowsViewModel.loadParameters() }
        }

        // Finds the primary menu entry in the left menu, using "leftMenu"/"leftMenu1" when none is configured.
        fun getMenu(menuDomainModel: JVMenuDomainModel?): JVMenu? {
            try {
                // A null model or an empty field falls back to the defaults. For example,
                // primaryMenu empty and primaryMenuId empty search leftMenu for the id
                // "leftMenu1".
                val primaryMenu = if (!TextUtils.isEmpty(menuDomainModel?.primaryMenu)) menuDomainModel?.primaryMenu else "leftMenu"
                val primaryMenuId = if (!TextUtils.isEmpty(menuDomainModel?.primaryMenuId)) menuDomainModel?.primaryMenuId else "leftMenu1"
                // Only a primary menu of "leftMenu" is searched. Any other value, such as a
                // configured top menu name, ends in null.
                if (primaryMenu == "leftMenu" && menuDomainModel != null) {
                    menuDomainModel.leftMenu?.forEach { menu ->
                        if (menu?.id == primaryMenuId) {
                            // Returns the first entry whose id matches; later entries with the
                            // same id are never reached. Null entries fail the comparison and are
                            // skipped.
                            return menu
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any exception while searching is logged, and the method then returns null as if
                // nothing matched.
                Timber.tag("JVHomeRowsViewModel").e(e)
            }
            return null
        }

        // Reads the menu bundled in the menus.json asset.
        fun loadMenuFromAsset(): JVMenuDomainModel? {
            // A missing asset or malformed JSON is caught and logged, and the method gives null.
            return try {
                val assets: AssetManager = JVAppUtils.applicationContext.assets
                val json = assets.readAssetsFile("menus.json")
                Gson().fromJson(json, JVMenuDomainModel::class.java)
            } catch (e: Throwable) {
                Timber.tag("JVHomeRowsViewModel").e(e)
                null
            }
        }

        /**
         * The base class starts in Loading, the same value the three state flows start with.
         */
        override fun setInitialState() = JVHomeRowsViewState.Loading

        override fun handleEvents(event: JVHomeRowsViewEvent?) {
            // The when covers every event type plus null, and a null event does nothing.
            when (event) {
                is JVHomeRowsViewEvent.LoadMenuData -> {
                    Timber.tag("JVHomeRowsViewModel").d("getMenuData")
                    // The use case runs in viewModelScope, so the request ends when the view model
                    // is cleared. Its result goes to getMenuData, which hands it to
                    // MenuDataResultHandler.
                    menuUseCase.invoke(null, viewModelScope) {
                        getMenuData(it)
                    }
                }

                is JVHomeRowsViewEvent.LoadViewData -> {
                    val viewPath: String? = event.viewPath
                    val viewType = event.viewType
                    val mLoadPage = event.mLoadPage
                    this.viewType = viewType ?: ""
                    // The flag is set before the launch, on the calling thread, so a second event
                    // arriving in the same frame already sees it.
                    if (!mIsLoadMore) {
                        mIsLoadMore = true
                        viewModelScope.launch(Dispatchers.IO) {
                            getViewResponse(mLoadPage, viewPath, viewType)
                        }
                    }
                }

                is JVHomeRowsViewEvent.LoadTrayData -> {
                    val trayData = event.trayData
                    Timber.tag("JVHomeRowsViewModel").d("fetching from Paging Data Source")
                    // Page counter shared by every paging source the factory creates.
                    val page = Ref.IntRef().apply { element = 1 }
                    // Only assigns a cold flow to the tray. No source is made and nothing loads
                    // until the UI collects trayAssetFlow, and each new source comes from the
                    // factory below. Pages hold 10 items, with no placeholders.
                    trayData.trayAssetFlow = Pager(
                        config = PagingConfig(
                            pageSize = 10,
                            enablePlaceholders = false
                        ),
                        pagingSourceFactory = {
                            (getAssetByEditorialTraySource(trayData, ref = page))
                        }
                    ).flow
                }

                is JVHomeRowsViewEvent.LoadWatchNow -> {
                    val assetId: String? = event.assetId
                    viewModelScope.launch(Dispatchers.IO) { getWatchNow(assetId) }
                }

                is JVHomeRowsViewEvent.LoadAssetByTray -> {
                    val trayData = event.trayData
                    // Unlike most events, this runs on viewModelScope's default dispatcher rather
                    // than IO.
                    viewModelScope.launch { getContentResponse(trayData) }
                }

                is JVHomeRowsViewEvent.LoadAssetById -> {
                    val urlPath: String? = event.urlPath
                    viewModelScope.launch(Dispatchers.IO) {
                        getAssetById(urlPath)
                    }
                }

                is JVHomeRowsViewEvent.AddToWatchList -> {
                    val assetId: String? = event.assetId
                    val assetDomainModel: JVAssetItemDomainModel? = event.assetDomainModel
                    viewModelScope.launch(Dispatchers.IO) {
                        addToWatchList(assetId, assetDomainModel)
                    }
                }

                is JVHomeRowsViewEvent.SendPageControl -> {
                    val eventPageControl = event.eventPageControl
                    val asset = event.asset
                    viewModelScope.launch(Dispatchers.IO) {
                        // A null page-control value is passed as an empty string.
                        sendPageControlsUsed(asset, eventPageControl.orEmpty())
                    }
                }

                is JVHomeRowsViewEvent.RemoveFromWatchList -> {
                    val assetId = event.assetId
                    // Also runs on the default dispatcher, not IO.
                    viewModelScope.launch {
                        removeFromWatchList(assetId)
                    }
                }

                is JVHomeRowsViewEvent.CheckAssetInWatchlist -> {
                    val assetId = event.assetId
                    viewModelScope.launch(Dispatchers.IO) {
                        checkAssetInWatchlist(assetId)
                    }
                }

                is JVHomeRowsViewEvent.LoadWatchlist -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        fetchWatchList()
                    }
                }

                is JVHomeRowsViewEvent.LoadViewAllData -> {
                    val layoutTemplateId = event.layoutTemplateId
                    val cardTemplateId = event.cardTemplateId
                    viewModelScope.launch(Dispatchers.IO) {
                        getViewAllData(layoutTemplateId, cardTemplateId)
                    }
                }

                is JVHomeRowsViewEvent.GetViewAllItems -> {
                    // Continue Watching is recognised only by its exact English title. It loads
                    // through getContinueWatching with the view-all flag set, not through a pager
                    // on its apiUrl; its flow is set here, before the view-all screen collects it.
                    if (event.trayData.title == "Continue Watching") {
                        getContinueWatching(true, event.trayData)
                    } else {
                        val trayData = event.trayData
                        // Placeholders are on, and loading starts once the user is within 60 items
                        // of the end, six pages of 10.
                        trayData.trayAssetFlow = Pager(
                            config = PagingConfig(
                                pageSize = 10,
                                enablePlaceholders = true,
                                prefetchDistance = 60
                            ),
                            pagingSourceFactory = {
                                (getViewAllItem(trayData))
                            }
                        ).flow
                    }
                }

                is JVHomeRowsViewEvent.LoadSeasonTabs -> {
                    val trayData = event.trayData
                    val selectedSeasonID = event.selectedSeasonID
                    Timber.tag("JVHomeRowsViewModel").d("getSeasonTabs - JVPagingDataSource")
                    viewModelScope.launch(Dispatchers.IO) {
                        getSeasonTabs(trayData, selectedSeasonID)
                    }
                }

                is JVHomeRowsViewEvent.UpdateWatchNowButton -> {
                    // A synchronous write, so repeated events replace the previous button state at
                    // once.
                    _watchNowState.value = JVHomeRowsViewState.UpdateWatchNowButton(event.watchNowAsset)
                }

                is JVHomeRowsViewEvent.SendMenuClickEvent -> {
                    viewModelScope.launch(Dispatchers.IO) { sendPrimaryMenuClickEvent(event.menuItem) }
                }

                is JVHomeRowsViewEvent.SendIconClickEvent -> {
                    viewModelScope.launch(Dispatchers.IO) { sendPrimaryIconClickEvent(event.icon) }
                }

                is JVHomeRowsViewEvent.RetryLoadAssetById -> {
                    // Retries through the same path as LoadAssetById, with the event's own
                    // urlPath.
                    viewModelScope.launch(Dispatchers.IO) {
                        getAssetById(event.urlPath)
                    }
                }

                is JVHomeRowsViewEvent.LoadMastHeadAd -> {
                    // A mast-head failure reported by the UI comes back as MastHeadFailed on
                    // uiState, tagged with the tray id and ad type.
                    viewModelScope.launch(Dispatchers.IO) {
                        getMastHeadAds(event.trayData)
                    }
                }

                is JVHomeRowsViewEvent.MastHeadAdFail -> {
                    _uiState.value = JVHomeRowsViewState.MastHeadFailed(event.trayID, event.adType)
                }

                is JVHomeRowsViewEvent.LoadContinueWatching -> {
                    // The same loader as the view-all case, but launched on IO with the view-all
                    // flag set to false.
                    viewModelScope.launch(Dispatchers.IO) { getContinueWatching(false, event.trayData) }
                }

                null -> {}
            }
        }


        /**
         * Sends the clicked-thumbnail event with fixed values: the type "playableAsset", 0 and an
         * empty string, every playback flag false, and the content to be played passed as the
         * carousel asset.
         */
        @SuppressLint("NullSafeMutableLiveData")
        fun sendClickedThumbnail(
            rowAssetData: JVAsset?,
            toBePlayedContent: JVAsset?
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                sendClickedThumbnailBlock(
                    rowAssetData,
                    "playableAsset",
                    0,
                    "",
                    closedCaptions = false,
                    multiAudio = false,
                    continueWatchingPlayback = false,
                    recommendedTrayPlayback = false,
                    carouselAsset = toBePlayedContent
                )
            }
        }
    /**
     * Launched on viewModelScope's default dispatcher. A null id reaches QrCodeLoader as an empty
     * string through getQRCodeBlock.
     */
    fun getQRCode(qrcodeID: String?, width: Int?, height: Int?, jioAdController: JioBannerAdController? ) {
        viewModelScope.launch {
            getQRCodeBlock(jioAdController,qrcodeID,width,height)
        }
    }

    /**
     * The same command that startAutoPlay sends after its wait, but sent at once and without
     * touching autoPlayJob.
     */
    fun updateAutoScrollState(state: JVCarouselAutoScrollState) {
        viewModelScope.launch {
            updateAutoScrollStateBlock(state)
        }
    }

    // The work of each event stands in the helper files beside this class; these members join them.
    fun getMenuData(result: Either<JVErrorDomainModel, JVMenuDomainModel?>) = MenuDataResultHandler(this)(result)

    /**
     * Null path and type become empty strings before JVHomeRowsViewModelGetViewResponse is built
     * and invoked.
     */
    fun getViewResponse(mLoadPage: Int, viewPath: String?, viewType: String?) =
        JVHomeRowsViewModelGetViewResponse(this, mLoadPage, viewPath ?: "", viewType ?: "")()

    /**
     * The page counter is passed through unchanged, so every source this creates for one tray
     * shares it.
     */
    fun getAssetByEditorialTraySource(trayData: TrayModel, ref: Ref.IntRef) = createEditorialTrayDataSource(trayData, ref)

    /**
     * Suspends, so it must be called from a coroutine; handleEvents calls it on IO.
     */
    suspend fun getWatchNow(assetId: String?) = JVHomeRowsViewModelGetWatchNow(assetId, this).invoke()

    fun getContentResponse(trayData: TrayModel) = ContentResponseRequest(this, trayData)()

    fun getAssetById(urlPath: String?) = AssetByIdRequest(this, urlPath)()

    fun getViewAllData(layoutTemplateId: String?, cardTemplateId: String?) =
        ViewAllDataLoader(this, layoutTemplateId, cardTemplateId).load()

    /**
     * The flag tells the request whether it feeds the view-all screen, where it is true, or the
     * home tray, where it is false.
     */
    fun getContinueWatching(isFromViewAll: Boolean, trayData: TrayModel) =
        ContinueWatchingPagerRequest(this, trayData, isFromViewAll)()

    /**
     * Builds the paging source used by the GetViewAllItems pager; the factory calls it again for
     * every new source.
     */
    fun getViewAllItem(trayData: TrayModel) = ViewAllItemFactory(this, trayData)()

    /**
     * The selected season id is passed to SeasonTabsLoader unchanged, even when it is null.
     */
    fun getSeasonTabs(trayData: TrayModel, selectedSeasonID: String?) =
        SeasonTabsLoader(trayData, this, selectedSeasonID).loadTrayAssets()

    fun getMastHeadAds(trayData: TrayModel) = MastHeadAdsRequest(trayData)()

    /**
     * Suspends and runs on whatever dispatcher the caller uses; getQRCode calls it from
     * viewModelScope.
     */
    suspend fun getQRCodeBlock(jioAdController: JioBannerAdController?, qrcodeID: String?, width: Int?, height: Int?) =
        QrCodeLoader(jioAdController, qrcodeID ?: "", width, height).load()

    /**
     * AUTO_PLAY_DELAY_MS is the startAutoPlay wait: 5000 ms, that is 5 s between scheduling a step
     * and the carousel moving.
     */
    companion object {
        // the carousel cards' own wait when their layout gives none
        private const val AUTO_PLAY_DELAY_MS = 5000L
    }
}
