/*
 * Holds everything the player is given for one item. Only the id is fixed after construction, and
 * every other field can be changed. The DRM scheme, stream type and start position default to
 * clear, VOD and zero, and the remaining settings default to null.
 */
package com.media.jvplayer.player

import com.media.jvplayer.ads.Properties
import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.JVDownloadedContentRequest
import java.util.HashMap

class JVMediaItem(
    val id: String,
    var title: String,
    var sourceUrl: String? = null,
    var drmLicenseUrl: String? = null,
    var drmScheme: ContentType = ContentType.CLEAR,
    var streamType: StreamType = StreamType.VOD,
    var startPositionInMillis: Long = 0L,
    var clippingConfig: ClippingConfig? = null,
    var adConfigs: AdConfigs? = null,
    var contentProperties: HashMap<Properties, String>? = null,
    var jvDownloadRequest: JVDownloadedContentRequest? = null
) {
    enum class StreamType {
        // on-demand playback
        VOD,

        // live playback
        LIVE,

        // SSAI playback
        LIVE_SSAI,
    }

    enum class ContentType {
        CLEAR,
        WIDEVINE_DRM,
    }
}
