/*
 * Holds seven load-control values, each starting at the matching DefaultLoadControl default, plus
 * a flag that tells whether any setter has run. Setters return the same instance so calls can be
 * chained, and the getters read the values back when a load control is built from them.
 */
package com.media.jvplayer.model

import com.google.android.exoplayer2.DefaultLoadControl

/**
 * Buffer sizes for the player's load control. Each setter marks the values as changed, so the
 * player swaps its default load control for one built from these values.
 */
class LoadControlBuffers {
    /**
     * Starts at DEFAULT_BUFFER_FOR_PLAYBACK_MS, the same default as minBufferAfterInteractionMs,
     * so the two read equal until one of them is set.
     */
    private var allowedVideoJoiningTimeMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
    private var backBufferDurationMs = DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS
    private var maxPlayerBufferMs = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS
    private var minPlayerBufferMs = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS
    private var minBufferAfterInteractionMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
    private var minBufferAfterReBufferMs =
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    private var retainBackBufferFromKeyframe = DefaultLoadControl.DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME
    /**
     * Goes true on the first setter call and never goes back. A setter called with the default
     * value still sets it; for example, setMaxPlayerBufferMs(DEFAULT_MAX_BUFFER_MS) turns it true.
     */
    private var defaultValuesModified = false

    /**
     * Values are stored as given, with no range check and no check of a minimum against a maximum.
     */
    fun setAllowedVideoJoiningTimeMs(value: Int): LoadControlBuffers {
        allowedVideoJoiningTimeMs = value
        defaultValuesModified = true
        return this
    }

    fun setBackBufferDurationMs(value: Int): LoadControlBuffers {
        backBufferDurationMs = value
        defaultValuesModified = true
        return this
    }

    fun setMaxPlayerBufferMs(value: Int): LoadControlBuffers {
        maxPlayerBufferMs = value
        defaultValuesModified = true
        return this
    }

    fun setMinPlayerBufferMs(value: Int): LoadControlBuffers {
        minPlayerBufferMs = value
        defaultValuesModified = true
        return this
    }

    fun setMinBufferAfterInteractionMs(value: Int): LoadControlBuffers {
        minBufferAfterInteractionMs = value
        defaultValuesModified = true
        return this
    }

    fun setMinBufferAfterReBufferMs(value: Int): LoadControlBuffers {
        minBufferAfterReBufferMs = value
        defaultValuesModified = true
        return this
    }

    fun setRetainBackBufferFromKeyframe(value: Boolean): LoadControlBuffers {
        retainBackBufferFromKeyframe = value
        defaultValuesModified = true
        return this
    }

    /**
     * Getters return the current values, defaults included, whether or not the flag is set.
     */
    fun getAllowedVideoJoiningTimeMs() = allowedVideoJoiningTimeMs
    fun getBackBufferDurationMs() = backBufferDurationMs
    fun getMaxPlayerBufferMs() = maxPlayerBufferMs
    fun getMinPlayerBufferMs() = minPlayerBufferMs
    fun getMinBufferAfterInteractionMs() = minBufferAfterInteractionMs
    fun getMinBufferAfterReBufferMs() = minBufferAfterReBufferMs
    fun getRetainBackBufferFromKeyframe() = retainBackBufferFromKeyframe
    fun isDefaultValuesModified() = defaultValuesModified
}
