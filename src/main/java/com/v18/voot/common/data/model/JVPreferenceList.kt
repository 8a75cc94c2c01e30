/*
 * Parcelable holder of three nullable preference lists, where only languagesList can be reassigned
 * after construction.
 */
package com.v18.voot.common.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVPreferenceList(
    var languagesList: List<JVPreference>? = null,
    val genreList: List<JVPreference>? = null,
    val settingList: List<JVPreference>? = null,

    ): Parcelable {}
