/*
 * Maps each Preferences emission to the entitlement status: reads USER_ENTITLEMENT_STATUS, decodes
 * it with the cipher provider, and emits an empty string when decoding returns null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserEntitlementStatusFlowCollector<T>(
   private val collector: FlowCollector<String>,
   private val userPreferenceImpl: UserPreferenceImpl,
): FlowCollector<T> {
   override suspend fun emit(value: T) {
       // A non-Preferences value throws ClassCastException here; afterwards value is smart-cast
       // for the key lookup.
       value as Preferences
       val encodedValue = value[UserPreferenceImpl.USER_ENTITLEMENT_STATUS]
       val finalValue = userPreferenceImpl.cipherProvider.decodeStringProperty(encodedValue) ?: ""
       collector.emit(finalValue)

   }
}
