/*
 * Holds a raw time value, a ts string and a VAST string.
 */
package com.galsavik.jioads.jioreel.vast.model

data class VastObject(
    val time: Any?,
    val ts: String?,
    val vast: String?
)
