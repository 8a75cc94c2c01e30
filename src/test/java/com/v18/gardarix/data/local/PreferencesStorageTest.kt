/*
 * Checks that the encrypted user and app preference repositories write to one Preferences
 * DataStore and read their values back. Both repositories share the same DataStore file. A test
 * can therefore write through both and check that clearing one side's keys leaves the other's in
 * place. The raw store is read directly to show that user values are not kept as the plain input.
 * Each repository gets its own cipher built by CryptoFactory with the same arguments, and the
 * tests expect a fresh cipher to decrypt what an earlier one wrote. The scope that owns the
 * DataStore is cancelled after each test.
 */
package com.v18.gardarix.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.CipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository
import com.v18.gardarix.data.local.preferences.AppPreferenceRepositoryImpl
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The DataStore, cipher and repositories are built as JVCoreModule builds them for the Hilt
 * component (providePreferencesDataStore, provideCyrpto, provideBase64Encoder,
 * provideCipherProvider, provideUserPrefRepository, provideAppPrefRepository).
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesStorageTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing DataStore job from cancelling the whole scope; the scope
     * owns the store, so cancelling it in tearDown ends the store's work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The corruption handler swaps an unreadable file for empty preferences instead of failing the
     * read, so a test never starts from a file it cannot parse.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
        scope = scope,
        produceFile = { context.preferencesDataStoreFile("user_preferences") }
    )
    /**
     * A function rather than a val, so each call builds a new cipher; the first test relies on
     * this to show decryption does not depend on one instance.
     */
    private fun cipher(): CipherProvider = AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder())
    private val userPref: UserPrefRepository = UserPreferenceImpl(dataStore, cipher())
    private val appPref: AppPreferenceRepository = AppPreferenceRepositoryImpl(dataStore, cipher())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun userValueComesBackAndIsStoredEncoded() = runBlocking {
        userPref.setAccessToken("token-123")
        userPref.setProfileId("profile-7")

        assertEquals("token-123", userPref.getAccessToken())
        assertEquals("profile-7", userPref.listenerForProfileId().first())
        // Reads the raw Preferences to compare the stored strings with the plain inputs; the !!
        // fails the test if a key was never written.
        val stored = dataStore.data.first()
        assertFalse(stored[UserPreferenceImpl.ACCESS_TOKEN]!!.contains("token-123"))
        assertFalse(stored[UserPreferenceImpl.PROFILE_ID]!!.contains("profile-7"))
        // A cipher built again from the kept key reads the value back.
        assertEquals("token-123", UserPreferenceImpl(dataStore, cipher()).getAccessToken())
    }

    @Test
    fun appSettingComesBack() = runBlocking {
        appPref.setSelectedSubtitle("en")
        appPref.setCity("Pune")
        // The Double is stored under its own key and read back below with a zero delta, so it must
        // round-trip exactly.
        appPref.setLatitude(18.5)

        assertEquals("en", appPref.listenForSelectedSubtitle().first())
        assertEquals("Pune", appPref.getCity())
        assertEquals(18.5, dataStore.data.first()[AppPreferenceRepositoryImpl.PREF_KEY_LAT]!!, 0.0)
    }

    @Test
    fun missingOrUnreadableKeyGivesDefault() = runBlocking {
        // Nothing has been written under these keys, so each getter returns the default passed in,
        // or an empty string or false when none is given; a missing guest flag reads as guest.
        assertEquals("dummy", userPref.getAccessToken("dummy"))
        assertEquals("", userPref.getProfileId())
        assertEquals("NA", userPref.getGender("NA"))
        assertTrue(userPref.isGuestUser())
        assertFalse(userPref.isUserLoggedIn())
        assertFalse(userPref.isJioUserLoggedIn())
        assertEquals("", appPref.getCity())
        assertEquals("", appPref.getUserPrefAudioLanguage())
        assertFalse(appPref.isUserIdentified())
        // A value that was not written through the cipher reads as empty.
        dataStore.edit { it[UserPreferenceImpl.PROFILE_ID] = "plain" }
        assertEquals("", userPref.getProfileId())
    }

    @Test
    fun clearingUserValuesKeepsAppSettings() = runBlocking {
        // User and app values go into the same DataStore before the clears, so the country check
        // at the end shows that clearUserPref leaves app keys alone.
        userPref.setUserAsGuest(false)
        userPref.setMobile("9000000000")
        userPref.setJioSsoToken("sso")
        appPref.setCountry("IN")
        assertTrue(userPref.isUserLoggedIn())
        assertTrue(userPref.isJioUserLoggedIn())

        // Only the Jio state is cleared here; the general login flag is still true until
        // clearUserPref below.
        userPref.clearJioPref()
        assertFalse(userPref.isJioUserLoggedIn())
        // Null is accepted as a profile image and the call must complete before the full clear
        // runs.
        userPref.setUserProfileImage(null)
        userPref.clearUserPref()

        assertEquals("", userPref.getMobile())
        assertFalse(userPref.isUserLoggedIn())
        assertEquals("IN", appPref.getCountry())
    }
}
