/*
 * Lets callers read, write and watch the signed-in user's stored values. Setters take nullable
 * values, while getters return plain strings or booleans, so a read never yields null. The
 * one-shot suspend getters read a single snapshot. The listener methods return flows for values
 * that callers follow over time. setIsLogin is the only setter that does not suspend, and in
 * UserPreferenceImpl it changes only an in-memory flag.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's stored values. Getters give "" (or the given default) when nothing is
 * stored; the listeners emit on every change of the store.
 */
interface UserPrefRepository {
    /**
     * defaultValue comes back both when no token is stored and when the stored one decodes to
     * empty. Passing a value such as "none" lets a caller tell a missing token apart from a real
     * one.
     */
    suspend fun getAccessToken(defaultValue: String = ""): String
    suspend fun setAccessToken(accessToken: String?)
    suspend fun getRefreshToken(): String
    suspend fun setRefreshToken(refreshToken: String?)
    suspend fun getProfileId(): String
    suspend fun setProfileId(profileId: String?)
    suspend fun getUID(): String
    suspend fun setUID(uid: String?)
    suspend fun getUserName(): String
    suspend fun setUserName(userName: String?)
    suspend fun getMobile(): String
    suspend fun setMobile(mobile: String?)
    suspend fun getDateOfBirth(): String
    suspend fun setDateOfBirth(dateOfBirth: String?)
    /**
     * Unlike the other getters, the caller must name the fallback. UserPreferenceImpl's
     * listenerForGender passes an empty string for it.
     */
    suspend fun getGender(defaultValue: String): String
    suspend fun setGender(gender: String?)
    suspend fun setAge(age: String?)
    suspend fun getUserStatus(): String
    suspend fun getUserEntitlementStatus(): String
    suspend fun getCohortKey(): String
    suspend fun setCohortKey(cohortKey: String)
    suspend fun getCohortValue(): String
    suspend fun setCohortValue(cohortValue: String)
    suspend fun setAvatarId(avatarId: String?)
    suspend fun setUserType(userType: String?)
    suspend fun setPartnerType(value: String?)
    suspend fun setLoginCode(loginCode: String?)
    suspend fun setInteractivityToken(key: String, interactivityToken: String?)
    suspend fun setUserLanguagePref(languages: List<String>?)
    suspend fun setUserGenres(genres: List<String>?)
    suspend fun setUserAgeRange(ageRange: String?)
    suspend fun setUserLocalLanguage(localLanguage: String?)
    suspend fun setUserProfileImage(userProfileImage: String?)
    suspend fun setUserProfileType(userProfileType: String?)
    suspend fun setUserThumbnailImg(userThumbnailImage: String?)
    suspend fun setParentalPinSet(isParentalPinSet: Boolean?)
    /**
     * UserPreferenceImpl derives isUserLoggedIn from this flag, so setUserAsGuest also decides
     * what isUserLoggedIn answers.
     */
    suspend fun isGuestUser(): Boolean
    suspend fun setUserAsGuest(isGuestUser: Boolean)
    suspend fun hasGuestTokenV4(): Boolean
    suspend fun setHasGuestTokenV4(hasGuestTokenV4: Boolean)
    suspend fun isUserLoggedIn(): Boolean
    /**
     * This does not suspend because UserPreferenceImpl keeps the flag only in memory. It is lost
     * when the process ends, and clearUserPref does not reset it.
     */
    fun setIsLogin(isLogin: Boolean)
    suspend fun setIsUserLogOut(isUserLogOut: Boolean)
    /**
     * In UserPreferenceImpl this read has a side effect: a true answer is written back as false.
     * Only the first call after the flag is set sees true.
     */
    suspend fun isFirstAppSession(): Boolean
    suspend fun isMediaEndEventSent(): Boolean
    suspend fun setMediaEndEventSent(mediaEndEventSent: Boolean)
    suspend fun isMediaEndSportsEventSent(): Boolean
    suspend fun setMediaEndSportsEventSent(mediaEndSportsEventSent: Boolean)
    suspend fun isMediaEndEntEventSent(): Boolean
    suspend fun setMediaEndEntEventSent(mediaEndEntEventSent: Boolean)
    suspend fun isJioUserLoggedIn(): Boolean
    suspend fun setJioSsoToken(jioSsoToken: String?)
    suspend fun setJioUniqueId(jioUniqueId: String?)
    suspend fun clearJioPref()
    /**
     * The key set that UserPreferenceImpl removes leaves out the first-session and media end
     * flags, so those survive a call.
     */
    suspend fun clearUserPref()
    fun listenerForProfileId(): Flow<String>
    fun listenForUIDUpdates(): Flow<String>
    fun listenerForMobile(): Flow<String>
    fun listenerForEmailId(): Flow<String>
    fun listenForUserStatus(): Flow<String>
    fun listenerForAge(): Flow<String>
    fun listenerForGender(): Flow<String>
}
