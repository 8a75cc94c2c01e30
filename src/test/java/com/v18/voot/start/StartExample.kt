/*
 * Runs the app's start as a scripted session with no assertions. After launch it alternates
 * between running the main looper against the wall clock, printing every window's visible text and
 * saving a PNG: once after the start, then once after each step from -Dkeys. The companion starts
 * its own backend before the application is created, and the PHONE and SMS steps read the sign-in
 * code and OTP back from that backend. Steps run in the given order, each followed by a 2 s wait.
 */
package com.v18.voot.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.StandInBackend
import com.v18.voot.start.StartHost.visibleText
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start under Robolectric: starts the stand-in backend (which points the app's
 * platform-config setting at itself), launches the launcher activity, presses the keys given in
 * -Dkeys (UP, DOWN, LEFT, RIGHT, CENTER, BACK, DEL, 0-9, A-Z, comma separated) and prints the screen's
 * visible text after each, writing a PNG of the screen. Two steps stand for the viewer's phone:
 * PHONE enters the sign-in code last shown on the TV there, SMS types the OTP last sent to it.
 * IME presses the on-screen keyboard's action key (Search, Done...) in the focused text field.
 * -Ddeeplink gives the launch intent's data: a URI, or a path resolved against the stand-in
 * backend's address (deeplink/shows, playback/m-101). -Dbrand gives the box's make (Build.BRAND), e.g. Jio.
 *
 *   mvn -B -o test -Dtest=StartExample -Dkeys=DOWN,DOWN,CENTER,BACK,1
 *   mvn -B -o test -Dtest=StartExample -Ddeeplink=deeplink/shows -Dkeys=DOWN
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    companion object {
        /**
         * Set once per class by startBackend; run reads its baseUrl and its sign-in state.
         */
        lateinit var backend: StandInBackend

        // Before the application is created: its start reads the platform-config URL setting.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // start returns the started backend, which the field keeps for the whole class.
            backend = StandInBackend().start()
        }
    }

    @Test
    fun run() {
        // A blank or absent -Ddeeplink gives null; a value with a scheme is used as given,
        // anything else is appended to baseUrl with one leading slash removed, so /deeplink/shows
        // and deeplink/shows give the same URI.
        val deeplink = System.getProperty("deeplink")?.takeIf { it.isNotBlank() }?.let {
            Uri.parse(if (Uri.parse(it).scheme != null) it else backend.baseUrl + it.removePrefix("/"))
        }
        deeplink?.let { println("--- deep link $it ---") }
        val activity = StartHost.launch(deeplink)
        // 8 s for the start: splash, network answers and the first rows.
        settle(8_000)
        show(activity, "start")
        // Splits on commas, trims and drops empty entries, so "DOWN, ,CENTER" runs DOWN then
        // CENTER; unknown words fail in keyCode.
        System.getProperty("keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { key ->
                when (key.uppercase()) {
                    "PHONE" -> backend.activateLoginCode(backend.lastLoginCode() ?: error("no sign-in code was shown"))
                    "SMS" -> backend.lastOtp()!!.forEach { StartHost.press(activity, keyCode(it.toString())) }
                    "IME" -> (StartHost.windows(activity).last().findFocus() as TextView).run { onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }
                    else -> StartHost.press(activity, keyCode(key))
                }
                // Each step gets 2 s of wall time while the looper catches up, before the screen
                // is printed.
                settle(2_000)
                // The step as typed labels both the printed block and the PNG's name.
                show(activity, key)
            }
    }

    /**
     * D-pad keys and BACK map by name, with OK as CENTER; anything else goes through
     * KEYCODE_<name>, so "7" gives KEYCODE_7 and "del" KEYCODE_DEL, and names that give
     * KEYCODE_UNKNOWN fail here.
     */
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
        // Bounded by wall time, not loop count: each pass advances the looper clock 50 ms and
        // sleeps 50 ms, so 8000 ms allows at most 160 passes and 8 s of looper time.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Numbers screenshots so the files sort in step order: screen-0-start.png, screen-1-DOWN.png
     * and so on.
     */
    private var shot = 0

    private fun show(activity: Activity, after: String) {
        val root = activity.window.decorView
        println("--- after $after ---")
        val windows = StartHost.windows(activity)
        // Windows are printed bottom to top, so a dialog's text comes after the activity's.
        windows.forEach { window -> visibleText(window).forEach { println(it) } }
        // Printed only while the live-TV service holds a channel.
        StartHost.liveTv.playingChannel?.let { println("(the box's live-TV service plays channel $it)") }
        try {
            // coerceAtLeast(1) because createBitmap rejects a zero width or height, which a window
            // not yet laid out has.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // a dialog's window is drawn centred over the activity's, where it shows
            windows.forEach { window ->
                canvas.save()
                // Centres each window on the root: a 600x300 window over a 960x540 root is drawn
                // at (180, 120), and the activity's own window at (0, 0).
                canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f)
                window.draw(canvas)
                canvas.restore()
            }
            // target/start-example may not exist yet, hence mkdirs on the next line.
            val file = File("target/start-example/screen-${shot++}-$after.png")
            file.parentFile.mkdirs()
            // PNG is lossless, so the quality argument of 100 does not change the output.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("(screen: $file)")
        } catch (e: Throwable) {
            // Any failure while drawing or writing is printed, and the run goes on to the next
            // step.
            println("(no screen image: $e)")
        }
    }
}
