/*
 * Turns a preferences flow into a String flow of the audio-language preference by wrapping each
 * collector with UserPrefAudioLanguageCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserPrefAudioLanguageFlow(
    private val upstream: Flow<Preferences>,
    private val defaultValue: String,
) : Flow<String> {
    /**
     * The same defaultValue goes to every collection, so unset snapshots always emit it.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserPrefAudioLanguageCollector(collector, defaultValue))
    }
}
