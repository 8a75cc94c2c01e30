/*
 * Holds a content id, a name and a nullable isSeason flag, all defaulting to null.
 */
package com.v18.gardarix.data.remote.model.playback

data class ShowMetaDTO(

	val contentId: String? = null,

	val isSeason: Boolean? = null,

	val name: String? = null
)
