package com.v18.voot.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start under Robolectric: starts the stand-in backend, launches the launcher
 * activity, presses the keys given in -Dkeys (UP, DOWN, LEFT, RIGHT, CENTER, BACK, 0-9, comma
 * separated) and prints the screen's visible text after each, writing a PNG of the screen.
 *
 *   mvn -B -o test -Dtest=StartExample -Dkeys=DOWN,CENTER,BACK
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    companion object {
        // Before the application is created: its start reads the platform-config URL setting.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            StandInBackend().start()
        }
    }

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // A device always has an id; Robolectric's settings start empty.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e7a1c0de0000001")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            .setPackage(context.packageName)
        val launcher = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch.setClassName(context, launcher.name))
            .setup().get()
        settle(8_000)
        show(activity, "start")
        System.getProperty("keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { key ->
                val code = keyCode(key)
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
                settle(2_000)
                show(activity, key)
            }
    }

    private fun keyCode(key: String): Int = when (key.uppercase()) {
        "UP" -> KeyEvent.KEYCODE_DPAD_UP
        "DOWN" -> KeyEvent.KEYCODE_DPAD_DOWN
        "LEFT" -> KeyEvent.KEYCODE_DPAD_LEFT
        "RIGHT" -> KeyEvent.KEYCODE_DPAD_RIGHT
        "CENTER", "OK" -> KeyEvent.KEYCODE_DPAD_CENTER
        "BACK" -> KeyEvent.KEYCODE_BACK
        else -> KeyEvent.keyCodeFromString("KEYCODE_${key.uppercase()}")
            .takeIf { it != KeyEvent.KEYCODE_UNKNOWN } ?: error("unknown key $key")
    }

    // Runs the main looper (and its clock) while the app's background work answers.
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private var shot = 0

    private fun show(activity: Activity, after: String) {
        val root = activity.window.decorView
        println("--- after $after ---")
        visibleText(root).forEach { println(it) }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start-example/screen-${shot++}-$after.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("(screen: $file)")
        } catch (e: Throwable) {
            println("(no screen image: $e)")
        }
    }

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
