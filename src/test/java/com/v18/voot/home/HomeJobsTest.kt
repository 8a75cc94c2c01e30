/*
 * Runs the home screen's main flows end to end against TestBackend under Robolectric: the menu,
 * views and trays, view-all paging, watchlist state on cards, saved viewer details, and search.
 * setUp must bring up feature gating and JVDataManager before any test builds its graph, because
 * the config repository reads its base URL from the gating path configuration. homeRowsViewModel
 * wires one JVHomeRowsViewModel by hand from the DI module providers, and each test then sends it
 * MVI events and waits on its uiState or its fields. The result helper turns callback-style use
 * cases into blocking calls, and every coroutine started on the shared scope ends in tearDown.
 */
package com.v18.voot.home

import android.provider.Settings
import android.widget.FrameLayout
import com.v18.voot.home.presenter.JVProgramInfoCardPresenter
import com.v18.voot.home.ui.JVProgramInfoCardView
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.config.data.repository.ConfigRepositoryImpl
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.data.remote.datasource.impl.JVConfigRemoteDataSource
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import com.v18.voot.common.data.model.JVCommonPagingDataSource
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.common.data.model.getTrayType
import com.v18.voot.core.model.JVAsset
import com.v18.gardarix.data.auth.datasource.impl.jio.JVAuthRemoteDataSourceImpl
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource
import com.v18.voot.common.di.JVCommonModule
import com.v18.voot.common.domain.JVRecommendationUseCase
import com.v18.voot.home.domain.ViewAllUseCase
import com.v18.voot.core.di.JVCoreModule
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.home.domain.JVSeasonViewUseCase
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewEvent
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import kotlin.jvm.internal.Ref
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.di.SearchModule
import com.v18.voot.home.domain.JVAddSearchKeyWordUseCase
import com.v18.voot.home.domain.JVGetAutoSuggestionUseCase
import com.v18.voot.home.domain.JVGetSearchResultsUseCase
import com.v18.voot.home.domain.JVMenuUseCase
import com.v18.voot.home.domain.JVRecentSearchResultsUseCase
import com.v18.voot.initialization.JVFeatureGatingInitializer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home screens' jobs against the stand-in backend, through the home use cases invoked the way
 * the view models invoke them, built the way the app's DI modules (JVCoreModule, SearchModule)
 * build them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Each use case, the
     * DataStore and the paging source run on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Before
    fun setUp() {
        // Fixes the secure android_id, so any code that reads the device id gets the same value in
        // every run.
        Settings.Secure.putString(context.contentResolver, "android_id", "tv-device-1")
        // This bare reference only forces TestBackend to initialize before feature gating and the
        // data manager start.
        TestBackend.backend
        JVAppUtils.applicationContext = context
        JVFeatureGatingInitializer().create(context)
        TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
        JVDataManager.init(context, "androidtv")
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops the DataStore and any use-case jobs still running, so nothing
        // leaks into the next test.
        scope.cancel()
    }

    /**
     * Bridges a callback-style use case to a blocking call: the first callback completes the
     * deferred, and a later one is ignored because complete returns false. With no answer,
     * withTimeout throws after 20 seconds. Any Either other than Success fails the test with that
     * Either's text.
     */
    private fun <T, P> JVUseCase<T, P>.result(params: P): T? = runBlocking {
        val done = CompletableDeferred<Either<*, T?>>()
        // With the Unconfined dispatcher the callback runs on whatever thread resumes it, so the
        // deferred completes without a hop to another dispatcher.
        invoke(params, scope, Dispatchers.Unconfined) { done.complete(it) }
        when (val either = withTimeout(20_000) { done.await() }) {
            is Either.Success -> either.result
            else -> throw AssertionError("$either")
        }
    }

    /** The rows view model built from the app's DI modules (JVCoreModule, JVCommonModule). */
    private fun homeRowsViewModel(): JVHomeRowsViewModel {
        val base = TestBackend.backend.baseUrl
        // A corrupt preferences file is replaced with empty preferences instead of throwing. The
        // same store and cipher back both the user and the app preference repositories.
        val store = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("home_preferences") }
        )
        val cipher = AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder())
        val userPref = JVCoreModule.provideUserPrefRepository(store, cipher)
        // Each !! throws a NullPointerException if the gating configuration has no BFF base URL.
        val config = JVCoreModule.provideJVConfigRepository(JVConfigRemoteDataSource(JVFeatureRequestHelper.PathsConfiguration()!!.bff!!.baseUrl!!))
        // Content requests go to the backend's "content/" path. The auth source below is pointed
        // at its "auth/", "tokens/" and "users/" paths.
        val content = JVCoreModule.provideJVContentRepository(JVContentRemoteDataSource(base + "content/"), userPref)
        val database = JVCoreModule.provideDatabase(context)
        // One favourites database repository is passed both into the data source and, alongside
        // it, into the repository.
        val favourites = JVCommonModule.provideFavouriteItemsDbRepository(database).let {
            JVCommonModule.provideFavouriteItemsRepo(JVCommonModule.provideFavouriteItemsDataSource(it), it)
        }
        val analytics = JVCommonModule.provideAnalyticsProvider(context)
        // The arguments are positional and must follow the view model constructor's order.
        return JVHomeRowsViewModel(
            context, JVCoreModule.provideJVEffectSource(), JVMenuUseCase(config),
            JVCommonModule.provideViewUSeCase(content, config, context), JVCommonModule.provideContentUSeCase(content),
            content, JVRecommendationUseCase(content), JVSeasonViewUseCase(content), ViewAllUseCase(config, context),
            JVCommonModule.provideCommonAppEventsUsecase(analytics, userPref, context),
            JVCommonModule.providePlayBackEventsUseCase(analytics), userPref,
            JVCoreModule.provideAppPrefRepository(store, cipher),
            JVCommonModule.provideJVWatchListFromRemoteNetworkUseCase(favourites),
            JVCommonModule.provideAddToWatchListUseCase(favourites),
            JVCommonModule.provideDeleteFromWatchListUseCase(favourites),
            JVCommonModule.provideJVFetchWatchListAssetIdsUseCase(favourites),
            JVCommonModule.provideJVLocalWatchListItemsUseCase(favourites, context),
            JVCoreModule.provideJVAuthRepositoryImpl(JVAuthRemoteDataSourceImpl(base + "auth/", base + "tokens/", base + "users/"), userPref),
            JVCommonModule.provideContinueWatchDbRepository(database)
        )
    }

    @Test
    fun menuLoadsIntoTabsAndAContentTabsViewAndTraysLoadIntoTheRowsStates() {
        val viewModel = homeRowsViewModel()

        viewModel.emitEvent(HomeRowsViewEvent.LoadMenuData)
        TestBackend.await { viewModel.uiState.value is HomeRowsViewState.MenuSuccess }
        // The !! calls fail the test with a NullPointerException if the menu or its items are
        // null.
        val tabs = (viewModel.uiState.value as HomeRowsViewState.MenuSuccess).menu!!.menuItems!!
        assertTrue(tabs.isNotEmpty())

        // Picks the first tab that has a view path. first throws NoSuchElementException if no tab
        // has one.
        val tab = tabs.first { !it?.relativeViewPath.isNullOrEmpty() }!!
        viewModel.emitEvent(HomeRowsViewEvent.LoadViewData(JVAppUtils.getViewPath("", false), tab.relativeViewPath, 1))
        TestBackend.await { viewModel.uiState.value is HomeRowsViewState.ViewTraySuccess }
        val trays = (viewModel.uiState.value as HomeRowsViewState.ViewTraySuccess).trayList.trayList!!
        // Only a tray with an API URL can be paged, which is why the next step needs one.
        val tray = trays.first { !it.apiUrl.isNullOrEmpty() }

        // Loads the tray's first page directly: a Refresh with a null key, a load size of 10 and
        // no placeholders, with the page counter set to 1.
        val page = runBlocking {
            viewModel.getAssetByEditorialTraySource(tray, Ref.IntRef().apply { element = 1 })
                .load(PagingSource.LoadParams.Refresh(null, 10, false))
        }
        // If the load returns an Error, the cast throws ClassCastException and the test fails.
        assertTrue((page as PagingSource.LoadResult.Page).data.isNotEmpty())
    }

    @Test
    fun theRowsViewModelTakesUpTheViewersMobileAndGenderForTheMastheadAdWhenTheyAreSaved() {
        val viewModel = homeRowsViewModel()
        // saved as a sign-in saves them, while Home's view model lives
        runBlocking {
            // Written after the view model exists, so the check below needs the view model to
            // follow preference changes, not only read them once at creation.
            viewModel.userPrefRepository.setMobile("9000000001")
            viewModel.userPrefRepository.setGender("F")
        }
        // Passes only once both fields show the saved values.
        TestBackend.await { viewModel.mobileNumber == "9000000001" && viewModel.userGender == "F" }
    }

    @Test
    fun aWatchlistAnswerTurnsOnlyTheCardOfTheAssetItNames() {
        val viewModel = homeRowsViewModel()
        // two program info cards of one tray, which the presenter builds on the page's view model
        val presenter = JVProgramInfoCardPresenter(null, null, viewModel, null)
        val cards = listOf("sh-100", "m-101").map { id ->
            (presenter.onCreateViewHolder(FrameLayout(context)).view as JVProgramInfoCardView).apply { setData(JVAsset(id = id)) }
        }
        // The watchlist state is read from the favourite button's label text.
        val label = { card: JVProgramInfoCardView -> card.programInfoCardViewBinding.favoriteBtn.text.toString() }
        viewModel.emitEvent(HomeRowsViewEvent.AddToWatchList("sh-100", null))
        // Only the card for "sh-100" should switch to the remove label. The check on the other
        // card confirms the answer did not spread to it.
        TestBackend.await { label(cards[0]) == context.getString(R.string.remove_from_watchlist) }
        assertEquals(context.getString(R.string.add_to_watchlist), label(cards[1]))
    }

    @Test
    fun viewAllLoadsATraysItemsPageAfterPage() {
        // as JVViewAllFragment: the grid config first, then its tray's items through the pager
        val viewModel = homeRowsViewModel()
        // The grid layout name and card template are the ones the view-all screen asks for.
        viewModel.emitEvent(HomeRowsViewEvent.LoadViewAllData("16x9 3 cards", "image_with_title"))
        TestBackend.await { viewModel.uiState.value is HomeRowsViewState.ViewAllSuccess }
        val grid = (viewModel.uiState.value as HomeRowsViewState.ViewAllSuccess).gridModelTrayItem
        // The tray copies its image bases and configs from the grid answer and adds the all-titles
        // API URL and type.
        val tray = TrayModel(
            imageBaseUrl16x9 = grid.imageBaseUrl16x9, imageBaseUrl = grid.imageBaseUrl,
            layoutConfig = grid.layoutConfig, cardConfig = grid.cardConfig, apiUrl = "tray/all-titles",
            title = "All Titles", trayType = getTrayType("all-titles", TrayType.UNKNOWN), layoutOptions = null, trayTabs = null,
        )
        viewModel.emitEvent(HomeRowsViewEvent.GetViewAllItems(tray))
        // A presenter that ignores its events only holds the loaded pages, so its size counts the
        // items loaded so far.
        val gridItems = object : PagingDataPresenter<JVAsset>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<JVAsset>) {}
        }
        // collectLatest cancels the previous collectFrom when a new PagingData arrives. The
        // collection runs on the main dispatcher, which Robolectric serves.
        val collecting = CoroutineScope(Dispatchers.Main).launch { tray.trayAssetFlow!!.collectLatest { gridItems.collectFrom(it) } }
        TestBackend.await { gridItems.size == 10 }
        // Reading the last item sends an access hint, which starts loading the next page. A total
        // of 12 means the second page brought 2 more items.
        gridItems[9]
        TestBackend.await { gridItems.size == 12 }
        collecting.cancel()

        // The expected IDs show the first page's ten items followed by the second page's two, in
        // order.
        assertEquals(listOf("m-101", "m-102", "m-103", "m-104", "m-105", "sh-100", "sh-200", "ch-301", "ch-302", "sp-401", "sp-402", "ep-111"),
            gridItems.snapshot().items.map { it.id })
    }

    @Test
    fun aLaterPageThatFailsLeavesTheEarlierPageItsItems() {
        val viewModel = homeRowsViewModel()
        val backend = viewModel.contentRepository
        // the connection drops after the first page
        val dropsAfterPageOne = object : JVContentRepository by backend {
            override suspend fun getContent(baseUrl: String, contentUrl: String, page: Int, queryParams: Map<String, String>, headerParams: Map<String, String>) =
                if (page == 1) backend.getContent(baseUrl, contentUrl, page, queryParams, headerParams)
                else Either.Failure(JVErrorDomainModel(0, message = "offline"))
        }
        // The arguments are positional. The layout config is built inline rather than taken from a
        // grid answer.
        val source = JVCommonPagingDataSource(
            viewModel.contentUseCase, scope, dropsAfterPageOne, "All Titles", "tray/all-titles", null, "", "", "16x9", null,
            JVLayoutConfig("16x9 3 cards", 3f, 0f, "16x9", "16x9"), getTrayType("all-titles", TrayType.UNKNOWN)
        )
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) } as PagingSource.LoadResult.Page
        // Loading page 2 as an Append must give an Error, not an empty Page.
        assertTrue(runBlocking { source.load(PagingSource.LoadParams.Append(2, 10, false)) } is PagingSource.LoadResult.Error)
        // The first page's result keeps its 10 items after the later page fails.
        assertEquals(10, first.data.size)
    }

    @Test
    fun searchGivesSuggestionsAndResultsAndLandsInRecentSearches() {
        val module = SearchModule()
        // The search client, remote source and repository are built by hand from SearchModule, in
        // the order its providers need them.
        val algolia = module.provideSearchRepository(module.provideSearchRemoteDataSource(module.provideAlgoliaSearchClientConfig()))
        // Recent searches are kept in the app's database, apart from the remote search.
        val recent = module.providesSearchResultsRepository(DatabaseProvider.getJvDataBase(context))

        // The suggestion query is matched on the fullTitle attribute.
        val suggestions = JVGetAutoSuggestionUseCase(algolia).result(JVGetAutoSuggestionUseCase.Params("harbour", listOf("fullTitle"), 10))!!
        assertEquals("Harbour Lights", suggestions.suggestionList!!.first().fullTitle)
        // Results are filtered to the SHOW media type.
        val results = JVGetSearchResultsUseCase(algolia).result(JVGetSearchResultsUseCase.Params("harbour", listOf("mediaType:SHOW"), 10))!!
        assertEquals("Harbour Lights", results.first().assetList!!.first().fullTitle)

        // invoke returns without waiting for the write, so the next step keeps waiting until the
        // recent list is non-empty.
        JVAddSearchKeyWordUseCase(recent).invoke(JVAddSearchKeyWordUseCase.Params("user-1", "harbour"), scope)
        val recentSearches = JVRecentSearchResultsUseCase(recent)
        TestBackend.await { recentSearches.result(JVRecentSearchResultsUseCase.Params("user-1")).orEmpty().isNotEmpty() }
        // Exactly one entry is expected, the keyword just saved for "user-1".
        assertEquals(listOf("harbour"), recentSearches.result(JVRecentSearchResultsUseCase.Params("user-1"))!!.map { it.searchString })
    }
}
