package com.v18.voot.common.domain

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.datasource.impl.jio.JVAuthRemoteDataSourceImpl
import com.v18.gardarix.data.auth.repository.impl.jio.JVAuthRepositoryImpl
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepositoryImpl
import com.v18.gardarix.data.favourites.datasource.FavouriteItemsDataSourceImpl
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepositoryImpl
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource
import com.v18.gardarix.data.repository.impl.JVContentRepositoryImpl
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.initialization.JVFeatureGatingInitializer
import com.v18.voot.core.domain.JVUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The use cases over repositories built the way the data part's modules build them. */
@RunWith(RobolectricTestRunner::class)
class JVSharedUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() = scope.cancel()

    private suspend fun <P> JVUseCase<Any, P>.result(params: P): Any? {
        val done = CompletableDeferred<Either<JVErrorDomainModel, Any?>>()
        invoke(params, scope, Dispatchers.Unconfined) { done.complete(it) }
        return (done.await() as? Either.Success)?.result ?: throw AssertionError(done.await().toString())
    }

    @Test
    fun deviceRangeProfileWatchlistIdsAndContentComeFromTheBackend() = runBlocking {
        val backend = com.v18.gardarix.TestBackend.backend
        run {
            JVDataManager.init(context, "androidtv")
            JVFeatureGatingInitializer().create(context)
            com.v18.gardarix.TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
            val base = backend.baseUrl
            val store = PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
                scope = scope,
                produceFile = { context.preferencesDataStoreFile("user_preferences") }
            )
            val userPref = UserPreferenceImpl(store, AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder()))
            val auth = JVAuthRepositoryImpl(JVAuthRemoteDataSourceImpl(base + "auth/", base + "tokens/", base + "users/"), userPref)
            val guest = (auth.guestToken(RestMethod.POST, "guest", "app", "device-1", "tv", "android", "mid", "", "m", "maker", "tv", true)
                as Either.Success).result
            val db = FavouriteItemsDatabaseRepositoryImpl(DatabaseProvider.getJvDataBase(context).favouriteItemsDao())
            val favourites = FavouriteItemsRepositoryImpl(FavouriteItemsDataSourceImpl(base + "users/", db), db)

            val range = DeviceRangeUseCase(auth).result(DeviceRangeUseCase.Params(RestMethod.GET, "device-range", "device-1"))
            assertTrue(range.toString().contains("deviceCategory=tv"))
            val profile = GetOrCreateProfileUseCase(auth).result(
                GetOrCreateProfileUseCase.Params(RestMethod.GET, "profile/get-or-create", guest.authToken!!)
            )
            assertTrue(profile.toString().contains(guest.profileId!!))
            val ids = JVFetchWatchListAssetIdsUseCase(favourites).result(
                JVFetchWatchListAssetIdsUseCase.Params(guest.userId, guest.profileId)
            )
            assertEquals(emptyList<String>(), ids)

            val content = JVContentRepositoryImpl(JVContentRemoteDataSource(base + "content/"), userPref)
            val tray = CommonContentUseCase(content).result(CommonContentUseCase.PlatformParams("tray/movies")) as JVAssetList
            assertTrue(tray.assetList.orEmpty().isNotEmpty())
        }
    }
}
