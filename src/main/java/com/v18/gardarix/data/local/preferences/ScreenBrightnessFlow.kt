/*
 * Exposes a Preferences flow as a brightness Int flow: each collect call collects the source
 * through a new ScreenBrightnessCollector wrapping the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenBrightnessFlow(
    val source: Flow<Preferences>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) = source.collect(ScreenBrightnessCollector(collector))
}
