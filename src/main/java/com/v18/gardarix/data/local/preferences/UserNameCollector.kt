/*
 * For each value cast to Preferences, passes the stored user name through the cipher provider's
 * decodeStringProperty and emits the result. A null result becomes an empty string.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserNameCollector<T>(
    private val collector: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            userPreferenceImpl.cipherProvider.decodeStringProperty(
                (value as Preferences)[UserPreferenceImpl.USER_NAME]
            ) ?: ""
        )
    }
}
