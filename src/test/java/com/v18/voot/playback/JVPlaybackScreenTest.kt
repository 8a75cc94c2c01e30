/*
 * Opens JVPlaybackFragment in ScreenHost on TestBackend's assets and checks playback end to end.
 * The tests cover playing to the end with the up-next card, live playback, Skip Intro, heartbeat
 * analytics, audio-language and fan-commentary switching, and a refused asset's error. Before
 * adding the fragment, playbackScreen installs the view model factories, Wi-Fi connectivity, an
 * empty decoder list and a cleared shared player, in that order. playUntil then advances the main
 * looper in 100 ms steps until a condition on the screen's player holds, recording the states it
 * passes through.
 */
package com.v18.voot.playback

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
import com.media.jvplayer.forgetDecoders
import androidx.lifecycle.ViewModel
import com.v18.gardarix.TestBackend
import com.v18.voot.account.ScreenHost
import com.v18.voot.account.ScreenHostApplication
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.voot.common.di.JVCommonModule
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.AnalyticsViewModel
import com.v18.voot.core.di.JVCoreModule
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.playback.ui.JVPlaybackFragment
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import com.v18.voot.playback.viewmodel.JVPlaybackViewModelTest
import com.v18.voot.start.StartHost.visibleText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApplication::class)
class JVPlaybackScreenTest {

