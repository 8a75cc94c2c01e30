/*
 * Builds a JVPlaybackViewModel from the same JVCoreModule and JVCommonModule factory functions the
 * app's dependency injection uses, pointed at TestBackend, and checks playback data and up-next
 * through it. viewModel() must keep its order: start the backend, give the device an Android id,
 * initialise JVDataManager and the app context, wait for feature gating, store an access token,
 * and only then build the repositories and use cases. One cipher and one preferences store are
 * shared by the user and app preference repositories. Tests call a method or emit an event, then
 * poll uiState until it leaves Loading or reaches the expected state.
 */
package com.v18.voot.playback.viewmodel

import android.provider.Settings
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Tasks
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.voot.common.di.JVCommonModule
import com.v18.voot.core.di.JVCoreModule
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.initialization.JVFeatureGatingInitializer
import com.v18.voot.playback.domain.JVJioPlaybackDataUseCase
import com.v18.voot.playback.domain.JVJioPreviewUrlsDataUseCase
import com.v18.voot.playback.domain.JVUpNextAPIUseCase
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** JVPlaybackViewModel built the way the core and common DI modules build its parts, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class JVPlaybackViewModelTest {
    /**
     * This is the Robolectric application of the running test, and it is used as the context for
     * every factory below.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** The view model probes the decoders once per process; forget them so later tests probe their own. */
    internal fun viewModel(): JVPlaybackViewModel {
        // The backend is read only for its side effect, so that the server is up before any client
        // makes a request.
        TestBackend.backend
        // a device has an Android id; the test device starts without one
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        JVDataManager.init(context, "androidtv")
        JVAppUtils.applicationContext = context // as JVApplication sets it at start
        // Feature gating finishes asynchronously, so the next line blocks until its initialisation
        // task completes, before any use case reads its configuration.
        JVFeatureGatingInitializer().create(context)
        TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
        // The same cipher and preferences store serve both the user and the app preference
        // repositories, so they read and write one encrypted store.
        val cipher = JVCoreModule.provideCipherProvider(JVCoreModule.provideCyrpto(context), JVCoreModule.provideBase64Encoder())
        val store = JVCoreModule.providePreferencesDataStore(context)
        val userPref = JVCoreModule.provideUserPrefRepository(store, cipher)
        // The token is stored before the content repository is built on userPref, so its requests
        // carry it.
        runBlocking { userPref.setAccessToken("token-1") }
        val content = JVCoreModule.provideJVContentRepository(JVCoreModule.provideJVContentRemoteDataSource(), userPref)
        val config = JVCoreModule.provideJVConfigRepository(JVCoreModule.provideJVConfigRemoteDataSource())
        val analytics = JVCommonModule.provideAnalyticsProvider(context)
        val auth = JVCoreModule.provideJVAuthRepositoryImpl(JVCoreModule.provideAuthUserDataSource(), userPref)
        // The arguments are positional and must follow the constructor's parameter order.
        return JVPlaybackViewModel(
            context, JVCoreModule.provideJVEffectSource(), JVCommonModule.provideContentUSeCase(content),
            JVJioPlaybackDataUseCase(context, content), JVUpNextAPIUseCase(content), JVJioPreviewUrlsDataUseCase(content),
            content, JVCommonModule.provideViewUSeCase(content, config, context),
            JVCommonModule.providePlayerEventsUseCase(analytics, userPref), JVCommonModule.providePlayBackEventsUseCase(analytics),
            com.v18.voot.common.domain.JVGuestTokenUseCase(auth), userPref, JVCoreModule.provideAppPrefRepository(store, cipher),
            JVCommonModule.provideAdsAnalyticsEventUSeCase(analytics),
            // the app-set-id client needs the Play services version in the manifest, which the test app lacks
            Tasks.forResult(AppSetIdInfo("app-set-1", AppSetIdInfo.SCOPE_APP)),
            JVCommonModule.provideCommonAppEventsUsecase(analytics, userPref, context),
            JVCommonModule.provideContinueWatchDbRepository(JVCoreModule.provideDatabase(context))
        )
    }

    @Test
    fun playbackDataGivesThePlayableStateAndARefusedAssetGivesTheErrorState() {
        val vm = viewModel()
        vm.getJioPlaybackData("m-101", "MOVIE", false, null, false)
        // The test waits for any state that is not Loading and then casts, so an unexpected state
        // fails with its own toString rather than a timeout.
        TestBackend.await { vm.uiState.value !is PlaybackUIState.Loading }
        val success = vm.uiState.value as? PlaybackUIState.PlaybackDataSuccess ?: throw AssertionError(vm.uiState.value.toString())
        val data = success.asset!!.data!!
        // Only the first playback URL is checked, against its path suffix, its licence path and
        // its ad type.
        val stream = data.playbackUrls!!.first()
        // the stream, its licence URL and the ad type the player is set up from
        assertEquals(
            listOf(true, true, "CSAI"),
            listOf(stream.url!!.endsWith("media/m-101/master.m3u8"), stream.licenseurl!!.endsWith("licence/m-101"), stream.adstype)
        )
        assertEquals("m-101", success.mediaId)

        // The backend refuses m-102, so the view model moves to Error and carries the HTTP code
        // 403.
        vm.getJioPlaybackData("m-102", "MOVIE", false, null, false)
        TestBackend.await { vm.uiState.value is PlaybackUIState.Error }
        assertEquals(403, (vm.uiState.value as PlaybackUIState.Error).errorCode)
    }

    @Test
    fun upNextGivesTheNextEpisodeAndThePlayerLoadsIt() {
        val vm = viewModel()
        // A default PathsConfiguration supplies the recommendation base path and the up-next path
        // sent with the event.
        val paths = JVFeatureRequestHelper.PathsConfiguration()
        // near the end of episode 1 the fragment asks for what comes next (fetchUpNextAsset)
        vm.emitEvent(PlaybackUIEvent.LoadUpNextContent(paths?.recommendation, "ep-111", paths?.cms?.recommendation?.upNext))
        TestBackend.await { vm.uiState.value is PlaybackUIState.UpNextDataSuccess }
        // The recommended list's first asset is the episode that follows ep-111.
        val next = (vm.uiState.value as PlaybackUIState.UpNextDataSuccess).asset!!.assetList!!.first()
        assertEquals("ep-112", next.id)

        // when the countdown ends the fragment loads that asset (playUpNextAsset -> getAssetData)
        vm.emitEvent(PlaybackUIEvent.LoadPlaybackContent(next.id))
        // LoadPlaybackContent answers with AssetDataSuccess, so the loaded asset is checked to be
        // the same episode, with its media type.
        TestBackend.await { vm.uiState.value is PlaybackUIState.AssetDataSuccess }
        val loaded = (vm.uiState.value as PlaybackUIState.AssetDataSuccess).asset!!.assetList!!.first()
        assertEquals(listOf("ep-112", "EPISODE"), listOf(loaded.id, loaded.mediaType))
    }
}
