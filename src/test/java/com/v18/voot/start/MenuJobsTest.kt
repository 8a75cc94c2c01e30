/*
 * Drives three menu tabs from Home with remote keys and checks each screen's visible text, using
 * StartHost to launch, press keys and poll. openTab is the shared path: wait for Home's first
 * rows, open the menu, step DOWN until focus holds the wanted label, then press CENTER. The
 * live-TV tests set StartHost.liveTv.playbackAvailable after launch and before opening the tab,
 * which decides whether the channel plays through the box's service or the app's player. The last
 * test calls LiveTVLib directly inside an otherwise empty activity.
 */
package com.v18.voot.start

import android.app.Activity
import android.media.tv.TvView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galsavik.stb.catv.livetvlib.LiveTVLib
import com.google.android.exoplayer2.Player
import com.v18.gardarix.TestBackend
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.start.StartHost.visibleText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The menu's Search, Settings and Live TV tabs from the start, against the stand-in backend: each
 * opens its screen, which is then used with remote keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MenuJobsTest {

    /**
     * Only reads TestBackend.backend, so its initialisation happens before any test here launches.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.backend
        }
    }

    /**
     * Text from every window, bottom window first, so text shown in a dialog is found too.
     */
    private fun text(activity: Activity) = StartHost.windows(activity).flatMap { visibleText(it) }

    /** Runs the main looper and its clock until [done] holds (the search box waits before it asks). */
    private fun until(done: () -> Boolean) = StartHost.until(done = done)

    /**
     * Presses the keys in order; each press idles the main looper before the next.
     */
    private fun press(activity: Activity, vararg keys: Int) = keys.forEach { StartHost.press(activity, it) }

    /**
     * Once Home shows its first rows (under the masthead, whose ad spot gets no fill), LEFT opens the
     * menu on its first tab; DOWN moves to the tab with this label, CENTER opens it.
     */
    private fun openTab(activity: Activity, label: String) {
        until { text(activity).containsAll(listOf("Featured", "Continue Watching")) }
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        until { label in text(activity) }
        // Focus starts on Home and each DOWN moves one tab, so Search is reached after five
        // presses (Shows, Sports, Live TV, Watchlist, Search) and Settings after six; the loop
        // stops once the focused view's only text equals the label.
        while (visibleText(activity.window.decorView.findFocus()) != listOf(label)) press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @Test
    fun searchShowsTheSearchViewThenSuggestionsForTypedText() {
        val activity = StartHost.launch()
        openTab(activity, "Search")
        // the empty query: the search view's trays
        until { text(activity).containsAll(listOf("Popular Shows", "Movies")) }

        // the search box is right of the voice button; CENTER opens it for typing
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        // Each letter becomes its key code, KEYCODE_H and so on, sent without any shift state; the
        // box then shows the query as "harbour".
        press(activity, *"HARBOUR".map { KeyEvent.keyCodeFromString("KEYCODE_$it") }.toIntArray())
        // harbour is the typed query; Harbour Lights and Storm Warning are suggestions returned
        // for it.
        until { text(activity).containsAll(listOf("harbour", "Harbour Lights", "Storm Warning")) }
    }

    @Test
    fun settingsSignsInWithTheCodeAndOut() {
        val activity = StartHost.launch()
        openTab(activity, "Settings")
        // Settings is open once its items are visible; Login among them shows the viewer is signed
        // out.
        until { text(activity).containsAll(listOf("Help & Legal", "Feedback", "Login")) }

        // Login, the third item, shows the code to enter on the phone; entered there, the TV signs
        // in and settings offers Logout
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // Polls until a code has been issued and appears on screen, then activates it on the
        // backend; && keeps activation from running before the code is visible, and the loop ends
        // when activateLoginCode returns true.
        until { TestBackend.backend.lastLoginCode()?.let { it in text(activity) && TestBackend.backend.activateLoginCode(it) } == true }
        // The TV notices the activation by itself; Logout replaces Login once it has.
        until { "Logout" in text(activity) }

        // Logout asks first; "Log out", left of "Cancel", signs out and opens the mobile sign-in
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // Searched across all windows, so the question is found in whichever window shows it.
        until { "Are you sure you want to log out?" in text(activity) }
        // A lambda, so each call recounts the logout requests logged so far.
        val logouts = { TestBackend.backend.requests().count { it.startsWith("POST /tokens/logout") } }
        // Baseline taken before confirming, so only the logout this confirmation makes is counted.
        val before = logouts()
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER)
        // Exactly one logout request follows the confirmation.
        until { logouts() == before + 1 }
        // After sign-out the mobile-number sign-in screen opens.
        until { "Enter your mobile number to receive an OTP" in text(activity) }
    }

    /**
     * On a Jio box, whose live-TV service can play or not, Live TV's first channel (City News 24),
     * opened from its focused card.
     */
    private fun openLiveChannelOnABox(playbackAvailable: Boolean): Activity {
        // Launches with the brand that takes the box's live-TV path.
        val activity = StartHost.launch(brand = "Jio")
        // Set on the service instance this launch just created and bound, before the Live TV tab
        // is opened.
        StartHost.liveTv.playbackAvailable = playbackAvailable
        openTab(activity, "Live TV")
        // findFocus can be null while the tab loads; the safe calls keep the condition false until
        // a card showing City News 24 has focus.
        until { activity.window.decorView.findFocus()?.let(::visibleText)?.contains("City News 24") == true }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        return activity
    }

    @Test
    fun liveTvOnABoxPlaysTheChannelThroughTheBoxsLiveTvService() {
        val activity = openLiveChannelOnABox(playbackAvailable = true)
        // the playback answer's multicast id (301) goes to the box's service, whose picture the
        // player's live-TV container holds; the app's own player view stays hidden
        val container = { activity.findViewById<ViewGroup>(com.v18.voot.playback.R.id.liveTvContainer) }
        // isShown holds only once the container and all its ancestors are visible; a null lookup
        // counts as not yet.
        until { container()?.isShown == true }
        // The service was asked to play exactly the channel id from the playback answer.
        assertEquals(301, StartHost.liveTv.playingChannel)
        // The box's picture is a TvView placed as the container's first child.
        assertTrue(container().getChildAt(0) is TvView)
        assertEquals(false, activity.findViewById<View>(com.v18.voot.playback.R.id.jv_player_view).isShown)
    }

    @Test
    fun liveTvOnABoxWhoseServiceReportsNoPlaybackPlaysTheChannelOnTheAppsPlayer() {
        // the channel as the session's first playback, as JVPlaybackScreenTest's live test has it
        JVPlayerManager.isPlayerInitialized = false
        val activity = openLiveChannelOnABox(playbackAvailable = false)
        // Waits until the app's player exists, is on a live window and is ready.
        until { JVPlayerManager.jvPlayer?.let { it.isCurrentWindowLive() && it.getPlaybackState() == Player.STATE_READY } == true }
        // null means the service was never asked to play a channel.
        assertEquals(null, StartHost.liveTv.playingChannel)
        // The box's container stays hidden while the app's player shows the channel.
        assertEquals(false, activity.findViewById<ViewGroup>(com.v18.voot.playback.R.id.liveTvContainer).isShown)
    }

    /** The player may stop the box's picture before the box's live-TV service has connected (or after it went away). */
    @Test
    fun liveTvStoppedBeforeTheBoxsServiceConnects() {
        // A plain Activity, not the app's launcher, whose only content is a FrameLayout with a
        // generated id for LiveTVLib to find.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val liveTvLib = LiveTVLib(activity)
        // StartHost.launch isn't called here, so no service is registered for LiveTVLib's bind.
        liveTvLib.setupPlayerView(container.id)
        // No assertion follows: the test passes as long as stopPlayback returns without throwing.
        liveTvLib.stopPlayback()
    }
}
