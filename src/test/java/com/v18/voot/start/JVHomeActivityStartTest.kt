package com.v18.voot.start

import android.view.KeyEvent
import com.v18.gardarix.TestBackend
import com.v18.voot.start.StartHost.visibleText
import com.v18.voot.ui.JVHomeActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start: from the launcher activity against the stand-in backend, the splash ends and Home
 * shows the first tab's rows of titles from the catalog, and the menu's tabs when it opens.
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

        // Back on Home opens the menu.
        StartHost.press(activity, KeyEvent.KEYCODE_BACK)
        TestBackend.await { visibleText(screen).containsAll(listOf("Home", "Shows", "Sports", "Live TV")) }
    }
}
