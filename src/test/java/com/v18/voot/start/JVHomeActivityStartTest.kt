package com.v18.voot.start

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.work.WorkManager
import com.v18.gardarix.TestBackend
import com.v18.voot.start.StartHost.visibleText
import com.v18.voot.ui.JVHomeActivity
import com.v18.voot.viewmodel.TrackofyUtils
import com.v18.voot.watchlist.JVWatchListItemsWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/**
 * The start: from the launcher activity against the stand-in backend, the splash ends and Home
 * shows the first tab's rows of titles from the catalog; the remote opens the menu and chooses
 * another tab, whose rows the catalog gives; a deep link as the launch's data opens its tab; on
 * Fire TV the start tells the launcher its capabilities; a guest start tells who the user is only to
 * receivers holding the app's permission; on a Jio box it signs the box's user in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class JVHomeActivityStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.backend
        }
    }

    @Test
    fun launcherActivityEndsTheSplashAndShowsHome() {
        val activity = StartHost.launch() as JVHomeActivity
        val screen = activity.window.decorView

        // the first rows under the masthead (whose ad spot gets no fill)
        TestBackend.await { visibleText(screen).containsAll(listOf("Featured", "Continue Watching")) }
        assertEquals(false, activity.homeViewModel.isLoading.value)
        // The start queues the watch-list sync beside its other background work.
        assertTrue(WorkManager.getInstance(activity).getWorkInfosForUniqueWork(JVWatchListItemsWorker::class.java.name).get().isNotEmpty())

        // LEFT from the first card opens the menu on its tabs; DOWN and CENTER choose the second
        // tab, whose rows take Home's place as the menu closes.
        StartHost.press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        TestBackend.await { visibleText(screen).containsAll(listOf("Guest", "Login", "Home", "Shows", "Sports", "Live TV", "Watchlist", "Search", "Settings")) }
        assertEquals(listOf("Home"), visibleText(screen.findFocus()))
        StartHost.press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(listOf("Shows"), visibleText(screen.findFocus()))
        StartHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        TestBackend.await { visibleText(screen).containsAll(listOf("Kids", "Cloud Bakers", "All Titles")) }
        assertEquals(false, visibleText(screen).contains("Featured") || visibleText(screen).contains("Guest"))

        // Back on the rows opens the menu on the chosen tab; RIGHT goes back to the rows.
        StartHost.press(activity, KeyEvent.KEYCODE_BACK)
        TestBackend.await { visibleText(screen).containsAll(listOf("Guest", "Login")) }
        assertEquals(listOf("Shows"), visibleText(screen.findFocus()))
        StartHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        TestBackend.await { !visibleText(screen).contains("Guest") }
    }

    @Test
    fun aTabDeepLinkOpensThatTab() {
        val activity = StartHost.launch(Uri.parse(TestBackend.backend.baseUrl + "deeplink/sports"))
        TestBackend.await { visibleText(activity.window.decorView).contains("Sports Highlights") }
    }

    @Test
    fun onFireTvTheStartTellsTheLauncherWhereToSignIn() {
        ShadowBuild.setModel("AFTMM")
        StartHost.launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        TestBackend.await { app.broadcastIntents.any { it.action == "com.amazon.device.CAPABILITIES" } }
        val capabilities = app.broadcastIntents.single { it.action == "com.amazon.device.CAPABILITIES" }
        assertEquals("com.amazon.tv.launcher", capabilities.`package`)
        assertEquals(JVHomeActivity::class.java.name, capabilities.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS"))
    }

    @Test
    fun theGuestStartTellsTheUserOnlyToReceiversHoldingTheAppsPermission() {
        val app = RuntimeEnvironment.getApplication()
        val heard = mutableListOf<String?>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent.action }
        }, IntentFilter(TrackofyUtils.ACTION_USER), Context.RECEIVER_NOT_EXPORTED)
        StartHost.launch()
        TestBackend.await { shadowOf(app).broadcastIntents.any { it.action == TrackofyUtils.ACTION_USER } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String?>(), heard)
    }

    /** Launches as a Jio box and opens the menu. */
    private fun launchOnAJioBox(): View {
        val activity = StartHost.launch(brand = "Jio")
        TestBackend.await { visibleText(activity.window.decorView).containsAll(listOf("Featured", "Continue Watching")) }
        StartHost.press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        return activity.window.decorView
    }

    private fun requests(path: String) = TestBackend.backend.requests().count { it.startsWith(path) }

    @Test
    fun onAJioBoxTheStartSignsTheBoxsUserIn() {
        val (identities, exchanges) = requests("GET /partner/user-identity") to requests("POST /auth/token/exchange")
        val screen = launchOnAJioBox()
        TestBackend.await { visibleText(screen).containsAll(listOf("Viewer", "Home")) }
        assertEquals(false, visibleText(screen).contains("Guest"))
        assertEquals(identities + 1, requests("GET /partner/user-identity"))
        assertEquals(exchanges + 1, requests("POST /auth/token/exchange"))
    }

    @Test
    fun aJioBoxWhoseIdentityIsRefusedStartsAsAGuest() {
        TestBackend.backend.refuseIdentity()
        try {
            val (identities, exchanges) = requests("GET /partner/user-identity") to requests("POST /auth/token/exchange")
            val screen = launchOnAJioBox()
            TestBackend.await { visibleText(screen).containsAll(listOf("Guest", "Login", "Home")) }
            assertEquals(identities + 1, requests("GET /partner/user-identity"))
            assertEquals(exchanges, requests("POST /auth/token/exchange"))
        } finally {
            TestBackend.backend.refuseIdentity(false)
        }
    }
}
