/*
 * Exposes a Preferences flow as a longitude flow: each collect call collects the source through a
 * new LongitudeCollector wrapping the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongitudeFlow(val source: Flow<Preferences>) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) = source.collect(LongitudeCollector(collector))
}
