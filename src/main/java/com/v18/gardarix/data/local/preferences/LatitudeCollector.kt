/*
 * Maps each Preferences snapshot to the stored latitude under PREF_KEY_LAT and emits it
 * downstream, using 0.0 when no value is present.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LatitudeCollector<T>(val collector: FlowCollector<Double>) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_LAT] ?: 0.0)
}
