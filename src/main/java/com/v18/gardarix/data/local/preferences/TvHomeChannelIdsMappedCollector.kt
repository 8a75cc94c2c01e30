/*
 * Emits one string downstream for every Preferences snapshot received, namely TV_HOME_CHANNEL_IDS
 * decoded by impl.cipherProvider, with an empty string in place of a null result.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TvHomeChannelIdsMappedCollector<T>(
    private val collector: FlowCollector<String>,
    private val impl: UserPreferenceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val mapped = (value as Preferences)[UserPreferenceImpl.TV_HOME_CHANNEL_IDS]
            .let { impl.cipherProvider.decodeStringProperty(it) }
            .orEmpty()
        collector.emit(mapped)
    }
}
