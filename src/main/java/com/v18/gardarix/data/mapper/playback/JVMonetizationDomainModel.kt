/*
 * Parcelable container for playback monetization settings; every field is optional and defaults to
 * null.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable
import com.v18.gardarix.data.remote.model.playback.JVMonetizationGamDTO
import com.v18.gardarix.data.remote.model.playback.JVMonetizationJioDTO
import kotlinx.parcelize.Parcelize

/**
 * Unlike meta and moloco, jio and gam keep their network DTO types unmapped.
 */
@Parcelize
data class JVMonetizationDomainModel(
    val enabled: Boolean? = null,
    val primaryProvider: String? = null,
    val cueTimes: List<Int>? = null,
    val intervalInSecs: Int? = null,
    val meta: JVMonetizationMetaDomainModel? = null,
    val jio: JVMonetizationJioDTO? = null,
    val moloco: JVMonetizationMolocoDomainModel? = null,
    val gam: JVMonetizationGamDTO? = null
) : Parcelable
