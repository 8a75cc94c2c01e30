/*
 * Holds ad settings; only ima may be null, the other three fields are required.
 */
package com.v18.voot.core.model

data class AdConfig(
    val ima: Ima?,
    val jio: Jio,
    val primaryProvider: String,
    val showDuringInstreamAd: Int
)
