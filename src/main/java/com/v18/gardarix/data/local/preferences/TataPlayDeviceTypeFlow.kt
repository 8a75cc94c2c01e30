/*
 * Exposes the stored device type as a Flow of String by collecting the Preferences upstream
 * through TataPlayDeviceTypeFlowCollector, one string per emission.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TataPlayDeviceTypeFlow(
   private val upstream: Flow<Preferences>,
   private val userPreferenceImpl: UserPreferenceImpl,
): Flow<String> {
   override suspend fun collect(collector: FlowCollector<String>) {
       upstream.collect(
           TataPlayDeviceTypeFlowCollector(collector, userPreferenceImpl)
       )
   }
}
