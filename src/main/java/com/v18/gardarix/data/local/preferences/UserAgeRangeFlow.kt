/*
 * Exposes the age range as a Flow of String, collecting the Preferences upstream through
 * UserAgeRangeFlowCollector with no cipher provider involved.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserAgeRangeFlow(
   private val upstream: Flow<Preferences>,
): Flow<String> {
   override suspend fun collect(collector: FlowCollector<String>) {
       upstream.collect(
           UserAgeRangeFlowCollector(collector)
       )
   }
}
