/*
 * Reads the force Widevine L3 flag from each preferences snapshot it receives and forwards it to
 * the wrapped collector, treating a missing key as false.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ForceWidevineL3Collector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val emitValue = value[AppPreferenceRepositoryImpl.PREF_KEY_FORCE_WIDEVINE_L3] ?: false
        collector.emit(emitValue)
    }
}
