/*
 * Sends one event of each kind (app, onboarding, search, ad and playback) through use cases
 * sharing one AnalyticsProvider. It then reads the events back from two places. Feature gating
 * must finish first, then the network manager and the encrypted user preferences are set up. The
 * provider registers the five event names for its plugin and is identified. The local click-stream
 * queue is then emptied. The heartbeat is read from the backend collector. The other four events
 * are read from the local queue, which is polled until it holds at least four rows.
 */
package com.v18.voot.common.domain.analytics

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.TestBackend
import com.v18.gardarix.TestBackend.await
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.gardarix.clickstream.data.db.ClickSteamDBProvider
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.network.VCNetworkManager
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdSkipped
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.initialization.JVFeatureGatingInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The use cases are built the way JVCommonModule builds them, over one AnalyticsProvider whose
 * click-stream plugin is loaded from the stand-in backend's platform config.
 */
@RunWith(RobolectricTestRunner::class)
class JVAnalyticsEventsTest {

    @Test
    fun appOnboardingSearchAdsAndPlaybackEventsGoOutThroughTheProvider() = runBlocking {
        val backend = TestBackend.backend
        val context = RuntimeEnvironment.getApplication()
        JVFeatureGatingInitializer().create(context)
        // await polls until the feature configuration has loaded.
        await { JVFeatureManager.checkInitialization().isComplete }
        VCNetworkManager.initialize(context, "voot-tv")
        // Uses the same file name and corruption rule as the app's preferences store, in a scope
        // of its own.
        val dataStore = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { context.preferencesDataStoreFile("user_preferences") }
        )
        val userPref = UserPreferenceImpl(dataStore, AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder()))

        val analytics = AnalyticsProvider.Builder(context).build()
        // Only these event names are registered as supported, so they are the ones the plugin will
        // handle.
        val names = listOf("screenView", "submittedPhoneNumber", "erasedSearchText", "videoAdSkipped", "heartBeat")
        analytics.loadPluginSupportedEvent(listOf(SupportedEventInfo(names, 1002)))
        // The profile and uid given here match those passed to the heartbeat below.
        analytics.loadPluginWithIdentify("profile-1", "uid-1")
        // The click-stream queue is one database for the whole run: events that earlier tests' app
        // starts left in it would fill a batch with this test's events, sent before they are read.
        val dao = ClickSteamDBProvider.clickStreamDb.clickStreamDAO
        // The DAO is called on the IO dispatcher, and the call blocks until every current row is
        // deleted.
        runBlocking(Dispatchers.IO) { dao.deleteAll(dao.getEvents()) }

        // The screen name given here is read back from the queue as "screenName".
        JVCommonAppEventsUsecaseImpl(analytics, userPref, context)
            .run(JVCommonAppEventsUsecase.EventParams.ScreenViewEvent(javaClass, "JVHomeFragment", mapOf("tab" to "home")))
        JVOnboardingEventsUseCase(analytics, userPref)
            .run(JVOnboardingEventsUseCase.EventParams.SubmitPhoneNumberEvent("9000000001"))
        JVSearchEventsUseCase(analytics)
            .run(JVSearchEventsUseCase.Params.SearchQueryErased("cricket", 4, false))
        // Positional properties shared by the ad event; the first value is read back as the ad
        // event's mediaID.
        val common = JVPlayerCommonEvent.Properties(
            "asset-7", "premium", "false", "Top Picks", 2, 3, 0, false, "online", "hi", false, true, false,
            false, "home", false, "auto", "Episode 1", "show-1", "A Show", "1", "Drama", "1", "EPISODE", 1500,
            "", "2024-01-01", "jio-7", "", "U/A 13+"
        )
        // Empty ad-specific properties; the checked fields come from the common set.
        JVAdsAnalyticsEventUseCase(analytics)
            .run(JVAdsAnalyticsEventUseCase.AdsEventParams.VideoAdSkippedEvent(JVVideoAdSkipped.Properties(), common))
        // mediaID and showId here are read back from the collector as "mediaID" and "showID".
        JVPlayBackEventsUseCase(analytics).run(
            JVPlayBackEventsUseCase.EventParams.HearBeatEvent(
                mediaID = "asset-7", assetType = "premium", downloadedPlay = false, autoPlay = "false",
                duration = 60, trayName = "Top Picks", trayNumber = 2, positionInTray = 3, isLive = false,
                playMode = "online", streamLanguage = "hi", playheadPosition = "120", closedCaptions = false,
                multiAudio = true, bitRate = "", continueWatchingPlayback = false, recommendedTray = false,
                previousScreen = "home", isCarousel = false, playerShape = "fullscreen", videoQuality = "auto",
                contentTitle = "Episode 1", showId = "show-1", showName = "A Show", seasonNumber = "1",
                genre = "Drama", episodeNumber = "1", contentType = "EPISODE", contentDuration = "1500",
                contentSubType = "", uId = "uid-1", profileId = "profile-1", ingestDate = "2024-01-01"
            )
        )

        // The heartbeat is a live event, posted straight to the collector; the others wait in the
        // click-stream queue for their batch.
        await { backend.clickStreamEvents().any { it.event == "heartBeat" } }
        // Takes the first heartbeat received by the collector.
        val heartBeat = backend.clickStreamEvents().first { it.event == "heartBeat" }.properties
        assertEquals("asset-7", heartBeat.get("mediaID").asString)
        assertEquals("show-1", heartBeat.get("showID").asString)

        // At least four because four events were queued. Each poll blocks on the IO dispatcher to
        // read the queue.
        await { runBlocking(Dispatchers.IO) { dao.getEvents().size } >= 4 }
        // Keyed by event name; if a name appears twice, the last row wins.
        val queued = runBlocking(Dispatchers.IO) { dao.getEvents() }.associate { it.eventName to it.content.properties }
        assertEquals("JVHomeFragment", queued.getValue("screenView").get("screenName").asString)
        // Property keys differ from parameter names, e.g. the phone number is stored under
        // "PhoneNumberSubmitted".
        assertEquals("9000000001", queued.getValue("submittedPhoneNumber").get("PhoneNumberSubmitted").asString)
        assertEquals("cricket", queued.getValue("erasedSearchText").get("searchQueryString").asString)
        assertEquals("asset-7", queued.getValue("videoAdSkipped").get("mediaID").asString)
    }
}
