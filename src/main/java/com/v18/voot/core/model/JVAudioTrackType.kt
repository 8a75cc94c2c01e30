/*
 * Lists the audio track variants, each with a track name, a display label and a decoder name.
 * STEREO has an empty decoder name, while the Dolby entries name an ac3 or eac3 decoder.
 */
package com.v18.voot.core.model

enum class JVAudioTrackType(var trackName: String, var displayName: String, var decoderName: String) {
    STEREO("aac", "Stereo", ""),
    DOLBY_DIGITAL("ac-3", "Dolby Digital", "OMX.dolby.ac3.decoder"),
    DOLBY_DIGITAL_5_1("ac-3-51", "Dolby Digital 5.1", "OMX.dolby.ac3.decoder"),
    DOLBY_DIGITAL_PLUS("ec-3", "Dolby Digital Plus", "OMX.dolby.eac3.decoder"),
    DOLBY_DIGITAL_PLUS_5_1("ec-3-51", "Dolby Digital Plus 5.1", "OMX.dolby.eac3.decoder"),
    DOLBY_DIGITAL_PLUS_7_1("ec-3-71", "Dolby Digital Plus 7.1", "OMX.dolby.eac3.decoder"),
    DOLBY_ATMOS("ec-3-atm", "Dolby Atmos", "OMX.dolby.eac3.decoder")
}
