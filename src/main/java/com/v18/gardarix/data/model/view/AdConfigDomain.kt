/*
 * Holds ad settings; every field is optional, and showDuringInstreamAd defaults to -1 when not
 * given.
 */
package com.v18.gardarix.data.model.view

data class AdConfigDomain(
    val ima: ImaDomain? = null,
    val jio: JioDomain? = null,
    val primaryProvider: String? = null,
    val showDuringInstreamAd: Int = -1
)
