/*
 * Maps each Preferences snapshot to a string for the downstream collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TataPlayDeviceTypeMappedCollector<T>(
    private val collector: FlowCollector<String>,
    private val impl: UserPreferenceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T)  {
        // The cast fails with ClassCastException for a non-Preferences value. The stored
        // TATA_PLAY_DEVICE_TYPE is decoded, and a null result becomes an empty string.
        val mapped = (value as Preferences)[UserPreferenceImpl.TATA_PLAY_DEVICE_TYPE]
            .let { impl.cipherProvider.decodeStringProperty(it) }
            .orEmpty()
        collector.emit(mapped)
    }
}
