/*
 * Pairs each audio option with a string key and a display label.
 */
package com.v18.voot.core.model

enum class JVAudioType(val key: String, val displayName: String) {
    STEREO(key = "1", displayName = "Stereo"),
    DOLBY_ATMOS(key = "2", displayName = "Dolby Atmos"),
    DOLBY_DIGITAL(key = "3", displayName = "Dolby 5.1")

}
