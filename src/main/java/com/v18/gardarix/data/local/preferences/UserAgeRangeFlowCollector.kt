package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserAgeRangeFlowCollector<T>(
   private val collector: FlowCollector<String>,
): FlowCollector<T> {
   override suspend fun emit(value: T) {
       // A non-Preferences element throws ClassCastException; an absent key emits an empty string.
       value as Preferences
       // Age range is stored in plain text, unlike the other values
       collector.emit(value[UserPreferenceImpl.USER_AGE_RANGE] ?: "")
   }
}
