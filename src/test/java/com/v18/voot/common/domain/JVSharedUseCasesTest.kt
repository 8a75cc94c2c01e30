/*
 * Runs shared use cases end to end against a test backend, over repositories built by the core and
 * common DI modules. Feature gating must finish initializing first, because later calls read paths
 * from its configuration. The guest token is fetched first, and its token, userId and profileId
 * feed every later call. A result helper turns each callback-style use case into a suspending
 * value and fails on anything but a non-null success.
 */
package com.v18.voot.common.domain

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.data.auth.domain.jio.JVGuestTokenDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVLocationDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.di.JVCommonModule
import com.v18.voot.core.di.JVCoreModule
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

/** The use cases over repositories built the way the core and common DI modules build them. */
@RunWith(RobolectricTestRunner::class)
class JVSharedUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest. The data store also runs in
     * this scope, and tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() = scope.cancel()

    /**
     * Completes a deferred with the Either the use case reports. A Success with a non-null result
     * is returned, while an error or a null result throws an AssertionError carrying the Either's
     * text.
     */
    private suspend fun <P> JVUseCase<Any, P>.result(params: P): Any? {
        val done = CompletableDeferred<Either<JVErrorDomainModel, Any?>>()
        // Unconfined runs the callback on whichever thread finishes the work, with no extra
        // dispatch.
        invoke(params, scope, Dispatchers.Unconfined) { done.complete(it) }
        return (done.await() as? Either.Success)?.result ?: throw AssertionError(done.await().toString())
    }

    @Test
    fun guestTokenDeviceRangeProfileWatchlistLocationCohortViewAndContentComeFromTheBackend() = runBlocking {
        val backend = com.v18.gardarix.TestBackend.backend
        run {
            // Initialization order matters: the data manager first, then feature gating, then a
            // poll until its check reports complete.
            JVDataManager.init(context, "androidtv")
            JVFeatureGatingInitializer().create(context)
            com.v18.gardarix.TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
            // Kept so image URLs can be checked against the backend's host.
            val base = backend.baseUrl
            // A corrupt preferences file is replaced with empty preferences instead of failing the
            // read.
            val store = PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
                scope = scope,
                produceFile = { context.preferencesDataStoreFile("user_preferences") }
            )
            // User preferences are encrypted through the AES cipher provider before they reach the
            // store.
            val userPref = UserPreferenceImpl(store, AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder()))
            val auth = JVCoreModule.provideJVAuthRepositoryImpl(JVCoreModule.provideAuthUserDataSource(), userPref)
            // The !! uses below fail the test if the guest response lacks a token or profile id.
            val guest = JVGuestTokenUseCase(auth).result(JVGuestTokenUseCase.Params(RestMethod.POST, "device-1", "ad-1", true))
                as JVGuestTokenDomainModel
            // Favourites use a database repository from the core module's database and a data
            // source over that same repository.
            val db = JVCommonModule.provideFavouriteItemsDbRepository(JVCoreModule.provideDatabase(context))
            val favourites = JVCommonModule.provideFavouriteItemsRepo(JVCommonModule.provideFavouriteItemsDataSource(db), db)

            val range = DeviceRangeUseCase(auth).result(DeviceRangeUseCase.Params(RestMethod.GET, "device-range", "device-1"))
            // Matches on the result's text form, so it depends on the field being rendered as
            // deviceCategory=tv.
            assertTrue(range.toString().contains("deviceCategory=tv"))
            val profile = GetOrCreateProfileUseCase(auth).result(
                GetOrCreateProfileUseCase.Params(RestMethod.GET, "profile/get-or-create", guest.authToken!!)
            )
            assertTrue(profile.toString().contains(guest.profileId!!))
            val ids = JVFetchWatchListAssetIdsUseCase(favourites).result(
                JVFetchWatchListAssetIdsUseCase.Params(guest.userId, guest.profileId)
            )
            // A new guest starts with no watchlist ids on the backend.
            assertEquals(emptyList<String>(), ids)
            // An item added to the watchlist is read back from the local store with its 16x9 image on the image host
            JVCommonModule.provideAddToWatchListUseCase(favourites).run(JVAddToWatchListUseCase.Params(
                "m-101", JVAssetItemDomainModel(id = "m-101", fullTitle = "River of Lanterns", image16x9 = "m-101.jpg"),
                guest.userId, guest.profileId, guest.authToken, SyncStatus.PENDING, "1"
            ))
            val local = JVCommonModule.provideJVLocalWatchListItemsUseCase(favourites, context).result(
                JVLocalWatchListItemsUseCase.PlatformParams(guest.userId, guest.profileId)
            ) as List<*>
            // single throws unless exactly one item was stored.
            val item = local.single() as JVAsset
            assertEquals("m-101", item.id)
            // The stored relative image name comes back prefixed with the backend's image base,
            // e.g. base + ".../m-101.jpg".
            assertTrue(item.image16x9!!.startsWith(base) && item.image16x9!!.endsWith("/m-101.jpg"))

            // The location path comes from the feature configuration's user-services paths.
            val location = JVUserLocationUseCase(auth).result(
                JVUserLocationUseCase.Params(RestMethod.GET, JVFeatureRequestHelper.PathsConfiguration()?.userServices?.location)
            ) as JVLocationDomainModel
            assertEquals("Mumbai", location.city)
            // The cohort URL as the login and home view models build it: the user-services base plus its path
            val users = JVFeatureRequestHelper.PathsConfiguration()?.userServices
            val cohort = GetMaskCohortUseCase(auth).result(
                GetMaskCohortUseCase.Params(RestMethod.GET, users?.baseUrl + users?.getMaskCohort, guest.authToken!!, "device-1", guest.profileId!!)
            ) as JVMaskCohortDomainModel
            // Code and cohort key are compared together as one list.
            assertEquals(listOf(200, "standin-cohort"), listOf(cohort.code, cohort.cohortKey))

            // The content repository reads user preferences; the config repository needs only its
            // remote source.
            val content = JVCoreModule.provideJVContentRepository(JVCoreModule.provideJVContentRemoteDataSource(), userPref)
            val config = JVCoreModule.provideJVConfigRepository(JVCoreModule.provideJVConfigRemoteDataSource())
            val view = JVCommonModule.provideViewUSeCase(content, config, context)
                .result(CommonViewUseCase.PlatformParams("view/", "home")) as JVTrayModelList
            // first throws if the view has no tray laid out as "Carousel".
            val carousel = view.trayList!!.first { it.layout == "Carousel" }
            // The carousel tray is laid out with "16x9 3 cards" but scrolls as the "carousel" template says
            assertEquals(listOf("Featured", "16x9 3 cards", true), listOf(carousel.title, carousel.layoutConfig.id, carousel.layoutConfig.autoScroll))
            // Tray images point at the backend host.
            assertTrue(carousel.imageBaseUrl.startsWith(base))
            val tray = CommonContentUseCase(content).result(CommonContentUseCase.PlatformParams("tray/movies")) as JVAssetList
            // A null asset list counts as empty and fails.
            assertTrue(tray.assetList.orEmpty().isNotEmpty())
        }
    }
}
