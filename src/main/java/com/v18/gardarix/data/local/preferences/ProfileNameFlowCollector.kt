/*
 * Turns each Preferences emission into the profile name: reads PROFILE_NAME, passes it through the
 * cipher provider, and emits an empty string if decoding yields null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProfileNameFlowCollector<T>(
   private val collector: FlowCollector<String>,
   private val userPreferenceImpl: UserPreferenceImpl,
):FlowCollector<T> {
   override suspend fun emit(value: T) {
       // The cast throws ClassCastException for a non-Preferences value and smart-casts value so
       // the key lookup compiles.
       value as Preferences
       val encodedValue = value[UserPreferenceImpl.PROFILE_NAME]
       val finalValue = userPreferenceImpl.cipherProvider.decodeStringProperty(encodedValue) ?: ""
       collector.emit(finalValue)
   }
}
