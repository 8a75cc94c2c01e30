/*
 * Defines device-wide settings stored as key-value pairs. Reads suspend until the stored values
 * are available.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow

/**
 * App-wide settings: location, device class, audio and subtitle choice. Getters give "" when
 * nothing is stored.
 */
interface AppPreferenceRepository {
    suspend fun getCountry(): String
    suspend fun setCountry(country: String)
    /**
     * Write-only here, like latitude and longitude: the contract has no matching getter.
     */
    suspend fun setCountryCode(countryCode: String)
    suspend fun getState(): String
    suspend fun setState(state: String)
    suspend fun getStateCode(): String
    suspend fun setStateCode(stateCode: String)
    suspend fun getCity(): String
    suspend fun setCity(city: String)
    suspend fun setLatitude(lat: Double)
    suspend fun setLongitude(long: Double)
    suspend fun getDeviceCategory(): String
    suspend fun setDeviceCategory(deviceCategory: String)
    suspend fun getDeviceRange(): String
    suspend fun setDeviceRange(deviceRange: String)
    suspend fun getUserPrefAudioLanguage(): String
    suspend fun setUserPrefAudioLanguage(language: String)
    /**
     * Unlike the one-shot getters, this returns a Flow that emits the subtitle id again whenever
     * it changes.
     */
    fun listenForSelectedSubtitle(): Flow<String>
    suspend fun setSelectedSubtitle(subtitleId: String)
    /**
     * False when nothing has been stored.
     */
    suspend fun isUserIdentified(): Boolean
    suspend fun setUserIdentified(isUserIdentified: Boolean)
}
