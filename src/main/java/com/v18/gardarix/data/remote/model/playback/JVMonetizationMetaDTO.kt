/*
 * Content details for monetization: title, match and tournament ids, tournament name, audio
 * language, and genres whose entries may be null.
 */
package com.v18.gardarix.data.remote.model.playback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVMonetizationMetaDTO(
    val title: String? = null,
    val matchId: String? = null,
    val tournamentId: String? = null,
    val tournamentName: String? = null,
    val audioLanguage: String? = null,
    val genres: List<String?>? = null
) : Parcelable
