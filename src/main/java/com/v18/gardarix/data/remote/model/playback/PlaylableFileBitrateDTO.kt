/*
 * Holds four optional strings under auto, high, low and medium, each defaulting to null.
 */
package com.v18.gardarix.data.remote.model.playback

data class PlaylableFileBitrateDTO(

	val auto: String? = null,

	val high: String? = null,

	val low: String? = null,

	val medium: String? = null
)
