/*
 * Reads the 360 data-consumption-screen flag from each preferences snapshot and emits it
 * downstream, treating an unset key as false.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class DataConsumptionScreenFor360ShownCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * The value must be a Preferences instance, and every snapshot produces exactly one emission.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Preferences)[AppPreferenceRepositoryImpl.PREF_SHOW_DATA_CONSUMPTION_360]
                ?: false
        )
    }
}
