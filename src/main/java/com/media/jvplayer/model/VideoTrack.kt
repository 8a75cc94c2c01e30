/*
 * Snapshots a video Format's width, height, codecs and DRM init data when the track is built, with
 * id, bitrate and selection flags going to BaseTrack; toString prints them separated by spaces.
 */
package com.media.jvplayer.model

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmInitData

/**
 * 视频轨道详情
 */
class VideoTrack(format: Format) :
    BaseTrack(format.id, format.bitrate, format.selectionFlags) {

    val width: Int = format.width

    val height: Int = format.height

    val codecs: String? = format.codecs

    val drmInitData: DrmInitData? = format.drmInitData

    override fun toString(): String {
        return "$id $bitrate $width $height $codecs $drmInitData $selectionFlags"
    }
}
