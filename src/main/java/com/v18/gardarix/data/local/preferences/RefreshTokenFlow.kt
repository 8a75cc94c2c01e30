/*
 * Cold flow that collects upstream on each collect call and emits the decoded REFRESH_TOKEN for
 * every Preferences snapshot, one string per snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenFlow(
	private val upstream: Flow<Preferences>,
	private val userPreference: UserPreferenceImpl,
) : Flow<String> {
	public override suspend fun collect(
		collector: FlowCollector<String>
	) {
		upstream.collect(
	  object : FlowCollector<Preferences> {
          public override suspend fun emit(it: Preferences) {
              val preferences = it
	// An absent key goes to decodeStringProperty as null, and only a null decode result is turned
	// into an empty string.
	collector.emit(userPreference.cipherProvider.decodeStringProperty(preferences[UserPreferenceImpl.REFRESH_TOKEN]) ?: "")
          }
      },)
	}
}
