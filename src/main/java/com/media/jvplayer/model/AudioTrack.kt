/*
 * Builds an audio track model from an ExoPlayer Format, copying its audio fields and passing the
 * id, bitrate and selection flags up to BaseTrack.
 */
package com.media.jvplayer.model

import com.google.android.exoplayer2.Format
import java.util.Locale

class AudioTrack(format: Format) : BaseTrack(
    format.id,
    format.bitrate,
    format.selectionFlags
) {
    val label: String?
    val codecs: String?
    val language: String?
    val channelCount: Int
    val sampleRate: Int
    val sampleMimeType: String?


    init {
        // Without a label, the language's display name in the default locale is used, e.g. "fr"
        // gives "French" on English devices; with neither, the null or empty label stays.
        label = if (format.label.isNullOrEmpty()) {
            if (format.language.isNullOrEmpty())
                format.label
            else
                Locale(format.language).displayLanguage
        } else {
            format.label
        }

        codecs = format.codecs
        language = format.language
        channelCount = format.channelCount
        sampleRate = format.sampleRate
        sampleMimeType = format.sampleMimeType
    }

    override fun toString(): String {
        return "$id $bitrate $label $codecs $language $channelCount $sampleRate $sampleMimeType $selectionFlags"
    }
}
