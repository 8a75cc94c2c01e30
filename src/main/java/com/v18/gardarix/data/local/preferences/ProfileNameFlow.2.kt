/*
 * Cold flow that collects upstream and emits the decoded PROFILE_NAME for each Preferences
 * snapshot, one string per snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileNameFlow(
	private val upstream: Flow<Preferences>,
	private val userPreference: UserPreferenceImpl,
) : Flow<String> {
	public override suspend fun collect(collector: FlowCollector<String>) {
		upstream.collect(
	  object : FlowCollector<Preferences> {
          public override suspend fun emit(it: Preferences) {
              val preferences = it
	// An absent key is handed to decodeStringProperty as null, and a null result is sent on as an
	// empty string.
	collector.emit(userPreference.cipherProvider.decodeStringProperty(preferences[UserPreferenceImpl.PROFILE_NAME]) ?: "") 
          }
      },)
	}
}
