package com.v18.voot.home

import android.provider.Settings
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.config.data.repository.ConfigRepositoryImpl
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.remote.datasource.impl.JVConfigRemoteDataSource
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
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

    private fun <T, P> JVUseCase<T, P>.result(params: P): T? = runBlocking {
        val done = CompletableDeferred<Either<*, T?>>()
        invoke(params, scope, Dispatchers.Unconfined) { done.complete(it) }
        when (val either = withTimeout(20_000) { done.await() }) {
            is Either.Success -> either.result
            else -> throw AssertionError("$either")
        }
    }

    @Test
    fun menuLoadsItsLeftMenuItems() {
        val bff = JVFeatureRequestHelper.PathsConfiguration()!!.bff!!.baseUrl!!
        val menu = JVMenuUseCase(ConfigRepositoryImpl(JVConfigRemoteDataSource(bff))).result(null)!!

        assertEquals("leftMenu", menu.primaryMenu)
        assertTrue(menu.leftMenu!!.first()!!.menuItems!!.isNotEmpty())
    }

    @Test
    fun searchGivesSuggestionsAndResultsAndLandsInRecentSearches() {
        val module = SearchModule()
        val algolia = module.provideSearchRepository(module.provideSearchRemoteDataSource(module.provideAlgoliaSearchClientConfig()))
        val recent = module.providesSearchResultsRepository(DatabaseProvider.getJvDataBase(context))

        val suggestions = JVGetAutoSuggestionUseCase(algolia).result(JVGetAutoSuggestionUseCase.Params("harbour", listOf("fullTitle"), 10))!!
        assertEquals("Harbour Lights", suggestions.suggestionList!!.first().fullTitle)
        val results = JVGetSearchResultsUseCase(algolia).result(JVGetSearchResultsUseCase.Params("harbour", listOf("mediaType:SHOW"), 10))!!
        assertEquals("Harbour Lights", results.first().assetList!!.first().fullTitle)

        JVAddSearchKeyWordUseCase(recent).invoke(JVAddSearchKeyWordUseCase.Params("user-1", "harbour"), scope)
        val recentSearches = JVRecentSearchResultsUseCase(recent)
        TestBackend.await { recentSearches.result(JVRecentSearchResultsUseCase.Params("user-1")).orEmpty().isNotEmpty() }
        assertEquals(listOf("harbour"), recentSearches.result(JVRecentSearchResultsUseCase.Params("user-1"))!!.map { it.searchString })
    }
}
