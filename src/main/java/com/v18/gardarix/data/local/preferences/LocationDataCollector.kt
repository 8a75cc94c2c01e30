/*
 * Maps each Preferences snapshot to the string stored under PREF_KEY_LOCATION_DATA, emitting an
 * empty string when the key is absent; upstream must emit Preferences.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LocationDataCollector<T>(
    val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_LOCATION_DATA].orEmpty())
}
