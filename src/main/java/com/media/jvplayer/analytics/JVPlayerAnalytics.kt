/*
 * Analytics settings: enabled plugin names, Mux key, client app name.
 */
package com.media.jvplayer.analytics

class JVPlayerAnalytics{
    var muxEnvironmentKey : String? = null
    var pluginList : List<String> = listOf()
    var clientAppName : String? = null
}
