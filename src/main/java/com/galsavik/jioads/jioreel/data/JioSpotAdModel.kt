/*
 * Holds a spot ad's type, pdt and creativeId; id defaults to 0 and both mutable event flags start
 * false.
 */
package com.galsavik.jioads.jioreel.data

internal data class JioSpotAdModel(
    val type: String,
    val pdt: Long,
    val creativeId: String,
    val id: Long = 0,
    var isStartEventFired: Boolean = false,
    var isEndEventFired: Boolean = false
)
