/*
 * Has the same auto, high, low and medium nullable string fields as PlaylableFileBitrateDTO.
 */
package com.v18.gardarix.data.remote.model.playback

data class SSBitrateDTO(
	val auto: String? = null,

	val high: String? = null,

	val low: String? = null,

	val medium: String? = null
)
