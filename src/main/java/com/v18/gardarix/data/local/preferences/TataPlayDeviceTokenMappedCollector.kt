/*
 * Decodes the TATA_PLAY_DEVICE_TOKEN entry of each Preferences snapshot with impl.cipherProvider
 * and emits it downstream, or emits an empty string when the decoded result is null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TataPlayDeviceTokenMappedCollector<T>(
    private val collector: FlowCollector<String>,
    private val impl: UserPreferenceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val mapped = (value as Preferences)[UserPreferenceImpl.TATA_PLAY_DEVICE_TOKEN]
            .let { impl.cipherProvider.decodeStringProperty(it) }
            .orEmpty()
        collector.emit(mapped)
    }
}
