/*
 * Stores the signed-in user's values in a Preferences DataStore and reads them back as one-shot
 * snapshots or as flows. Each setter runs inside dataStore.edit, which applies its change
 * atomically. Identity and token strings pass through cipherProvider via putEncoded; the user id,
 * cohort, picture and language values are written plain or through MutablePreferences helpers.
 * Most getters build a small flow over dataStore.data and take its first value. The listener
 * methods return the same flow types without first(), so one-shot reads and listeners decode
 * alike. For most nullable setters a null argument removes the key rather than storing a
 * placeholder.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.v18.gardarix.data.local.datastore.security.CipherProvider
import com.v18.gardarix.data.util.JVPreferenceConstants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * User values in the shared preferences DataStore. Identity and token values are kept encoded
 * through [cipherProvider]; flags, counters and picture/language values are kept plain.
 */
class UserPreferenceImpl(
    private val dataStore: DataStore<Preferences>,
    val cipherProvider: CipherProvider
) : UserPrefRepository {

    /**
     * Session flag held in memory only.
     */
    @Volatile
    var isLogin: Boolean = false
        private set

    /**
     * Suspends until the DataStore has loaded, then returns one snapshot of the whole store. Two
     * calls can see different snapshots if an edit lands between them.
     */
    private suspend fun preferences(): Preferences = dataStore.data.first()

    /**
     * When encodeStringProperty returns null, the key is removed rather than left holding an older
     * encoded value, so a later read finds nothing.
     */
    private fun MutablePreferences.putEncoded(key: Preferences.Key<String>, value: String?) {
        val encoded = cipherProvider.encodeStringProperty(value)
        if (encoded == null) remove(key) else this[key] = encoded
    }

    /**
     * Plain counterpart of putEncoded, used only for the user id. Null removes the key; any other
     * string, the empty one included, is stored exactly as given.
     */
    private fun MutablePreferences.putOrRemove(key: Preferences.Key<String>, value: String?) {
        if (value == null) remove(key) else this[key] = value
    }

    /**
     * The stored value is decoded first. A missing key and a value that decodes to null or empty
     * both fall back to defaultValue; for example, with nothing stored, getAccessToken("none")
     * returns "none".
     */
    override suspend fun getAccessToken(defaultValue: String): String =
        cipherProvider.decodeStringProperty(preferences()[ACCESS_TOKEN]).takeUnless { it.isNullOrEmpty() } ?: defaultValue

    override suspend fun setAccessToken(accessToken: String?) {
        dataStore.edit { it.putEncoded(ACCESS_TOKEN, accessToken) }
    }

    /**
     * first() takes the flow's value for the current snapshot and then cancels the collection.
     * This way the one-shot read and any listener share the same flow code.
     */
    override suspend fun getRefreshToken(): String = RefreshTokenFlow(dataStore.data, this).first()

    override suspend fun setRefreshToken(refreshToken: String?) {
        dataStore.edit { it.putEncoded(REFRESH_TOKEN, refreshToken) }
    }

    override suspend fun getProfileId(): String = ProfileIdFlow(dataStore.data, this).first()

    override suspend fun setProfileId(profileId: String?) {
        dataStore.edit { it.putEncoded(PROFILE_ID, profileId) }
    }

    /**
     * The user id is read through SecureMapFlow. Unlike the flows around it, that flow is not
     * handed this instance and so has no access to cipherProvider from here.
     */
    override suspend fun getUID(): String = SecureMapFlow(dataStore.data).first()

    override suspend fun setUID(uid: String?) {
        // Unlike the other identity values, the UID skips cipherProvider: the raw string is what
        // ends up stored.
        dataStore.edit { it.putOrRemove(USER_ID, uid) }
    }

    override suspend fun getUserName(): String = UserNameFlow(dataStore.data, this).first()

    override suspend fun setUserName(userName: String?) {
        dataStore.edit { it.putEncoded(USER_NAME, userName) }
    }

    override suspend fun getMobile(): String = MobileFlow(dataStore.data, this).first()

    override suspend fun setMobile(mobile: String?) {
        dataStore.edit { it.putEncoded(MOBILE, mobile) }
    }

    override suspend fun getDateOfBirth(): String = DateOfBirthFlow(dataStore.data, this).first()

    override suspend fun setDateOfBirth(dateOfBirth: String?) {
        dataStore.edit { it.putEncoded(DATE_OF_BIRTH, dateOfBirth) }
    }

    override suspend fun getGender(defaultValue: String): String =
        GenderFlow(dataStore.data, this, defaultValue).first()

    override suspend fun setGender(gender: String?) {
        dataStore.edit { it.putEncoded(GENDER, gender) }
    }

    /**
     * Stored encoded under AGE. There is no matching getter; only listenerForAge reads it back.
     */
    override suspend fun setAge(age: String?) {
        dataStore.edit { it.putEncoded(AGE, age) }
    }

    override suspend fun getUserStatus(): String = UserStatusFlow(dataStore.data, this).first()

    override suspend fun getUserEntitlementStatus(): String =
        UserEntitlementStatusFlow(dataStore.data, this).first()

    /**
     * The cohort key and value are read raw, with no decoding, and a missing key reads as an empty
     * string.
     */
    override suspend fun getCohortKey(): String = preferences()[PREF_KEY_COHORT_KEY] ?: ""

    override suspend fun setCohortKey(cohortKey: String) {
        dataStore.edit { it.setCohortKey(cohortKey) }
    }

    override suspend fun getCohortValue(): String = preferences()[PREF_KEY_COHORT_VALUE] ?: ""

    override suspend fun setCohortValue(cohortValue: String) {
        dataStore.edit { it.setCohortValue(cohortValue) }
    }

    override suspend fun setAvatarId(avatarId: String?) {
        // A null id removes USER_AVATAR_ID. Any other value is written by the MutablePreferences
        // setAvatarId helper.
        dataStore.edit { if (avatarId == null) it.remove(USER_AVATAR_ID) else it.setAvatarId(avatarId) }
    }

    override suspend fun setUserType(userType: String?) {
        dataStore.edit { it.putEncoded(USER_TYPE, userType) }
    }

    override suspend fun setPartnerType(value: String?) {
        dataStore.edit { it.putEncoded(PARTNER_TYPE, value) }
    }

    override suspend fun setLoginCode(loginCode: String?) {
        dataStore.edit { it.putEncoded(LOGIN_CODE, loginCode) }
    }

    override suspend fun setInteractivityToken(key: String, interactivityToken: String?) {
        // Here null does not remove anything: orEmpty turns it into "" first. Inside the edit
        // lambda, this refers to the repository itself, which the helper receives along with the
        // key.
        dataStore.edit { it.setInteractivityToken(key, this, interactivityToken.orEmpty()) }
    }

    override suspend fun setUserLanguagePref(languages: List<String>?) {
        dataStore.edit {
            // toSet drops duplicates and keeps first-seen order, so ["hi", "en", "hi"] reaches
            // applyUserLanguagePref as {hi, en}. A null list clears the key.
            if (languages == null) it.remove(USER_LANGUAGE_PREF) else it.applyUserLanguagePref(languages.toSet())
        }
    }

    override suspend fun setUserGenres(genres: List<String>?) {
        // As with languages, toSet drops repeated genres before applyUserGenres, and a null list
        // clears the key.
        dataStore.edit { if (genres == null) it.remove(USER_GENRE_PREF) else it.applyUserGenres(genres.toSet()) }
    }

    override suspend fun setUserAgeRange(ageRange: String?) {
        dataStore.edit { if (ageRange == null) it.remove(USER_AGE_RANGE) else it.applyUserAgeRange(ageRange) }
    }

    override suspend fun setUserLocalLanguage(localLanguage: String?) {
        dataStore.edit {
            if (localLanguage == null) it.remove(USER_LOCAL_LANGUAGE) else it.applyUserLocalLanguage(localLanguage)
        }
    }

    override suspend fun setUserProfileImage(userProfileImage: String?) {
        dataStore.edit {
            if (userProfileImage == null) it.remove(USER_PROFILE_IMAGE) else it.applyUserProfileImage(userProfileImage)
        }
    }

    override suspend fun setUserProfileType(userProfileType: String?) {
        dataStore.edit {
            if (userProfileType == null) it.remove(USER_PROFILE_TYPE) else it.applyUserProfileType(userProfileType)
        }
    }

    override suspend fun setUserThumbnailImg(userThumbnailImage: String?) {
        dataStore.edit {
            if (userThumbnailImage == null) it.remove(USER_THUMBNAIL_IMAGE) else it.applyUserThumbnailImg(userThumbnailImage)
        }
    }

    override suspend fun setParentalPinSet(isParentalPinSet: Boolean?) {
        // The nullable flag is passed on unchanged, with no null check at this level.
        dataStore.edit { it.setParentalPinSet(isParentalPinSet) }
    }

    /**
     * Read plain, with no decoding. isUserLoggedIn returns the negation of this answer.
     */
    override suspend fun isGuestUser(): Boolean = IsGuestUserFlow(dataStore.data).first()

    override suspend fun setUserAsGuest(isGuestUser: Boolean) {
        dataStore.edit { it.applyUserAsGuest(isGuestUser) }
    }

    override suspend fun hasGuestTokenV4(): Boolean = HasGuestTokenV4Flow(dataStore.data).first()

    override suspend fun setHasGuestTokenV4(hasGuestTokenV4: Boolean) {
        dataStore.edit { it.setHasGuestTokenV4(hasGuestTokenV4) }
    }

    /**
     * A user who is not a guest is logged in; with nothing stored the user counts as a guest.
     */
    override suspend fun isUserLoggedIn(): Boolean = !isGuestUser()

    /**
     * Changes only memory: nothing is written to the DataStore, and clearUserPref leaves this
     * value as it is.
     */
    override fun setIsLogin(isLogin: Boolean) {
        this.isLogin = isLogin
    }

    override suspend fun setIsUserLogOut(isUserLogOut: Boolean) {
        // IS_USER_LOGOUT is one of USER_KEYS, so clearUserPref removes this flag again.
        dataStore.edit { it.setIsUserLogOut(isUserLogOut) }
    }

    /**
     * Read, then clear: when the flow answers true, false is written back. The next call therefore
     * returns false. IS_FIRST_APP_SESSION is not in USER_KEYS, so logging out does not bring back
     * true.
     */
    override suspend fun isFirstAppSession(): Boolean = IsFirstAppSessionFlow(dataStore.data).first()
        .also { if (it) dataStore.edit { prefs -> prefs.setFirstAppSession(false) } }

    /**
     * The plain, sports and Ent media end flags use three separate keys. None of them is in
     * USER_KEYS, so each keeps its value across clearUserPref.
     */
    override suspend fun isMediaEndEventSent(): Boolean = IsMediaEndEventSentFlow(dataStore.data).first()

    override suspend fun setMediaEndEventSent(mediaEndEventSent: Boolean) {
        dataStore.edit { it.setMediaEndEventSent(mediaEndEventSent) }
    }

    override suspend fun isMediaEndSportsEventSent(): Boolean =
        IsMediaEndSportsEventSentFlow(dataStore.data).first()

    override suspend fun setMediaEndSportsEventSent(mediaEndSportsEventSent: Boolean) {
        dataStore.edit { it.setMediaEndSportsEventSent(mediaEndSportsEventSent) }
    }

    override suspend fun isMediaEndEntEventSent(): Boolean = IsMediaEndEntEventSentFlow(dataStore.data).first()

    override suspend fun setMediaEndEntEventSent(mediaEndEntEventSent: Boolean) {
        dataStore.edit { it.setMediaEndEntEventSent(mediaEndEntEventSent) }
    }

    /**
     * A stored Jio SSO token marks a Jio login; clearJioPref removes it.
     */
    override suspend fun isJioUserLoggedIn(): Boolean = JioSsoTokenFlow(dataStore.data, this).first().isNotEmpty()

    override suspend fun setJioSsoToken(jioSsoToken: String?) {
        // Encoded like the other tokens. If encoding yields null, the key is removed and
        // isJioUserLoggedIn then answers false.
        dataStore.edit { it.putEncoded(JIO_SSO_TOKEN, jioSsoToken) }
    }

    override suspend fun setJioUniqueId(jioUniqueId: String?) {
        dataStore.edit { it.putEncoded(JIO_UNIQUE_ID, jioUniqueId) }
    }

    /**
     * Both Jio keys are removed in one edit, so no observer sees one key without the other. The
     * rest of the session stays; clearUserPref removes these two keys as well.
     */
    override suspend fun clearJioPref() {
        dataStore.edit {
            it.remove(JIO_SSO_TOKEN)
            it.remove(JIO_UNIQUE_ID)
        }
    }

    /**
     * Removes every user key; app settings in the same store stay.
     */
    override suspend fun clearUserPref() {
        // A single edit removes every key, so store observers see one change rather than one per
        // key.
        dataStore.edit { prefs -> USER_KEYS.forEach { prefs.remove(it) } }
    }

    /**
     * Same flow type that getProfileId takes first() of, so the one-shot read and the listener
     * decode the profile id the same way.
     */
    override fun listenerForProfileId(): Flow<String> = ProfileIdFlow(dataStore.data, this)

    override fun listenForUIDUpdates(): Flow<String> = SecureMapFlow(dataStore.data)

    /**
     * Uses ListenerForMobileFlow, not the MobileFlow that getMobile reads, so a change to one does
     * not reach the other.
     */
    override fun listenerForMobile(): Flow<String> = ListenerForMobileFlow(dataStore.data, this)

    /**
     * EMAIL_ID has no getter or setter in this class; this listener is its only read.
     */
    override fun listenerForEmailId(): Flow<String> = EmailIdFlow(dataStore.data, this)

    override fun listenForUserStatus(): Flow<String> = UserStatusFlow(dataStore.data, this)

    override fun listenerForAge(): Flow<String> = ListenerForAgeFlow(dataStore.data, this)

    /**
     * The default is empty, so a missing gender emits "" here, while getGender returns the
     * caller's default.
     */
    override fun listenerForGender(): Flow<String> = GenderFlow(dataStore.data, this, "")

    /**
     * Each key's type must match what was written under that name; ACCESS_TOKEN_REFRESH_DATE, for
     * example, is a long key, not a string one. Renaming a constant leaves old data stranded under
     * the old name.
     */
    companion object {
        val USER_ID = stringPreferencesKey(JVPreferenceConstants.KEY_USER_ID)
        val EMAIL_ID = stringPreferencesKey(JVPreferenceConstants.KEY_EMAIL_ID)
        val USER_STATUS = stringPreferencesKey(JVPreferenceConstants.KEY_USER_STATUS)
        val IS_USER_LOGOUT = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_USER_LOGOUT)
        val MOBILE = stringPreferencesKey(JVPreferenceConstants.KEY_MOBILE)
        val REFRESH_TOKEN = stringPreferencesKey(JVPreferenceConstants.KEY_REFRESH_TOKEN)
        val USER_TYPE = stringPreferencesKey(JVPreferenceConstants.KEY_USER_TYPE)
        val PARTNER_TYPE = stringPreferencesKey(JVPreferenceConstants.KEY_PARTNER_TYPE)
        val TATA_PLAY_DEVICE_TOKEN = stringPreferencesKey(JVPreferenceConstants.KEY_TATA_PLAY_DEVICE_TOKEN)
        val TATA_PLAY_DEVICE_TYPE = stringPreferencesKey(JVPreferenceConstants.KEY_TATA_PLAY_DEVICE_TYPE)
        val SUB_PROFILE_UID = stringPreferencesKey(JVPreferenceConstants.KEY_SUB_PROFILE_UID)
        val PROFILE_NAME = stringPreferencesKey(JVPreferenceConstants.KEY_PROFILE_NAME)
        val ACCESS_TOKEN = stringPreferencesKey(JVPreferenceConstants.KEY_ACCESS_TOKEN)
        val JIO_SSO_TOKEN = stringPreferencesKey(JVPreferenceConstants.KEY_JIO_SSO_TOKEN)
        val JIO_UNIQUE_ID = stringPreferencesKey(JVPreferenceConstants.KEY_JIO_UNIQUE_ID)
        val ACCESS_TOKEN_REFRESH_DATE = longPreferencesKey(JVPreferenceConstants.KEY_ACCESS_TOKEN_REFRESH_DATE)
        val ACCESS_TOKEN_EXPIRATION_TIME = longPreferencesKey(JVPreferenceConstants.KEY_ACCESS_TOKEN_EXPIRATION_TIME)
        val USER_ENTITLEMENT_STATUS = stringPreferencesKey(JVPreferenceConstants.KEY_USER_ENTITLEMENT_STATUS)
        val USER_PROFILE_IMAGE = stringPreferencesKey(JVPreferenceConstants.KEY_USER_PROFILE_IMAGE)
        val USER_PROFILE_TYPE = stringPreferencesKey(JVPreferenceConstants.KEY_USER_PROFILE_TYPE)
        val HAS_ACCESS_TOKEN_FOR_GUEST_V4 = booleanPreferencesKey(JVPreferenceConstants.KEY_HAS_ACCESS_TOKEN_FOR_GUEST_V4)
        val IS_GUEST_USER = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_GUEST_USER)
        val COUNTRY_CODE = stringPreferencesKey(JVPreferenceConstants.KEY_COUNTRY_CODE)
        val PASSWORD_SET = booleanPreferencesKey(JVPreferenceConstants.KEY_PASSWORD_SET)
        val USER_AVATAR_ID = stringPreferencesKey(JVPreferenceConstants.KEY_USER_AVATAR_ID)
        val PREF_KEY_COHORT_VALUE = stringPreferencesKey(JVPreferenceConstants.KEY_COHORT_VALUE)
        val PREF_KEY_COHORT_KEY = stringPreferencesKey(JVPreferenceConstants.KEY_COHORT_KEY)
        val AGE = stringPreferencesKey(JVPreferenceConstants.KEY_AGE)
        val DATE_OF_BIRTH = stringPreferencesKey(JVPreferenceConstants.KEY_DATE_OF_BIRTH)
        val USER_AGE_RANGE = stringPreferencesKey(JVPreferenceConstants.KEY_USER_AGE_RANGE)
        val PLAYBACK_LANGUAGE = stringPreferencesKey(JVPreferenceConstants.KEY_PLAYBACK_LANGUAGE)
        val USER_LANGUAGE_PREF = stringPreferencesKey(JVPreferenceConstants.KEY_USER_LANGUAGE_PREF)
        val USER_LOCAL_LANGUAGE = stringPreferencesKey(JVPreferenceConstants.KEY_USER_LOCAL_LANGUAGE)
        val USER_GENRE_PREF = stringPreferencesKey(JVPreferenceConstants.KEY_GENRE_PREFERENCES)
        val VIDEOS_VIEW_COUNT = intPreferencesKey(JVPreferenceConstants.KEY_VIDEOS_VIEW_COUNT)
        val IS_FIRST_APP_SESSION = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_FIRST_APP_SESSION)
        val IS_APP_LAUNCHED = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_APP_LAUNCHED)
        val IS_MEDIA_END_EVENT_SENT = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_MEDIA_END_EVENT_SENT)
        val APP_START_COUNT = intPreferencesKey(JVPreferenceConstants.KEY_APP_START_COUNT)
        val IS_MEDIA_END_SPORTS_EVENT_SENT = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_MEDIA_END_SPORTS_EVENT_SENT)
        val IS_PARENTAL_PIN_SET = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_PARENTAL_PIN_SET)
        val GENDER = stringPreferencesKey(JVPreferenceConstants.KEY_GENDER)
        val USER_THUMBNAIL_IMAGE = stringPreferencesKey(JVPreferenceConstants.KEY_USER_THUMBNAIL_IMAGE)
        val IS_RECOMMENDATION_DATA_LOADED = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_RECOMMENDATION_DATA_LOADED)
        val ACTIVE_TILL_DATE = longPreferencesKey(JVPreferenceConstants.KEY_ACTIVE_TILL_DATE)
        val PROFILE_ID = stringPreferencesKey(JVPreferenceConstants.KEY_PROFILE_ID)
        val TV_HOME_CHANNEL_IDS = stringPreferencesKey(JVPreferenceConstants.KEY_TV_HOME_CHANNEL_IDS)
        val PARTNER_DISPLAY_NAME = stringPreferencesKey(JVPreferenceConstants.KEY_PARTNER_DISPLAY_NAME)
        val IS_MEDIA_END_ENT_EVENT_SENT = booleanPreferencesKey(JVPreferenceConstants.KEY_IS_MEDIA_END_ENT_EVENT_SENT)
        val ENTITLEMENT_RAW_RESPONSE_STATUS = stringPreferencesKey(JVPreferenceConstants.KEY_ENTITLEMENT_RAW_RESPONSE_STATUS)
        val INTERACTIVITY_ACCESS_TOKEN = stringPreferencesKey(JVPreferenceConstants.KEY_INTERACTIVITY_ACCESS_TOKEN)
        val GUEST_USER_ANALYTICS_ID = stringPreferencesKey(JVPreferenceConstants.KEY_GUEST_USER_ANALYTICS_ID)
        val LOGIN_CODE = stringPreferencesKey(JVPreferenceConstants.KEY_LOGIN_CODE)
        // This is the only key whose name is written inline rather than taken from
        // JVPreferenceConstants.
        val USER_NAME = stringPreferencesKey("key_user_name")

        // The keys clearUserPref removes. A new user key must be added here, or it will outlive
        // logout. IS_FIRST_APP_SESSION, IS_APP_LAUNCHED, APP_START_COUNT, VIDEOS_VIEW_COUNT,
        // IS_RECOMMENDATION_DATA_LOADED, TV_HOME_CHANNEL_IDS and the three media end flags are not
        // listed, so they survive.
        private val USER_KEYS: List<Preferences.Key<*>> = listOf(
            USER_ID, EMAIL_ID, USER_STATUS, IS_USER_LOGOUT, MOBILE, REFRESH_TOKEN, USER_TYPE, PARTNER_TYPE,
            TATA_PLAY_DEVICE_TOKEN, TATA_PLAY_DEVICE_TYPE, SUB_PROFILE_UID, PROFILE_NAME, ACCESS_TOKEN,
            JIO_SSO_TOKEN, JIO_UNIQUE_ID, ACCESS_TOKEN_REFRESH_DATE, ACCESS_TOKEN_EXPIRATION_TIME,
            USER_ENTITLEMENT_STATUS, USER_PROFILE_IMAGE, USER_PROFILE_TYPE, HAS_ACCESS_TOKEN_FOR_GUEST_V4,
            IS_GUEST_USER, COUNTRY_CODE, PASSWORD_SET, USER_AVATAR_ID, PREF_KEY_COHORT_VALUE, PREF_KEY_COHORT_KEY,
            AGE, DATE_OF_BIRTH, USER_AGE_RANGE, PLAYBACK_LANGUAGE, USER_LANGUAGE_PREF, USER_LOCAL_LANGUAGE,
            USER_GENRE_PREF, IS_PARENTAL_PIN_SET, GENDER, USER_THUMBNAIL_IMAGE, ACTIVE_TILL_DATE, PROFILE_ID,
            PARTNER_DISPLAY_NAME, ENTITLEMENT_RAW_RESPONSE_STATUS, INTERACTIVITY_ACCESS_TOKEN,
            GUEST_USER_ANALYTICS_ID, LOGIN_CODE, USER_NAME
        )
    }
}
