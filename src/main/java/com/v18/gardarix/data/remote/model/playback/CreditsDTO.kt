/*
 * Holds start and end values for end, intro, precap and recap credits; each Int is nullable but
 * defaults to 0 when no argument is given.
 */
package com.v18.gardarix.data.remote.model.playback

data class CreditsDTO(
    val endCreditEnd: Int? = 0,
    val endCreditStart: Int? = 0,
    val introCreditEnd: Int? = 0,
    val introCreditStart: Int? = 0,
    val precapCreditEnd: Int? = 0,
    val precapCreditStart: Int? = 0,
    val recapCreditEnd: Int? = 0,
    val recapCreditStart: Int? = 0,
)
