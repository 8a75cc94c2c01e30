/*
 * Credits and maturity blocks of playback info, each optional.
 */
package com.v18.gardarix.data.remote.model.playback

data class JVPlaybackInfoDTO(
    val credits: CreditsDTO? = null,
    val maturity: MaturityDTO? = null
)
