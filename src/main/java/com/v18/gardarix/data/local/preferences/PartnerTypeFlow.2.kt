/*
 * Maps each Preferences snapshot from upstream to the partner type string, decoded with the cipher
 * provider of userPreference. Each upstream emission yields exactly one string to the collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PartnerTypeFlow(
	private val upstream: Flow<Preferences>,
	private val userPreference: UserPreferenceImpl,
) : Flow<String> {
	public override suspend fun collect(collector: FlowCollector<String>) {
		upstream.collect(
	  object : FlowCollector<Preferences> {
          public override suspend fun emit(it: Preferences) {
              val preferences = it
	// A missing key is replaced by an empty string before decoding, and a null decode result also
	// becomes an empty string.
	collector.emit(userPreference.cipherProvider.decodeStringProperty(preferences[UserPreferenceImpl.PARTNER_TYPE] ?: "") ?: "")
          }
      },)
	}
}
