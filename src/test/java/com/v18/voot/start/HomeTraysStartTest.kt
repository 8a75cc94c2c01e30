/*
 * Launches the app's launcher activity under Robolectric as a 960×540 landscape television and
 * drives it with remote-control keys, checking Home's trays and the screens they open against
 * TestBackend. Each test starts with startHome, which records how many backend requests came
 * before it, launches the activity and runs the main looper until the masthead's ad request is
 * seen, every row holds items and a view has focus. Each key press then advances the clock by 300
 * ms, and checks poll the visible text or fragment state through until, which fails after 20 s.
 * Fragments are found by walking every FragmentManager recursively, and the player tests release
 * the process-wide player when they finish.
 */
package com.v18.voot.start

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.model.Either
import com.v18.voot.account.domain.usecases.JVGetLoginCodeUseCase
import com.v18.voot.account.domain.usecases.JVVerifyLoginCodeUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.TrayItem
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.ui.JVHomeHeaderFragment
import com.v18.voot.home.ui.JVHomeRowsFragment
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.ui.JVPlaybackFragment
import com.v18.voot.start.StartHost.visibleText
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home's trays and the screens they lead to, from the launcher activity with remote keys: the
 * masthead's ad request, a show's page (program info card, season tabs), the watchlist, view all,
 * the player's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTraysStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend starts once for the class, before any activity can send it requests.
            TestBackend.backend
        }
    }

    /**
     * startHome sets this, so every helper here needs startHome to have run first.
     */
    private lateinit var activity: Activity

    /**
     * This returns the texts currently visible on the whole window, as StartHost.visibleText
     * collects them.
     */
    private fun screen() = visibleText(activity.window.decorView)

    /**
     * The walk is depth-first, each fragment before its children, so first() finds Home's own rows
     * and last() the page on top.
     */
    private fun fragments(fm: FragmentManager = (activity as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The first rows fragment in the walk is Home's own page, not a page opened from it.
     */
    private fun homeRows() = fragments().filterIsInstance<JVHomeRowsFragment>().first()

    /** The page on top has no view request in flight. */
    private fun pageLoaded() = fragments().filterIsInstance<JVHomeRowsFragment>().last().loadDataState != "loading"

    /** Runs the app's clock (layout, animations) until condition holds; fails after 20 s. */
    private fun until(condition: () -> Boolean) = StartHost.until(20, { " on screen ${screen()}" }, condition)

    /**
     * After each key, 300 ms of main-looper time lets focus move and layout settle before the next
     * key.
     */
    private fun press(vararg keys: Int) = keys.forEach {
        StartHost.press(activity, it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The requests this test's app made. */
    private var requestsBefore = 0
    /**
     * The backend outlives a single test, so requests made before this test's startHome are
     * dropped.
     */
    private fun requests() = TestBackend.backend.requests().drop(requestsBefore)

    /** Home once its masthead has asked the ad server and the no fill has taken its row out. */
    private fun startHome() {
        requestsBefore = TestBackend.backend.requests().size
        activity = StartHost.launch()
        // Row 0 being "Carousel" means the masthead row has been taken out after its no fill, and
        // the other conditions wait until focus is placed and no row is empty.
        until {
            val rows = fragments().filterIsInstance<JVHomeRowsFragment>().firstOrNull()?.rowsDataAdapter?.rowsAdapter
            "POST /delivery/api.php?" in requests() && rows != null && rows.size() > 0 &&
                (rows.get(0) as JVListRow).trayLayout == "Carousel" && activity.window.decorView.findFocus() != null &&
                (0 until rows.size()).all { (rows.get(it) as JVListRow).adapter.size() > 0 }
        }
    }

    @Test
    fun theMastheadAsksItsAdSpotAndANoFillLeavesTheCarouselFirst() {
        startHome()
        // the ads SDK took the spot's server from the master config, and the spot got no fill
        assertTrue("GET /ads/master-config" in requests())
        val rows = homeRows()
        // No masthead is available, and the first card's template is the carousel's.
        assertEquals(listOf(false, "carousel"), listOf(rows.isMastHeadAvailable, rows.initialCardTempID))
    }

    @Test
    fun aShowsPageHoldsItsInfoCardAndSeasonTabsThatSwitchTheEpisodes() {
        startHome()
        press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER) // Popular Shows: Harbour Lights
        until { screen().containsAll(listOf("Harbour Lights", "Watch Now", "Add to Watchlist")) }
        // the seasons row lies below the info card, whose buttons hold the focus
        press(KEYCODE_DPAD_DOWN)
        // The season tabs appear together with the first season's episodes.
        until { screen().containsAll(listOf("Season 1", "Season 2", "1. Arrivals", "2. Low Tide")) }

        press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER) // Season 2
        until { screen().containsAll(listOf("1. Storm Warning", "2. Safe Passage")) }
        // Switching tabs replaces Season 1's episodes instead of adding to them.
        assertTrue("1. Arrivals" !in screen())
    }

    @Test
    fun aSignedInViewerAddsAShowToTheWatchlistFindsItOnTheWatchlistTabAndRemovesIt() {
        startHome()
        // signed in through the TV code flow, as the login screen runs it
        val viewModel = homeRows().homeRowsViewModel
        // CompletableDeferred carries the use case's callback result back to runBlocking;
        // Dispatchers.Unconfined runs the callback on the calling thread.
        val code = runBlocking {
            val done = CompletableDeferred<String>()
            JVGetLoginCodeUseCase(viewModel.authRepository).also { it.context = activity }
                .invoke(JVGetLoginCodeUseCase.RequestParams, GlobalScope, Dispatchers.Unconfined) { done.complete((it as Either.Success).result!!.code) }
            done.await()
        }
        // The backend marks the code as activated, so the verification that follows succeeds.
        TestBackend.backend.activateLoginCode(code)
        // Verifying the code stores the signed-in profile, whose id is then used to read the
        // backend's watchlist.
        val profile = runBlocking {
            val done = CompletableDeferred<Any?>()
            JVVerifyLoginCodeUseCase(viewModel.authRepository, viewModel.userPrefRepository).also { it.context = activity }
                .invoke(JVVerifyLoginCodeUseCase.RequestParams(code), GlobalScope, Dispatchers.Unconfined) { done.complete(it) }
            assertTrue(done.await() is Either.Success<*>)
            viewModel.userPrefRepository.getProfileId()
        }

        // the page asks for its view again as its rows show: the button is pressed once that answer
        // is in, which would otherwise reach the page's one state together with the watchlist's
        press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        until { "Add to Watchlist" in screen() && pageLoaded() }
        press(KEYCODE_DPAD_CENTER)
        // Both the button label and the backend's stored list must change, and the list holds only
        // the show's id.
        until { "Remove from Watchlist" in screen() && TestBackend.backend.watchlist(profile) == listOf("sh-100") }

        // the Watchlist tab, as the menu opens it
        press(KEYCODE_BACK)
        // The tab is selected directly instead of by navigating the menu with keys.
        fragments().filterIsInstance<JVHomeHeaderFragment>().first().selectTab("watchlist")
        until { screen().contains("Harbour Lights") && "Popular Shows" !in screen() }
        press(KEYCODE_DPAD_CENTER)
        until { "Remove from Watchlist" in screen() && pageLoaded() }
        press(KEYCODE_DPAD_CENTER)
        // Removing the show from its page empties the stored watchlist, and the button returns to
        // "Add to Watchlist".
        until { "Add to Watchlist" in screen() && TestBackend.backend.watchlist(profile).isEmpty() }
    }

    @Test
    fun continueWatchingPastTenAssetsEndsInAViewAllCardThatOpensTheWholeHistory() {
        startHome()
        val rows = homeRows().rowsDataAdapter.rowsAdapter
        // This is the first row laid out as a continue-watching rail.
        val continueWatching = (0 until rows.size()).map { rows.get(it) as JVListRow }.first { it.trayLayout == "ContinueWatchRail" }
        // Eleven items means ten titles plus the View All card.
        until { continueWatching.adapter.size() == 11 }
        press(KEYCODE_DPAD_DOWN)
        // Focus is on the rail once the selected card uses the rail's progress-bar template.
        until { homeRows().selectedCardTemplateId == "with_image_linearProgressBarBottom" }
        // ten titles, then the view-all card
        repeat(10) { press(KEYCODE_DPAD_RIGHT) }
        // The View All card is the focused view whose only text is "View All".
        until { activity.window.decorView.findFocus()?.let { visibleText(it) } == listOf("View All") }
        press(KEYCODE_DPAD_CENTER)
        // the view-all screen: every title of the watch history, the first and, three rows down, the tenth and eleventh
        until { screen().containsAll(listOf("Continue Watching", "1. Arrivals")) && "Popular Shows" !in screen() }
        // Three rows down shows the tenth and eleventh titles of the history, which the rail could
        // not hold.
        press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        until { screen().containsAll(listOf("Semi Final Recap", "Opening Six")) }
        assertTrue("View All" !in screen())
    }

    @Test
    fun aViewAllCardOfATrayWhoseTitleHoldsAPercentSignOpensThatTray() {
        startHome()
        // The tray's title contains a percent sign, and its view path is "tray/all-titles".
        val tray = TrayItem("all-titles", "Top 100% Titles", "tray/all-titles", "image_with_title", "16x9 3 cards")
        // Navigation is called directly with an asset flagged as coming from a view-all card,
        // which routes to the tray's own screen.
        JVAppNavigation.handleItemClick(JVAsset(isFromViewAllCard = true, trayItem = tray), fragments().filterIsInstance<NavHostFragment>().first().navController)
        until { screen().containsAll(listOf("Top 100% Titles", "River of Lanterns")) && "Popular Shows" !in screen() }
    }

    /**
     * Plays the carousel's first title (River of Lanterns) from Home until [ready] holds for its
     * screen, then pauses, goes up to the top row's audio/subtitle button and right to settings,
     * and opens its panel; returns the screen's player.
     */
    private fun openPlayerSettings(ready: (JVPlaybackFragment) -> Boolean): ExoPlayer {
        startHome()
        press(KEYCODE_DPAD_CENTER)
        val playback = { fragments().filterIsInstance<JVPlaybackFragment>().firstOrNull() }
        // The wait lasts until a playback fragment exists and the caller's condition holds for it.
        until { playback()?.let(ready) == true }
        press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        // The fragment's view binding gives its player view, and the player is cast to ExoPlayer
        // to read track selection and formats.
        return playback()!!._binding!!.jvPlayerView.player as ExoPlayer
    }

    /** The app's one player goes with the test that played it. */
    private fun releasePlayer() {
        // JVPlayerManager holds a single player for the process, so it is released and cleared
        // here for the next test to make its own.
        JVPlayerManager.jvPlayer?.release()
        JVPlayerManager.jvPlayer = null
    }

    /** The carousel's first title plays its H.264 variants on the box's decoder; the settings button lists Auto and each, and a choice sets the video track. */
    @Test
    fun thePlayersSettingsListAutoAndEachVideoQualityAndAChoiceSetsTheVideoTrack() {
        // Settings are opened only once the player knows both video tracks.
        val player = openPlayerSettings { it.jvTracks?.videoTracks?.size == 2 }
        until { "Video Quality" in screen() }
        // The two entries that follow the Auto entry are the qualities, highest first.
        assertEquals(listOf("360p", "180p"), screen().dropWhile { !it.startsWith("Auto") }.drop(1).take(2))

        // up to the top of the panel (Auto), then down to 360p
        press(KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP)
        press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER) // 360p
        // Choosing a quality leaves exactly one video override in the player's track selection.
        val choice = player.trackSelectionParameters.overrides.values.single { it.type == C.TRACK_TYPE_VIDEO }
        assertEquals(360, choice.mediaTrackGroup.getFormat(choice.trackIndices.single()).height)
        // The player switches tracks asynchronously, so the rendered height is polled rather than
        // asserted.
        until { player.videoFormat?.height == 360 }
        releasePlayer()
    }

    /** River of Lanterns in English plays its stereo and 5.1 renditions on the box's AAC decoder; the settings button lists both audio types, and a choice sets the audio track. */
    @Test
    fun thePlayersSettingsListTheEnglishAssetsAudioTypesAndAChoiceSetsTheAudioTrack() {
        val player = openPlayerSettings { it.jvTracks?.audioTracks?.size == 2 } // River of Lanterns' English asset
        until { "Stereo" in screen() }
        // The entries after the last quality, "180p", are the audio types.
        assertEquals(listOf("Dolby 5.1", "Stereo"), screen().dropWhile { it != "180p" }.drop(1))
        until { player.audioFormat?.label == "Stereo" }

        // up to the top of the panel (Auto), then down past the qualities to Dolby 5.1
        press(KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP)
        // Three presses down go through 360p and 180p to Dolby 5.1.
        press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        // The override's track group is checked by the label of its first format.
        assertEquals("Dolby 5.1", player.trackSelectionParameters.overrides.values.single { it.type == C.TRACK_TYPE_AUDIO }.mediaTrackGroup.getFormat(0).label)
        until { player.audioFormat?.label == "Dolby 5.1" }
        // The 5.1 rendition decodes to six channels.
        assertEquals(6, player.audioFormat?.channelCount)
        releasePlayer()
    }
}
