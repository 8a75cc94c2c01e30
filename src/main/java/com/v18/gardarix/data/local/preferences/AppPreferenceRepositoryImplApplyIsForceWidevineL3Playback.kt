/*
 * Stores whether Widevine L3 playback is forced, writing the given Boolean under its key and
 * replacing any earlier setting.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyIsForceWidevineL3Playback(isForceWidevineL3Playback: Boolean) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_FORCE_WIDEVINE_L3] = isForceWidevineL3Playback
}
