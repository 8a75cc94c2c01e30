/*
 * Reads the USER_TYPE preference from each snapshot, decodes it with the cipherProvider of the
 * given UserPreferenceImpl, and emits the decoded string downstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(private val downstream: FlowCollector<String>,
                        private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val property = value[UserPreferenceImpl.USER_TYPE]
        val decoded = userPreferenceImpl.cipherProvider.decodeStringProperty(property)
        decoded?.let{
          downstream.emit(it)
        } ?: run {
            downstream.emit("")
        }
    }
}
