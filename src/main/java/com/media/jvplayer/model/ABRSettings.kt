/*
 * Holds adaptive-bitrate limits for video track selection as mutable fields. Public values have
 * chainable setters that return the same instance, and their defaults sit at the Int extremes or
 * zero. Internal tuning values such as durations, discard thresholds and the bandwidth fraction
 * have plain setters that return nothing, so they cannot be chained. The auto-mode bitrate cap is
 * combined with the overall maximum only when it is read.
 */
package com.media.jvplayer.model

import kotlin.math.min

class ABRSettings {
    /**
     * Holds one of the Algorithm constants, but setAlgorithm accepts any Int without checking it.
     */
    var algorithm = Algorithm.ADAPTIVE
        private set
    var maxVideoBitrate = Int.MAX_VALUE
        private set

    /**
     * Kept private so callers read it only through getMaxVideoBitrateForAutoMode, which also
     * applies the overall maximum.
     */
    private var maxVideoBitrateForAutoMode = Int.MAX_VALUE
    var minVideoBitrate = Int.MIN_VALUE
        private set
    var maxVideoWidth = Int.MAX_VALUE
        private set
    var maxVideoHeight = Int.MAX_VALUE
        private set
    var maxVideoFrameRate = Int.MAX_VALUE
        private set
    var minVideoWidth = 0
        private set
    var minVideoHeight = 0
        private set
    var minVideoFrameRate = 0
        private set
    /**
     * Null means no estimate was given; no setter puts it back to null once it is set.
     */
    var initialBitrateEstimate: Long? = null
        private set
    internal var minDurationForQualityIncreaseMs = 10000
    internal var maxDurationForQualityDecreaseMs = 25000
    internal var minDurationToRetainAfterDiscardMs = 25000
    internal var maxWidthToDiscard = 1279
    internal var maxHeightToDiscard = 719
    internal var bandwidthFraction = 0.7f
    internal var bufferedFractionToLiveEdgeForQualityIncrease = 0.75f
    /**
     * Stored only as a flag; setting it leaves maxVideoWidth and maxVideoHeight unchanged.
     */
    var isMaxVideoSizeSd = false
        private set

    // The auto-mode cap never exceeds the overall maximum bitrate.
    fun getMaxVideoBitrateForAutoMode() = min(
        maxVideoBitrateForAutoMode,
        maxVideoBitrate
    )

    fun setAlgorithm(algorithm: Int): ABRSettings {
        this.algorithm = algorithm
        return this
    }

    fun setBandwidthFraction(value: Float) {
        bandwidthFraction = value
    }

    fun setBufferedFractionToLiveEdgeForQualityIncrease(value: Float) {
        bufferedFractionToLiveEdgeForQualityIncrease = value
    }

    fun setInitialBitrateEstimate(initialBitrateEstimateBps: Long): ABRSettings {
        initialBitrateEstimate = initialBitrateEstimateBps
        return this
    }

    fun setMaxDurationForQualityDecreaseMs(value: Int) {
        maxDurationForQualityDecreaseMs = value
    }

    fun setMaxHeightToDiscard(value: Int) {
        maxHeightToDiscard = value
    }

    /**
     * No check keeps this above minVideoBitrate, and each call replaces the previous value.
     */
    fun setMaxVideoBitrate(maxVideoBitrateBps: Int): ABRSettings {
        maxVideoBitrate = maxVideoBitrateBps
        return this
    }

    /**
     * Example: with maxVideoBitrate at 2000000 and this cap at 3000000,
     * getMaxVideoBitrateForAutoMode returns 2000000; lowering the cap to 1500000 makes it return
     * 1500000.
     */
    fun setMaxVideoBitrateForAutoMode(maxVideoBitrateBps: Int): ABRSettings {
        maxVideoBitrateForAutoMode = maxVideoBitrateBps
        return this
    }

    fun setMaxVideoFrameRate(maxVideoFrameRate: Int): ABRSettings {
        this.maxVideoFrameRate = maxVideoFrameRate
        return this
    }

    /**
     * Width and height are set together, so changing one means passing the other again.
     */
    fun setMaxVideoSize(
        maxVideoWidth: Int,
        maxVideoHeight: Int
    ): ABRSettings {
        this.maxVideoWidth = maxVideoWidth
        this.maxVideoHeight = maxVideoHeight
        return this
    }

    fun setMaxVideoSizeSd(isSdMax: Boolean): ABRSettings {
        this.isMaxVideoSizeSd = isSdMax
        return this
    }

    fun setMaxWidthToDiscard(value: Int) {
        maxWidthToDiscard = value
    }

    fun setMinDurationForQualityIncreaseMs(value: Int) {
        minDurationForQualityIncreaseMs = value
    }

    fun setMinDurationToRetainAfterDiscardMs(value: Int) {
        minDurationToRetainAfterDiscardMs = value
    }

    fun setMinVideoBitrate(minVideoBitrateBps: Int): ABRSettings {
        minVideoBitrate = minVideoBitrateBps
        return this
    }

    fun setMinVideoFrameRate(minVideoFrameRate: Int): ABRSettings {
        this.minVideoFrameRate = minVideoFrameRate
        return this
    }

    fun setMinVideoSize(
        minVideoWidth: Int,
        minVideoHeight: Int
    ): ABRSettings {
        this.minVideoWidth = minVideoWidth
        this.minVideoHeight = minVideoHeight
        return this
    }

    /**
     * Plain Int constants rather than an enum, matching the Int that setAlgorithm takes.
     */
    object Algorithm {
        const val ADAPTIVE = 1
        const val RANDOM = 2
    }
}
