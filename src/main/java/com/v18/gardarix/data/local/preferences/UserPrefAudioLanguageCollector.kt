/*
 * Emits the stored audio-language string from each preferences snapshot, falling back to a
 * caller-supplied default when the key is unset.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserPrefAudioLanguageCollector<T>(
    private val downstream: FlowCollector<String>,
    private val defaultValue: String,
) : FlowCollector<T> {
    /**
     * For example, with defaultValue "en" and no stored key, downstream receives "en", while a
     * stored value is passed through unchanged.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_USER_PREF_AUDIO_LANGUAGE]
                ?: defaultValue
        )
    }
}
