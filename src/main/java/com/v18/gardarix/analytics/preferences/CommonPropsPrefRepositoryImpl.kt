/*
 * Stores the super and user property JSON strings under two keys of one preferences DataStore
 * file. Each get reads a single snapshot, and each register replaces the whole string.
 */
package com.v18.gardarix.analytics.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.v18.gardarix.analytics.utils.AnalyticsConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate gives one DataStore per process for this file name, as DataStore
 * requires; a second active DataStore on the same file would fail.
 */
private val Context.analyticsDataStore: DataStore<Preferences> by preferencesDataStore(name = AnalyticsConstants.PREF_FILE)

/**
 * Keeps the super and user properties, each as one JSON string, in a DataStore; "{}" until set.
 */
internal class CommonPropsPrefRepositoryImpl(private val context: Context) : CommonPropsPrefRepository {

    private val superKey = stringPreferencesKey(AnalyticsConstants.KEY_REGISTER_SUPER_PROPERTY)
    private val userKey = stringPreferencesKey(AnalyticsConstants.KEY_REGISTER_USER_PROPERTY)

    // first() suspends until the file has been read, then takes one value, so later changes are
    // not followed.
    override suspend fun getSuperProperties(): String? =
        context.analyticsDataStore.data.map { it[superKey] ?: AnalyticsConstants.EMPTY_JSON }.first()

    override suspend fun registerSuperProperties(superProperty: String) {
        context.analyticsDataStore.edit { it[superKey] = superProperty }
    }

    override suspend fun getUserProperties(): String? =
        context.analyticsDataStore.data.map { it[userKey] ?: AnalyticsConstants.EMPTY_JSON }.first()

    override suspend fun registerUserProperties(superProperty: String) {
        context.analyticsDataStore.edit { it[userKey] = superProperty }
    }
}
