package com.v18.voot.playback

enum class JVAdState {
    /**
     * The ad event type reported when ad is loaded.
     */
    ADLOADED,

    /**
     * The ad event type reported when ad playback starts.
     */
    ADSTARTED,

    /**
     * The ad event type reported when ad playback completes.
     */
    ADCOMPLETED,

    /**
     * Reported when the ad fails to load or play.
     */
    ADFAILED,
}
