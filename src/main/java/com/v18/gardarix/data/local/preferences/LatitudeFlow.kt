/*
 * Exposes a Preferences flow as a latitude flow: each collect call collects the source through a
 * new LatitudeCollector wrapping the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatitudeFlow(val source: Flow<Preferences>) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) = source.collect(LatitudeCollector(collector))
}
