/*
 * Checks that a source which cannot be reached reaches the app's listener as one JVPlayerError
 * with SOURCE_ERROR_CODE and type Player. The URL uses a localhost port that nothing listens on,
 * so the connection fails at once.
 */
package com.media.jvplayer

import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.player.JVMediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JVPlayerErrorTest {

    @Test
    fun sourceFailureReachesTheAppAsMappedPlayerError() {
        val player = JVPlayerSDK.createJVPlayerBuilder(deviceContext()).build()
        val listener = RecordingPlayerListener()
        player.setPlayerListener(listener)
        // A first argument of 0 means no retry is made; compare ErrorPolicy(2, ...), which gives
        // three requests in JVPlayerRulesTest. So exactly one error arrives, which single()
        // requires.
        player.setErrorPolicy(ErrorPolicy(0, 10L))

        player.prepare(JVMediaItem("1", "clip", "http://127.0.0.1:${closedLocalPort()}/clip.mp4"))
        runMainLooperUntil { listener.errors.isNotEmpty() }

        val error = listener.errors.single()
        assertEquals(JVPlayerError.Code.SOURCE_ERROR_CODE, error.errorCode)
        assertEquals(JVPlayerError.ExceptionType.Player, error.type)
        // The message keeps the ExoPlayer error code name. It is also passed as the assertion
        // text, so a mismatch shows the actual message.
        assertTrue(error.errorMessage, error.errorMessage.contains("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"))
        player.release()
    }
}