    /** The player screen opened on [assetId], as the rows open it (argument "assetId"). */
    private fun playbackScreen(assetId: String): JVPlaybackFragment {
        // The playback view model comes from the view-model test's builder. ScreenHost hands out
        // these factories by class name, and the analytics view model shares the playback view
        // model's app-events use case.
        val vm = JVPlaybackViewModelTest().viewModel()
        ScreenHost.viewModels = mapOf(
            JVPlaybackViewModel::class.java.name to { vm },
            JVCommonViewModel::class.java.name to { JVCommonViewModel(JVCoreModule.provideJVEffectSource()) },
            AnalyticsViewModel::class.java.name to { AnalyticsViewModel(vm.commonAppEventsUsecase) },
        )
        // the box is on Wi-Fi (the screen counts only Wi-Fi as online)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // the device has no decoder: drop the ones other tests declared, and the player's lookups of them
        ShadowMediaCodecList.reset()
        forgetDecoders()
        // a new device: the app's one player, built on another test's device, goes unreleased
        JVPlayerManager.jvPlayer = null
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        // The asset id goes in the fragment's arguments under "assetId" before the fragment is
        // added. commitNow runs the transaction synchronously, so the fragment's views exist when
        // this returns.
        val fragment = JVPlaybackFragment().apply { arguments = Bundle().apply { putString("assetId", assetId) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper, whose clock the player's follows, until [done] holds for the screen's player; returns the states seen. */
    private fun playUntil(screen: JVPlaybackFragment, done: (JVPlayer) -> Boolean): Set<Int> {
        // Every playback state seen while waiting is kept, so a caller can check that a state such
        // as READY was passed through even though the loop ended past it.
        val states = mutableSetOf<Int>()
        // The limit is 30 s of wall time; if the condition never holds, check throws with the
        // states seen.
        val end = System.currentTimeMillis() + 30_000
        // Until the player exists, the condition counts as false, so the loop keeps going while
        // the screen is still building its player.
        while (screen.jvPlayer?.let(done) != true) {
            check(System.currentTimeMillis() < end) { "timed out in states $states" }
            screen.jvPlayer?.let { states.add(it.getPlaybackState()) }
            // Each 100 ms of looper time moves the player's clock forward; the short real sleep
            // lets work on other threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return states
    }

    /** The stand-in's stream plays from its start to its end; from the credits on, the up-next card offers the next episode. */
    @Test
    fun aPlayableAssetPlaysToItsEnd() {
        val screen = playbackScreen("ep-111")
        val controls = screen._binding!!.layoutPlayerControls
        val card = screen._binding!!.layoutUpNextCard
        var upNext: String? = null
        // The first time the up-next card shows before the end, its title is read and Cancel is
        // pressed. The episode then plays on to STATE_ENDED instead of moving to the next one.
        val states = playUntil(screen) {
            // the viewer reads the card and stays on this episode
            if (upNext == null && card.layoutParentUpNextCard.isVisible && it.getPlaybackState() != Player.STATE_ENDED) {
                upNext = card.textTitleUpNext.text.toString()
                card.buttonUpNextCancel.performClick()
            }
            it.getPlaybackState() == Player.STATE_ENDED
        }
        // The card named the next episode, and after the end the screen is still on ep-111.
        assertEquals("Low Tide", upNext)
        assertEquals("ep-111", screen.asset?.id)
        assertTrue(Player.STATE_READY in states)
        // the seek bar spans the stream and its progress reached the last second
        assertEquals(12, controls.playerSeekbar.max)
        assertTrue(controls.playerSeekbar.progress in 11..12)
    }

    /** A live channel opened as the session's first playback is prepared on the player's live path and plays its moving window. */
    @Test
    fun aLiveChannelPlaysLive() {
        // Cleared before the screen opens, so that this channel is prepared as the session's first
        // playback.
        JVPlayerManager.isPlayerInitialized = false
        val screen = playbackScreen("ch-301")
        playUntil(screen) { it.isCurrentWindowLive() && it.getPlaybackState() == Player.STATE_READY }
    }

    /** An episode's playback data gives its intro (1 to 8 s): Skip Intro shows inside it and seeks to its end. */
    @Test
    fun skipIntroShowsInTheIntroAndSeeksToItsEnd() {
        val screen = playbackScreen("ep-111")
        val skip = screen._binding!!.lytSkipWatch
        playUntil(screen) { skip.skipMediaLayout.isVisible }
        assertEquals("Skip Intro", skip.skipMediaButton.text.toString())
        // The button shows inside the intro: the position, in whole seconds, is between 1 and 8.
        assertTrue(screen.jvPlayer!!.getCurrentPosition() / 1000 in 1..8)
        skip.skipMediaButton.performClick()
        // Skip seeks exactly to the intro's end, 8000 ms, and hides its layout.
        assertEquals(8_000L, screen.jvPlayer!!.getCurrentPosition())
        assertEquals(false, skip.skipMediaLayout.isVisible)
        // the app's one player goes with this test: the next screen builds its own
        JVPlayerManager.jvPlayer?.release()
        JVPlayerManager.jvPlayer = null
    }

    /** The platform config sets the heartbeat interval (60); the player reports progress once a second. */
    @Test
    fun theHeartbeatGoesOutOnceEveryConfiguredIntervalOfProgress() {
        val screen = playbackScreen("m-101")
        // the click-stream plugin as the app's start loads it (JVHomeViewModel)
        JVCommonModule.provideAnalyticsProvider(RuntimeEnvironment.getApplication()).apply {
            loadPluginSupportedEvent(listOf(SupportedEventInfo(listOf("heartBeat"), 1002)))
            loadPluginWithIdentify("profile-1", "uid-1")
        }
        // Waits for the player to leave IDLE before progress ticks are fed.
        TestBackend.await { (screen.jvPlayer?.getPlaybackState() ?: Player.STATE_IDLE) != Player.STATE_IDLE }
        // Counts the heartBeat events the backend received for this media id only.
        fun beats() = TestBackend.backend.clickStreamEvents().count { it.event == "heartBeat" && it.properties.get("mediaID")?.asString == "m-101" }
        val before = beats()
        // the player's progress ticks reach the screen through JVPlayerManager
        repeat(59) { JVPlayerManager.onProgressUpdate(it * 1000L) }
        // Gives any beat the ticks might have queued the chance to go out before counting.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(before, beats())
        // The 60th tick, at 59,000 ms, completes the interval and sends the first beat.
        JVPlayerManager.onProgressUpdate(59_000L)
        TestBackend.await { beats() == before + 1 }
        // Sixty more ticks, from 60,000 to 119,000 ms, complete the next interval and send the
        // second beat.
        repeat(60) { JVPlayerManager.onProgressUpdate(60_000L + it * 1000L) }
        TestBackend.await { beats() == before + 2 }
    }

    /** The rows of a settings-panel list, by their text. */
    private fun rows(list: RecyclerView): Map<String, View> {
        // Idles first so the list has laid out its rows. Each row must show exactly one text,
        // which becomes its key, or single throws.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }.associateBy { visibleText(it).single() }
    }

    /** Plays until the screen's player is ready on the playback data of [assetId]. */
    private fun playUntilReadyOn(screen: JVPlaybackFragment, assetId: String) = playUntil(screen) {
        // Checks the loaded playback data's content id as well as READY, so a switch counts as
        // done only when the new asset's player is ready, not the old one still playing.
        screen.playbackViewModel.playbackAPIResponse?.contentId == assetId && it.getPlaybackState() == Player.STATE_READY
    }

    /**
     * River of Lanterns in English and Hindi: the audio/subtitle button's Settings view shows the
     * language playing (the device's, English); its Audio Language row lists both, and choosing
     * Hindi plays the Hindi asset and keeps the choice.
     */
    @Test
    fun choosingTheOtherAudioLanguagePlaysItsAsset() {
        val screen = playbackScreen("m-101")
        playUntilReadyOn(screen, "m-101")
        screen._binding!!.layoutPlayerControls.playerAudioSubtitleButton.performClick()
        val panel = screen.settingFragment!!.binding
        // The first three texts are the two row labels and the language playing, English.
        assertEquals(listOf("Audio Language", "Subtitle", "English"), visibleText(panel.root).take(3))
        panel.textLabelSettingOptionsAudioLanguage.performClick()
        val languages = rows(panel.settingOptionsRecyclerView)
        // Both languages are listed, Hindi first.
        assertEquals(listOf("Hindi", "English"), languages.keys.toList())
        languages.getValue("Hindi").performClick()
        playUntilReadyOn(screen, "m-101-hi")
        val preferences = screen.playbackViewModel.appPreferenceRepository
        // The choice is saved as "hi" in the app preferences asynchronously, so the value is
        // polled.
        TestBackend.await { runBlocking { preferences.getUserPrefAudioLanguage() } == "hi" }
        // the other tests play in the device's language
        runBlocking { preferences.setUserPrefAudioLanguage("") }
    }

    /** Final Over Highlights' panel lists its main and fan-commentary feeds; choosing the fan feed plays its asset. */
    @Test
    fun choosingTheFanCommentaryFeedPlaysItsAsset() {
        val screen = playbackScreen("sp-401")
        playUntilReadyOn(screen, "sp-401")
        screen._binding!!.layoutPlayerControls.playerAudioSubtitleButton.performClick()
        val feeds = rows(screen.settingFragment!!.binding.fanCommentaryRecyclerView)
        assertEquals(listOf("Main Feed", "Fan Commentary"), feeds.keys.toList())
        feeds.getValue("Fan Commentary").performClick()
        playUntilReadyOn(screen, "sp-401-fan")
        // The backend served the fan asset exactly once, so the switch made a single playback
        // request.
        assertEquals(1, TestBackend.backend.playCount("sp-401-fan"))
    }

    /** A refused asset's error state reaches the screen as its code line, with the refresh icon and no player. */
    @Test
    fun aRefusedAssetShowsItsErrorCodeAndTheRefreshIcon() {
        val screen = playbackScreen("m-102")
        val controls = screen._binding!!.layoutPlayerControls
        // The error code shows only after the playback request is refused, so the text is polled.
        TestBackend.await { controls.textPlayerErrorCode.text.isNotEmpty() }
        assertEquals("Error 403", controls.textPlayerErrorCode.text.toString())
        assertEquals(listOf(true, true), listOf(controls.playerRefreshIcon.isVisible, controls.textPlayerErrorMessage.text.isNotEmpty()))
        // No player is built for a refused asset.
        assertEquals(null, screen.jvPlayer)
    }
}
