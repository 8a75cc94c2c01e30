/*
 * Drives each repository over real HTTP calls and checks both what it returns and what it stores.
 * All base URLs are built by appending a path to backend.baseUrl. Every test runs inside
 * runBlocking and unwraps results with value(), which turns any non-success into an AssertionError
 * that prints the result. JVDataManager is initialized before each test. A preferences store is
 * created lazily on an IO scope and closed by cancelling that scope afterwards. Auth writes tokens
 * and the profile id into that store, and later calls such as playback read the access token back
 * out.
 */
package com.v18.gardarix.data

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.TestBackend
import com.google.gson.JsonParser
import com.v18.gardarix.data.algoliasearch.datasource.remote.impl.JVAlgoliaSearchRemoteDataSourceImpl
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchClientConfig
import com.v18.gardarix.data.algoliasearch.repository.impl.JVAlgoliaSearchRepositoryImpl
import com.v18.gardarix.data.auth.datasource.impl.jio.JVAuthRemoteDataSourceImpl
import com.v18.gardarix.data.auth.repository.impl.jio.JVAuthRepositoryImpl
import com.v18.gardarix.data.config.data.repository.ConfigRepositoryImpl
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepositoryImpl
import com.v18.gardarix.data.favourites.datasource.FavouriteItemsDataSourceImpl
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepositoryImpl
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.remote.datasource.impl.JVConfigRemoteDataSource
import com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource
import com.v18.gardarix.data.remote.model.playback.JVCapabilityRequestModel
import com.v18.gardarix.data.remote.model.playback.JVPlaybackRequestModel
import com.v18.gardarix.data.repository.impl.JVContentRepositoryImpl
import com.v18.gardarix.data.util.RestMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The five data jobs against the stand-in backend, each through its repository built the way the
 * app's DI modules build it (JVCoreModule, JVCommonModule, SearchModule), with the base URLs the
 * platform config hands out.
 */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.backend
    /**
     * SupervisorJob keeps one failed child from cancelling the DataStore's other work. Cancelling
     * the scope in tearDown closes this test's store before the next test instance opens the same
     * file.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy, so the store is created only in tests that use preferences, after setUp has run.
     */
    private val userPref by lazy {
        val store = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("user_preferences") }
        )
        // Values pass through an AesCipherProvider with a Base64Encoder, so the repositories read
        // and write them through UserPreferenceImpl rather than as plain preferences.
        UserPreferenceImpl(store, AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder()))
    }
    /**
     * A getter, so every use reads the backend's current base URL; every data source URL below is
     * that value plus a path ending in "/".
     */
    private val base get() = backend.baseUrl

    @Before
    fun setUp() {
        JVDataManager.init(context, "androidtv")
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    /**
     * A non-success Either fails the cast and throws with the result's text. A Success whose
     * result is null throws the same way, so callers always get a non-null value.
     */
    private fun <R> Either<*, R>.value(): R = (this as? Either.Success<R>)?.result ?: throw AssertionError("$this")

    @Test
    fun authGuestLoginCodeOtpProfileAndLogout() = runBlocking {
        // The auth data source takes three base URLs, for auth, tokens and users; the paths passed
        // to each call are relative to them.
        val auth = JVAuthRepositoryImpl(JVAuthRemoteDataSourceImpl(base + "auth/", base + "tokens/", base + "users/"), userPref)

        val guest = auth.guestToken(RestMethod.POST, "guest", "app", "device-1", "tv", "android", "mid", "", "m", "maker", "tv", true).value()
        // Besides returning the token, a guest login stores it in userPref, which is what this
        // compares.
        assertEquals(guest.authToken, userPref.getAccessToken())

        val code = auth.getLoginCode("logincode/get", "device-1", "tv").value().code
        // Verification succeeds only after the backend marks the code active, as if a user had
        // confirmed it elsewhere.
        backend.activateLoginCode(code)
        assertTrue(auth.verifyLoginCode("logincode/verify", "device-1", "tv", code).value().authToken!!.isNotEmpty())

        auth.sendOtp(RestMethod.POST, "otp/send", "app", "tv", "android", guest.authToken!!, "device-1", "9876543210").value()
        // The OTP is read from what the backend recorded for that number, since no message is
        // actually delivered.
        val otp = backend.lastOtp("9876543210")!!
        // Prefixing "0000" makes the code wrong on purpose. The failure must carry code 1002 from
        // the error body, not the HTTP status.
        val wrong = auth.verifyOtp(RestMethod.POST, "otp/verify", "app", "tv", "android", guest.authToken!!, "device-1", "tv", "androidtv", "a1", "tv", "9876543210", "0000$otp")
        assertEquals(1002, (wrong as Either.Failure).data.code)
        val user = auth.verifyOtp(RestMethod.POST, "otp/verify", "app", "tv", "android", guest.authToken!!, "device-1", "tv", "androidtv", "a1", "tv", "9876543210", otp).value()
        // A successful OTP check stores the user's profile id in userPref.
        assertEquals(user.profileId, userPref.getProfileId())

        val profile = auth.getOrCreateDefaultProfile(RestMethod.GET, "profile/get-or-create", user.authToken!!).value()
        assertEquals(user.profileId, profile.profileData?.profileId)
        // Logout is sent with the refresh token from the verified user, not with the guest token.
        assertEquals("Success", auth.logout(RestMethod.POST, "logout", "app", "device-1", user.refreshToken!!).value().message)
    }

    @Test
    fun contentViewTraysPagesAssetUpNextAndPlayback() = runBlocking {
        val content = JVContentRepositoryImpl(JVContentRemoteDataSource(base + "content/"), userPref)

        val home = content.getView("view/", "home", emptyMap(), emptyMap()).value()
        // The tray ids must come back in the order the view lists them.
        assertEquals(listOf("masthead", "featured", "continue-watching", "popular-shows", "movies", "live-now"), home.trays.map { it.id })
        // Page 1 of the movies tray reports five assets in total, and m-101 is the first returned.
        val firstPage = content.getContent(base + "content/", "tray/movies", 1, emptyMap(), emptyMap()).value()
        assertEquals(5, firstPage.totalAsset)
        assertEquals("m-101", firstPage.asset?.first()?.id)

        assertEquals("River of Lanterns", content.getAssetById("asset/", "m-101").value().asset?.single()?.fullTitle)
        // Up next for m-101 is m-102, returned as the only asset.
        val next = content.getupNextAssetDetails(base + "reco/", "upnext", "", "m-101", emptyMap()).value()
        assertEquals("m-102", next.asset?.single()?.id)

        // The request model is positional; this test only checks the response, not any one flag.
        val request = JVPlaybackRequestModel(false, "hdpi", false, false, "maker", "model", true, true, false, "sig", "18+", false, "1.0", "15", false, JVCapabilityRequestModel())
        // The access token is whatever userPref holds at this point; the backend must still return
        // playback URLs for m-101.
        val playback = content.getPlaybackDetails(base + "playback/", "vod", "m-101", userPref.getAccessToken(), "device-1", "androidtv", request).value()
        assertEquals("m-101", playback.data?.contentId)
        assertTrue(playback.data?.playbackUrls.orEmpty().isNotEmpty())
    }

    @Test
    fun configThemesScaffoldsMenusCardsAndLayouts() = runBlocking {
        // The config paths below are relative to the bff/ base.
        val config = ConfigRepositoryImpl(JVConfigRemoteDataSource(base + "bff/"))

        // Each config getter returns a nullable Either, hence the !! before unwrapping.
        assertEquals("default", config.getThemes("themes/default")!!.value().themes?.single()?.id)
        assertEquals("default", config.getScaffolds("scaffolds/default")!!.value().scaffolds?.single()?.menu?.leftMenu)
        val menu = config.getMenu("menus/default")!!.value()
        assertEquals("leftMenu", menu.primaryMenu)
        assertTrue(menu.leftMenu!!.single()!!.menuItems!!.isNotEmpty())
        val cards = config.getCardAndLayout("cards-and-layouts/default")!!.value()
        assertTrue(cards.cardTemplates!!.isNotEmpty() && cards.layoutTemplates!!.isNotEmpty())
    }

    @Test
    fun watchlistAddGetRemove() = runBlocking {
        val db = FavouriteItemsDatabaseRepositoryImpl(DatabaseProvider.getJvDataBase(context).favouriteItemsDao())
        val watchlist = FavouriteItemsRepositoryImpl(FavouriteItemsDataSourceImpl(base + "users/", db), db)
        // The asset comes from the content API, so the watchlist stores a full asset model and not
        // a bare id.
        val asset = content().getAssetById("asset/", "m-102").value().asset!!.single()
        val user = JVAuthRepositoryImpl(JVAuthRemoteDataSourceImpl(base + "auth/", base + "tokens/", base + "users/"), userPref)
            .guestToken(RestMethod.POST, "guest", "app", "device-1", "tv", "android", "mid", "", "m", "maker", "tv", true).value()
        // A guest user is enough here; its user id, profile id and token scope every watchlist
        // call.
        val (userId, profileId, token) = Triple(user.userId!!, user.profileId!!, user.authToken!!)

        watchlist.setFavourite(RestMethod.POST, "watchlist/add", "m-102", asset, userId, profileId, token, image = "", dateTime = "now").value()
        // Checked both on the server and through the repository, so a local-only or server-only
        // write would fail.
        assertEquals(listOf("m-102"), backend.watchlist(profileId))
        assertEquals(listOf("m-102"), watchlist.getFavouriteItemsIds(userId, profileId).value())

        watchlist.deleteFavourites(RestMethod.POST, "watchlist/remove", listOf("m-102"), token, userId, profileId).value()
        // After removal both views are empty; the repository must not keep the id in its local
        // database.
        assertEquals(emptyList<String>(), backend.watchlist(profileId))
        assertEquals(emptyList<String>(), watchlist.getFavouriteItemsIds(userId, profileId).value())
    }

    @Test
    fun searchReturnsMatchingCatalogTitles() = runBlocking {
        // The search client settings are read from the platform config JSON, fetched directly with
        // OkHttp. The app id, key, index and hosts in its algolia_search block form the client
        // config.
        val platform = OkHttpClient().newCall(Request.Builder().url(backend.platformConfigUrl).build()).execute().body!!.string()
        val algolia = JsonParser.parseString(platform).asJsonObject.getAsJsonObject("configuration").getAsJsonObject("algolia_search")
        val config = JVAlgoliaSearchClientConfig(
            algolia["app_id"].asString, algolia["search_api_key"].asString, algolia["index"].asString,
            algolia.getAsJsonArray("hosts").map { it.asString }
        )
        val search = JVAlgoliaSearchRepositoryImpl(JVAlgoliaSearchRemoteDataSourceImpl(config))

        // "harbour" must bring "Harbour Lights" back as the first of up to ten hits.
        val titles = search.getMoreSearchResults("harbour", hitsPerPage = 10).value().assetList!!.map { it.fullTitle }
        assertEquals("Harbour Lights", titles.first())
    }

    /**
     * Builds a fresh content repository in the same way as the content test.
     */
    private fun content() = JVContentRepositoryImpl(JVContentRemoteDataSource(base + "content/"), userPref)
}
