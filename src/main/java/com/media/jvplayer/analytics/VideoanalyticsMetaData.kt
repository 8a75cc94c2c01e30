/*
 * Holds mutable analytics fields for one playback session; text fields start as "NA" and numeric
 * fields as 0 until a caller assigns them.
 */
package com.media.jvplayer.analytics

class VideoanalyticsMetaData {
    var playerInitTime = 0L
    var platform = "NA"
    var videoDuration = 0L
    /**
     * Only this text field defaults to a fixed player name instead of "NA".
     */
    var playername = "JVPlayerSDK/android-0.0.94-alpha"
    var videoId = "NA"
    var videoTitle = "NA"
    var videoUrl = "NA"
    var deviceCategory = "NA"
    var userSubscriptionState = "NA"
    var drmLevel = "NA"
    var drmType = "NA"
    var videoStreamType = "NA"
    var viewerId = "NA"
    var experimentName = "NA"
    var pageType = "NA"
    var videoContentType = "NA"
    var videoEncodingVariant = "NA"
    var videoLanguageCode = "NA"
    var videoSeries = "NA"
    var videoVariantName = "NA"
    var videoVariantId = "NA"
    var videoCdnName = "NA"
    var appVersion = "NA"
    var ssaiProvider = "NA"
}
