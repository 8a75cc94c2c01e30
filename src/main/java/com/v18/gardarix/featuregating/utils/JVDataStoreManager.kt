/*
 * Keeps a platform-data string and a version code in an Android Preferences DataStore, plus an
 * in-memory copy of each in this singleton. The save functions write only to the store and leave
 * the memory copies as they are. The load functions fill the copies on Dispatchers.IO and return
 * the Job, so a caller can join it before reading. getPlatformData keeps reusing its copy once it
 * is non-empty, so a later save is not seen until clearCacheData resets it.
 */
package com.v18.gardarix.featuregating.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object JVDataStoreManager {
    private const val TAG = "JVDataStoreManager"
    /**
     * The delegate gives one DataStore per process for this name, and the file is named after TAG.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = TAG)
    private val PLATFORM_DATA = stringPreferencesKey("PLATFORM_DATA")
    private val VERSION_CODE = intPreferencesKey("VERSION_CODE")
    private var platformDataStore: String? = null
    private var versionCode: Int = -1

    private fun getPlatformDataFromDataStore(context: Context): Flow<String> {
        return context.dataStore.data.map {
            // A missing key maps to "", which getPlatformData treats as nothing cached, so it
            // reads the store again on its next call.
            it[PLATFORM_DATA] ?: ""
        }
    }

    private fun getVersionCodeFromDataStore(context: Context): Flow<Int> {
        return context.dataStore.data.map {
            // A result of -1 means no version code has been saved.
            it[VERSION_CODE] ?: -1
        }
    }

    suspend fun clearCacheData(context: Context) {
        context.dataStore.edit {
            // Writes "" rather than removing the key, which every reader here handles the same as
            // an absent key.
            it[PLATFORM_DATA] = ""
        }
        // Resetting the copy makes the next getPlatformData read the store again.
        platformDataStore = null
    }

    // Reads from the store only when nothing is cached in memory yet.
    suspend fun getPlatformData(context: Context): String? {
        if (platformDataStore.isNullOrEmpty()) {
            platformDataStore = getPlatformDataFromDataStore(context).first()
        }
        return platformDataStore
    }

    suspend fun getVersionCode(context: Context): Int {
        // Unlike getPlatformData, this always reads the store and overwrites the memory copy.
        versionCode = getVersionCodeFromDataStore(context).first()
        return versionCode
    }

    suspend fun loadDataFromDataStore(context: Context) {
        // Reads one snapshot and discards it, so its only effect is that the store gets loaded.
        context.dataStore.data.first()
    }

    fun loadPlatformDataFromDataStore(context: Context): Job {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "loadPlatformDataFromDataStore")
        // Each call makes a new CoroutineScope that no lifecycle cancels.
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val configData = getPlatformDataFromDataStore(context).first()
                platformDataStore = configData
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.ERROR, "Loaded config data: $platformDataStore")
            } catch (e: Exception) {
                // A failed read is only logged, and platformDataStore keeps its earlier value.
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.ERROR, "Exception: $e")
            }
        }
    }


    fun loadVersionCodeFromDataStore(context: Context): Job {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "loadVersionCodeFromDataStore")
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val codeOfVersion = getVersionCodeFromDataStore(context).first()
                versionCode = codeOfVersion
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.ERROR, "Loaded version code: $versionCode")
            } catch (e: Exception) {
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.ERROR, "Exception: $e")
            }
        }
    }


    /**
     * Does not refresh platformDataStore, so a non-empty cached value keeps hiding this write.
     */
    suspend fun savePlatformDataToDataStore(jsonString: String, context: Context) {
        context.dataStore.edit {
            it[PLATFORM_DATA] = jsonString
        }
    }

    suspend fun saveVersionCodeToDataStore(versionCode: Int, context: Context) {
        context.dataStore.edit {
            it[VERSION_CODE] = versionCode
        }
    }
}
