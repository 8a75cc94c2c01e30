/*
 * Checks the search screen's rules through JVSearchViewModel in two ways. The first two tests emit
 * the fragment's events and read the reducer's search bar state. The last test hosts
 * JVSearchFragment in ScreenHost, where typing, the IME search action, back and card clicks
 * exercise the debounce, the results rows and the recent-search card. The view model is assembled
 * from the core, common and search DI providers over a per-test IO scope that tearDown cancels.
 * setUp must finish first, because the config repository takes its base URL from feature gating.
 */
package com.v18.voot.home.search

import android.provider.Settings
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import com.v18.voot.account.ScreenHost
import com.v18.voot.account.ScreenHostApplication
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.domain.JVRecentSearchResultsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.gardarix.data.model.Either
import kotlinx.coroutines.runBlocking
import com.v18.voot.home.search.ui.fragment.JVSearchFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.remote.datasource.impl.JVConfigRemoteDataSource
import com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.di.JVCommonModule
import com.v18.voot.core.di.JVCoreModule
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.di.SearchModule
import com.v18.voot.home.search.ui.interactions.JVSearchMVI.SearchBarState
import com.v18.voot.home.search.ui.interactions.JVSearchMVI.SearchUIEvent
import com.v18.voot.home.search.viewmodel.JVSearchViewModel
import com.v18.voot.initialization.JVFeatureGatingInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The search screen's rules, through JVSearchViewModel built the way the app's DI modules build it
 * and driven with the events its fragment sends, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApplication::class)
class SearchRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Before
    fun setUp() {
        Settings.Secure.putString(context.contentResolver, "android_id", "tv-device-1")
        TestBackend.backend
        JVAppUtils.applicationContext = context
        JVFeatureGatingInitializer().create(context)
        TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
        JVDataManager.init(context, "androidtv")
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun searchViewModel(): JVSearchViewModel {
        val base = TestBackend.backend.baseUrl
        // This store uses its own file, so preferences written here do not mix with the home
        // tests' store.
        val store = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("search_preferences") }
        )
        val cipher = AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder())
        val userPref = JVCoreModule.provideUserPrefRepository(store, cipher)
        val config = JVCoreModule.provideJVConfigRepository(JVConfigRemoteDataSource(JVFeatureRequestHelper.PathsConfiguration()!!.bff!!.baseUrl!!))
        val content = JVCoreModule.provideJVContentRepository(JVContentRemoteDataSource(base + "content/"), userPref)
        val module = SearchModule()
        val algolia = module.provideSearchRepository(module.provideSearchRemoteDataSource(module.provideAlgoliaSearchClientConfig()))
        // Recent searches are persisted in the database, so a keyword saved by one search is read
        // back later by the search home.
        val recent = module.providesSearchResultsRepository(JVCoreModule.provideDatabase(context))
        return JVSearchViewModel(
            context, JVCoreModule.provideJVEffectSource(),
            JVCommonModule.provideViewUSeCase(content, config, context), JVCommonModule.provideContentUSeCase(content), content,
            module.provideSearchResultsUseCase(algolia), module.provideRecentSearchResultsUseCase(recent),
            module.provideAddSearchKeyWordUseCase(recent), userPref, module.provideGetAutoSuggestionUseCase(algolia),
            JVCommonModule.provideSearchEventsUseCase(JVCommonModule.provideAnalyticsProvider(context))
        )
    }

    /**
     * Polls the reducer's state until done accepts the search bar state, then returns that state.
     * Callers pass a check that skips Loading so they get the settled outcome.
     */
    private fun JVSearchViewModel.awaitState(done: (SearchBarState) -> Boolean): SearchBarState {
        TestBackend.await { done(reducer._state.value.searchBarState) }
        return reducer._state.value.searchBarState
    }

    @Test
    fun suggestionsAreTheHitsFullTitlesAndAQueryWithoutHitsHasNone() {
        val viewModel = searchViewModel()

        viewModel.emitEvent(SearchUIEvent.SearchSuggestionsEvent("harbour"))
        // Waits past Loading to the query's outcome.
        val found = viewModel.awaitState { it != SearchBarState.Loading }
        // Suggestions are the hits' full titles, so the first one is the show's full title.
        assertEquals("Harbour Lights", (found as SearchBarState.SearchSuggestions).listSuggestions!!.first())

        viewModel.emitEvent(SearchUIEvent.SearchSuggestionsEvent("zzzz"))
        // A query with no hits ends in FailedSuggestions rather than an empty suggestion list.
        assertEquals(SearchBarState.FailedSuggestions, viewModel.awaitState { it != SearchBarState.Loading })
    }

    @Test
    fun onlyASearchWithHitsLandsInRecentSearchesAndATypedSearchsResultsAreNotMarkedRecent() {
        val viewModel = searchViewModel()

        viewModel.emitEvent(SearchUIEvent.PerformSearch("zzzz", false))
        // A query with no hits ends in Failed. Its keyword never reaches recent searches, as the
        // final list holding only "harbour" shows.
        assertEquals(SearchBarState.Failed, viewModel.awaitState { it != SearchBarState.Loading })

        viewModel.emitEvent(SearchUIEvent.PerformSearch("harbour", false))
        val typed = viewModel.awaitState { it != SearchBarState.Loading } as SearchBarState.Success
        // The first dynamic tray is the shows tray, whose title is built from the query.
        val shows = typed.dynamicTraysAlgolia.first()
        assertEquals("Shows for harbour", shows.title)
        assertEquals("Harbour Lights", shows.listJVAsset!!.first().title)
        // Results of a typed search are not flagged as recent; a rerun from a recent-search card
        // is what sets the flag, as the last test shows.
        assertFalse(shows.listJVAsset!!.first().isFromRecentSearch)

        // the keyword is saved in the background: the search home shows it once it has landed
        TestBackend.await {
            // The search home event is re-emitted on each poll, because a request made before the
            // save lands shows no recent list. mLoadRecent marks the state that carries recent
            // searches.
            viewModel.emitEvent(SearchUIEvent.SearchHomeEvent(1, true))
            (viewModel.reducer._state.value.searchBarState as? SearchBarState.SuccessSearchView)?.mLoadRecent == true
        }
        val home = viewModel.reducer._state.value.searchBarState as SearchBarState.SuccessSearchView
        assertEquals(listOf("harbour"), home.recentSerachlist)
    }
    @Test
    fun aTypedQueryShowsItsSuggestionsAfterTheDebounceItsResultRowsAndThenItsRecentSearchCard() {
        val viewModel = searchViewModel()
        ScreenHost.viewModels = mapOf(
            JVSearchViewModel::class.java.name to { viewModel },
            JVCommonViewModel::class.java.name to { JVCommonViewModel(JVCoreModule.provideJVEffectSource()) },
        )
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        val screen = JVSearchFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // These are the screen's result rows; the search home fills them once the view has loaded.
        val rows = screen.searchDataAdapter.searchAdapter
        // the search home: the search view's trays
        TestBackend.await { rows.size() > 0 }

        val editor = screen._bindingSearchBar!!.lbSearchTextEditor
        val suggestions = screen._bindingSearchFragment!!.rvSuggestion
        editor.performClick()
        editor.setText("harbour")
        // At 900 ms the debounce has not fired, so no suggestion adapter exists yet. Another 100
        // ms, 1000 ms in all, lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(null, suggestions.adapter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The suggestions request then goes to the backend asynchronously, so the list is polled
        // until it is visible and has items.
        TestBackend.await { suggestions.isVisible && (suggestions.adapter?.itemCount ?: 0) > 0 }

        // The IME search action runs the search. The results replace the rows, led by the shows
        // tray, and the suggestion list hides.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.await { (rows.size() > 0 && (rows.get(0) as JVListRow).headerItem?.name == "Shows for harbour") }
        assertEquals(false, suggestions.isVisible)

        // once the query has landed in recent searches and the search view the rows asked for
        // meanwhile has answered (one asked for while another is out is dropped), back on the
        // results returns to the search home, which leads with it as a recent-search card; the card
        // reruns its query
        TestBackend.await {
            // Two conditions must hold before back is pressed. The load the rows started meanwhile
            // must have finished (mIsLoadMore false), because a search-view request made while
            // another is out is dropped. The keyword must also be saved, which is checked by
            // reading the recent-searches use case for the user's UID on IO.
            !viewModel.mIsLoadMore && runBlocking(Dispatchers.IO) {
                val recent = viewModel.recentSearchResultsUseCase.run(JVRecentSearchResultsUseCase.Params(viewModel.userPrefRepository.getUID()))
                (recent as? Either.Success)?.result.orEmpty().isNotEmpty()
            }
        }
        // Back on the results returns to the search home, now led by the Recently Searched row.
        screen.handleKeyEvent(KeyEvent.KEYCODE_BACK, null)
        TestBackend.await { rows.size() > 0 && (rows.get(0) as JVListRow).headerItem?.name == "Recently Searched" }
        val recentRow = rows.get(0) as JVListRow
        val card = recentRow.adapter.get(0) as JVAsset
        assertEquals("harbour", card.name)
        // Clicking the recent card reruns its query: the editor gets the text back, and the
        // results come flagged isFromRecentSearch.
        screen.onItemClicked(null, card, null, recentRow)
        TestBackend.await { rows.size() > 0 && (rows.get(0) as JVListRow).headerItem?.name == "Shows for harbour" }
        assertEquals("harbour", editor.text.toString())
        assertTrue(((rows.get(0) as JVListRow).adapter.get(0) as JVAsset).isFromRecentSearch)
    }
}
