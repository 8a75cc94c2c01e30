/*
 * Holds one optional duration that defaults to 0 when omitted, although null can still be passed
 * explicitly.
 */
package com.v18.gardarix.data.remote.model.playback

data class PreviewDTO(

	val duration: Int? = 0
)
