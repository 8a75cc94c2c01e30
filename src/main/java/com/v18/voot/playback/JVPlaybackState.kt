package com.v18.voot.playback

/**
 * Player states, which separate system pauses from user pauses and mark ad and SSAI playback.
 */
enum class JVPlaybackState {

    /**
     * State of the player when it is paused by the system calls such as audio focus, resource loss etc.
     */
    PLAYER_PAUSED_BY_SYSTEM,

    /**
     * State of the player when it is paused by the user action.
     */
    PLAYER_PAUSED_BY_USER,

    /**
     * State of the player when it is playing the content(Audio or Video).
     */
    PLAYER_PLAYING,

    /**
     * State of the player when it is not playing the content(Audio or Video).
     */
    PLAYER_IDLE,

    /**
     * State of the player when there is an occurrence of error.
     */
    PLAYER_ERROR,


    /**
     * State of the player when playback is stopped.
     */
    PLAYER_STOP,

    /**
     * State of the player when ad is being played
     */
    AD_PLAYING,

    /**
     * State of the player when SSAI ad is being played
     */
    SSAI_AD_PLAYING,

    /**
     * State of the player when SSAI stream is being played
     */
    SSAI_PLAYING
}
