/*
 * Reads the stored PLAYBACK_LANGUAGE value, which may be null, from each Preferences snapshot,
 * passes it to the cipherProvider's decodeStringProperty, and emits the result downstream, or an
 * empty string when decoding yields null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class ListenForLivePlaybackLanguageCollector(downstream : kotlinx.coroutines.flow.FlowCollector<String>, userPreferenceImpl : UserPreferenceImpl) :
    kotlinx.coroutines.flow.FlowCollector<Preferences> {
    private val downstream = downstream
    private val userPreferenceImpl = userPreferenceImpl
    override suspend fun emit(value : Preferences) {
        val playbackLanguage = value[UserPreferenceImpl.PLAYBACK_LANGUAGE]
        downstream.emit(
            userPreferenceImpl.cipherProvider.decodeStringProperty(playbackLanguage) ?: ""
        )
    }
}
