/*
 * Holds a trailer's id, image, name and url as optional strings, each defaulting to null.
 */
package com.v18.gardarix.data.remote.model.playback

data class PlatformTrailerDTO(

	val id: String? = null,

	val image: String? = null,

	val name: String? = null,

	val url: String? = null
)
