package com.v18.voot.start

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.v18.gardarix.TestBackend
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: from the launcher activity against the stand-in backend, the splash ends and Home
 * shows the menu tabs and the first tab's rows of titles from the catalog.
 */
@Ignore("JVHomeActivity and the Hilt component wait on the home, search and playback screens (#10, #12)")
@RunWith(RobolectricTestRunner::class)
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
        val context = RuntimeEnvironment.getApplication()
        // A device always has an id; Robolectric's settings start empty.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e7a1c0de0000001")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            .setPackage(context.packageName)
        val launcher = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(
            Class.forName(launcher.name) as Class<Activity>, launch.setClassName(context, launcher.name)
        ).setup().get()

        val tabs = listOf("Home", "Shows", "Sports", "Live TV")
        val rows = listOf("Popular Shows", "Movies")
        TestBackend.await { visibleText(activity.window.decorView).containsAll(tabs + rows) }

        val text = visibleText(activity.window.decorView)
        assertTrue(text.toString(), text.any { it in listOf("Harbour Lights", "Paper Kites", "River of Lanterns") })
    }

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
