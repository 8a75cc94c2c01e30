/*
 * Maps each Preferences emission to the device token: reads TATA_PLAY_DEVICE_TOKEN, decodes it
 * with the cipher provider, and emits an empty string when decoding returns null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TataPlayDeviceTokenFlowCollector<T>(
   private val collector: FlowCollector<String>,
   private val userPreferenceImpl: UserPreferenceImpl,
): FlowCollector<T> {
   override suspend fun emit(value: T) {
       // A non-Preferences value throws ClassCastException here; afterwards value is smart-cast
       // for the key lookup.
       value as Preferences
       val encodedValue = value[UserPreferenceImpl.TATA_PLAY_DEVICE_TOKEN]
       val finalValue = userPreferenceImpl.cipherProvider.decodeStringProperty(encodedValue) ?: ""
       collector.emit(finalValue)
   }
}
