/*
 * Reads and writes app settings in a Preferences DataStore. Each getter takes the first value from
 * a flow built over dataStore.data, so a call reads the current stored state once. Each setter
 * runs dataStore.edit, which applies the change atomically and suspends until it is written. The
 * companion object holds typed keys for all app preference entries, including many this class
 * never touches.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.v18.gardarix.data.local.datastore.security.CipherProvider
import com.v18.gardarix.data.util.JVPreferenceConstants.AppPrefKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * App settings in the same DataStore as [UserPreferenceImpl]; they are kept plain.
 */
class AppPreferenceRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val cipherProvider: CipherProvider
) : AppPreferenceRepository {

    /**
     * first() suspends until DataStore has read its file; a read error is thrown to the caller.
     */
    override suspend fun getCountry(): String = CountryFlow(dataStore.data).first()

    override suspend fun setCountry(country: String) {
        // The change is written before edit returns, so a following getCountry sees it.
        dataStore.edit { it[PREF_KEY_COUNTRY] = country }
    }

    override suspend fun setCountryCode(countryCode: String) {
        dataStore.edit { it[PREF_KEY_COUNTRY_CODE] = countryCode }
    }

    override suspend fun getState(): String = StateValueFlow(dataStore.data).first()

    override suspend fun setState(state: String) {
        dataStore.edit { it[PREF_KEY_STATE] = state }
    }

    override suspend fun getStateCode(): String = StateCodeFlow(dataStore.data).first()

    override suspend fun setStateCode(stateCode: String) {
        dataStore.edit { it[PREF_KEY_STATE_CODE] = stateCode }
    }

    override suspend fun getCity(): String = CityFlow(dataStore.data).first()

    override suspend fun setCity(city: String) {
        dataStore.edit { it[PREF_KEY_CITY] = city }
    }

    override suspend fun setLatitude(lat: Double) {
        // Delegates the write to the applyLatitude helper on the mutable preferences.
        dataStore.edit { it.applyLatitude(lat) }
    }

    override suspend fun setLongitude(long: Double) {
        dataStore.edit { it.applyLongitude(long) }
    }

    override suspend fun getDeviceCategory(): String = DeviceCategoryFlow(dataStore.data).first()

    override suspend fun setDeviceCategory(deviceCategory: String) {
        dataStore.edit { it[PREF_KEY_DEVICE_CATEGORY] = deviceCategory }
    }

    override suspend fun getDeviceRange(): String = DeviceRangeFlow(dataStore.data).first()

    override suspend fun setDeviceRange(deviceRange: String) {
        dataStore.edit { it.applyDeviceRange(deviceRange) }
    }

    /**
     * The "" argument is the value returned when no language is stored.
     */
    override suspend fun getUserPrefAudioLanguage(): String = UserPrefAudioLanguageFlow(dataStore.data, "").first()

    override suspend fun setUserPrefAudioLanguage(language: String) {
        dataStore.edit { it[PREF_KEY_USER_PREF_AUDIO_LANGUAGE] = language }
    }

    /**
     * Subtitle changes written by setSelectedSubtitle appear as new emissions on this flow.
     */
    override fun listenForSelectedSubtitle(): Flow<String> = SelectedSubtitleFlow(dataStore.data, "")

    override suspend fun setSelectedSubtitle(subtitleId: String) {
        dataStore.edit { it[PREF_KEY_SELECTED_SUBTITLE_ID] = subtitleId }
    }

    /**
     * Reads the boolean key directly; a missing entry gives false.
     */
    override suspend fun isUserIdentified(): Boolean = dataStore.data.first()[PREF_KEY_IS_USER_IDENTIFIED] ?: false

    override suspend fun setUserIdentified(isUserIdentified: Boolean) {
        dataStore.edit { it[PREF_KEY_IS_USER_IDENTIFIED] = isUserIdentified }
    }

    /**
     * Keys are public so code outside this class can use the same entries. A key matches by name
     * alone, so two keys here with the same AppPrefKey name would share one entry, and a stored
     * value must be read with the type it was written with. The DataStore is shared, so names must
     * also differ from the keys other classes store in it.
     */
    companion object {
        val PREF_KEY_PIN = stringPreferencesKey(AppPrefKey.KEY_PIN)
        val PREF_KEY_STATUS = booleanPreferencesKey(AppPrefKey.KEY_STATUS)
        val PREF_KEY_MESSAGE = stringPreferencesKey(AppPrefKey.KEY_MESSAGE)
        val PREF_KEY_COUNTRY_CODE = stringPreferencesKey(AppPrefKey.KEY_COUNTRY_CODE)
        val PREF_KEY_COUNTRY = stringPreferencesKey(AppPrefKey.KEY_COUNTRY)
        val PREF_KEY_STATE_CODE = stringPreferencesKey(AppPrefKey.KEY_STATE_CODE)
        val PREF_KEY_STATE = stringPreferencesKey(AppPrefKey.KEY_STATE)
        val PREF_KEY_CITY = stringPreferencesKey(AppPrefKey.KEY_CITY)
        val APPLAUNCHED = booleanPreferencesKey(AppPrefKey.KEY_IS_APP_LAUNCHED)
        /**
         * Written by setUserIdentified and read by isUserIdentified.
         */
        val PREF_KEY_IS_USER_IDENTIFIED = booleanPreferencesKey(AppPrefKey.KEY_IS_User_Identified)
        val PREF_KEY_LAT = doublePreferencesKey(AppPrefKey.KEY_LAT)
        val PREF_KEY_LONG = doublePreferencesKey(AppPrefKey.KEY_LONG)
        val PREF_KEY_ASN = stringPreferencesKey(AppPrefKey.KEY_ASN)
        val PREF_KEY_ASN_NAME = stringPreferencesKey(AppPrefKey.KEY_ASN_NAME)
        val PREF_KEY_BRIGHTNESS = intPreferencesKey(AppPrefKey.KEY_BRIGHTNESS)
        val PREF_KEY_ADS_PROVIDER = stringPreferencesKey(AppPrefKey.KEY_ADS_PROVIDER)
        val PREF_KEY_DEVICE_CATEGORY = stringPreferencesKey(AppPrefKey.KEY_DEVICE_CATEGORY)
        val PREF_KEY_DEVICE_RANGE = stringPreferencesKey(AppPrefKey.KEY_DEVICE_RANGE)
        val PREF_KEY_LOCATION_DATA = stringPreferencesKey(AppPrefKey.KEY_LOCATION_DATA)
        val PREF_KEY_SETTINGS_NOTIFICATION = booleanPreferencesKey(AppPrefKey.KEY_SETTINGS_NOTIFICATION)
        val PREF_KEY_SETTINGS_DOWNLOAD_QUALITY = stringPreferencesKey(AppPrefKey.KEY_SETTINGS_DOWNLOAD_QUALITY)
        val PREF_KEY_SETTINGS_STREAMING_QUALITY = stringPreferencesKey(AppPrefKey.KEY_SETTINGS_STREAMING_QUALITY)
        val PREF_KEY_SETTINGS_IS_DOWNLOAD_ON_WIFI = booleanPreferencesKey(AppPrefKey.KEY_SETTINGS_IS_DOWNLOAD_ON_WIFI)
        /**
         * The name is kept as declared; renaming it needs the AppPrefKey constant changed with it.
         */
        val PREF_KEY_STREAMING_USE_HIGHEST_QUALLITY_ON_WIFI =
            booleanPreferencesKey(AppPrefKey.KEY_STREAMING_USE_HIGHEST_QUALLITY_ON_WIFI)
        val PREF_KEY_NOTIF_ALLOW_NOTIFICATION = booleanPreferencesKey(AppPrefKey.KEY_NOTIF_ALLOW_NOTIFICATION)
        val PREF_KEY_NOTIF_DOWNLOAD = booleanPreferencesKey(AppPrefKey.KEY_NOTIF_DOWNLOAD)
        val PREF_KEY_NOTIF_NEW_APP_FEATURES = booleanPreferencesKey(AppPrefKey.KEY_NOTIF_NEW_APP_FEATURES)
        val PREF_KEY_NOTIF_RECOMMENDED_FOR_YOU = booleanPreferencesKey(AppPrefKey.KEY_NOTIF_RECOMMENDED_FOR_YOU)
        val PREF_KEY_DEVICE_DRM_LEVEL = stringPreferencesKey(AppPrefKey.KEY_DEVICE_DRM_LEVEL)
        val PREF_KEY_USER_PREF_AUDIO_LANGUAGE = stringPreferencesKey(AppPrefKey.KEY_USER_PREF_AUDIO_LANGUAGE)
        val PREF_KEY_SELECTED_SUBTITLE_ID = stringPreferencesKey(AppPrefKey.KEY_SELECTED_SUBTITLE_ID)
        val PREF_KEY_FORCE_WIDEVINE_L3 = booleanPreferencesKey(AppPrefKey.KEY_IS_FORCE_WIDEVINE_L3_PLAYBACK)
        val PREF_KEY_IS_CRYPTO_ERROR = booleanPreferencesKey(AppPrefKey.KEY_IS_CRYPTO_KEY_ERROR)
        val PREF_SHOW_DATA_CONSUMPTION_360 = booleanPreferencesKey(AppPrefKey.PREF_SHOW_DATA_CONSUMPTION_360)
        val PREF_SHOW_CARDBOARD_ENTRY_SCREEN = booleanPreferencesKey(AppPrefKey.PREF_SHOW_CARDBOARD_ENTRY_SCREEN)
        val PREF_KEY_360_COACHMARKS_SHOW = booleanPreferencesKey(AppPrefKey.KEY_360_COACHMARKS_SHOWN)
    }
}
