/*
 * Starts the player and registers player analytics with a fixed plugin list and client name;
 * onCreate calls it once, right after initObservers.
 */
package com.v18.voot.ui

import com.media.jvplayer.JVPlayerSDK
import com.media.jvplayer.analytics.JVPlayerAnalytics
import com.v18.voot.playback.JVPlayerManager

fun JVHomeActivity.initPlayerAndAnalytics() {
    JVPlayerManager.initPlayer(applicationContext)
    JVPlayerSDK.initializeAnalytics(this, JVPlayerAnalytics().apply {
        muxEnvironmentKey = "YOUR_MUX_ENV_KEY"
        pluginList = listOf("mux")
        clientAppName = "StreamBox"
    })
}
