/*
 * Exposes the stored profile name as a Flow of String; each Preferences emission from upstream
 * becomes one string, via a fresh ProfileNameFlowCollector per collection.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileNameFlow(
   private val upstream: Flow<Preferences>,
   private val userPreferenceImpl: UserPreferenceImpl,
) : Flow<String> {
   override suspend fun collect(collector: FlowCollector<String>) {
       upstream.collect(
           ProfileNameFlowCollector(
               collector = collector,
               userPreferenceImpl = userPreferenceImpl
           )
       )
   }
}
