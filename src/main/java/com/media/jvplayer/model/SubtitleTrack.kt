/*
 * Copies a subtitle Format's label, language and MIME type into a track, passing id, bitrate and
 * selection flags to BaseTrack; toString joins them with spaces.
 */
package com.media.jvplayer.model

import com.google.android.exoplayer2.Format

/**
 * 字幕轨道详情
 */
class SubtitleTrack(format: Format) :
    BaseTrack(format.id, format.bitrate, format.selectionFlags) {
    val label: String? = format.label

    val language: String? = format.language

    val sampleMimeType: String? = format.sampleMimeType

    override fun toString(): String {
        return "$id $bitrate $label $language $sampleMimeType $selectionFlags"
    }
}
