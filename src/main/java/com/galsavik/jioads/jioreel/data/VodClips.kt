package com.galsavik.jioads.jioreel.data

import com.galsavik.jioads.instreamads.vastparser.model.TrackingEvent

/**
 * Clips with the same id can differ in type; type may be null.
 */
data class VodClips(
    val clipId: String,
    val type: ClipType?,
    val title: String = "",
    val duration: Float = 0f,
    val impressionUrls: MutableList<String>? = null,
    val trackingEvents: MutableList<TrackingEvent>? = null,
    val clickTrackerUrls: MutableList<String>? = null,
    val clickThroughUrl: String? = null
) {
    // Kept out of the primary constructor so they are not part of equals/hashCode/toString
    var minDuration: Float = 0f
    /**
     * These are left out of equals, hashCode, toString and copy, so a copied clip restarts them at
     * zero.
     */
    var maxDuration: Float = 0f
    var count: Int = 0
    var skippable: Boolean = false
}
