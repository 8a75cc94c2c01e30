/*
 * Declares the suspend operations an auth data source provides: guest tokens, OTP and login-code
 * sign-in, token refresh and logout, profile lookup and update, watch history, location, device
 * range, cohorts and nudges. Every call takes its endpoint path from the caller rather than fixing
 * it, and most also take an access token or device identifiers as plain strings. Each returns an
 * Either whose left type is JVErrorDomainModel and whose right type is the model for that call.
 * The interface holds no state, so a token returned by one call reaches another only when the
 * caller passes it back in. Being suspend functions, they must be called from a coroutine or
 * another suspend function.
 */
package com.v18.gardarix.data.auth.repository

import com.v18.gardarix.data.auth.domain.jio.GetOrCreateDefaultProfileDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVContinueWatchingDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVDeviceRangeDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVGuestTokenDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVInteractivityTokenDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVLocationDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVLoginCodeDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVLogoutUserDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVNudgesResponseDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVRefreshTokenDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVRemoveWatchHistoryDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVSendOtpDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVUpdateProfileDomainModel
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.util.RestMethod

interface IJVAuthRepository {
    /**
     * Only restMethod has a default, POST, so the other eleven values must all be supplied;
     * isFreshLaunch is the only Boolean among them.
     */
    suspend fun guestToken(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        appName: String,
        deviceId: String,
        deviceType: String,
        os: String,
        deviceRange: String,
        adId: String,
        model: String,
        manufacturer: String,
        deviceCategory: String,
        isFreshLaunch: Boolean
    ): Either<JVErrorDomainModel, JVGuestTokenDomainModel>

    suspend fun sendOtp(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        appName: String,
        deviceType: String,
        os: String,
        accessToken: String,
        deviceId: String,
        mobileNumber: String
    ): Either<JVErrorDomainModel, JVSendOtpDomainModel>

    /**
     * appName is the only nullable parameter here, and the device type is passed twice, once named
     * for a header and once for the body, so both must be supplied even when they hold the same
     * value.
     */
    suspend fun verifyOtp(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        appName: String?,
        deviceTypeHeaderParam: String,
        os: String,
        accessToken: String,
        deviceId: String,
        consumptionDeviceName: String,
        platformName: String,
        androidId: String,
        deviceTypeBodyParam: String,
        mobileNumber: String,
        otp: String
    ): Either<JVErrorDomainModel, VerifyOtpDomainModel>

    suspend fun getInteractivity(
        restMethod: RestMethod = RestMethod.POST,
        relativeUrlPath: String,
        appName: String,
        profileId: String,
        accessToken: String
    ): Either<JVErrorDomainModel, JVInteractivityTokenDomainModel>

    /**
     * This is the only method in the interface whose restMethod defaults to DELETE.
     */
    suspend fun removeWatchHistory(
        restMethod: RestMethod = RestMethod.DELETE,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
        contentId: String
    ): Either<JVErrorDomainModel, JVRemoveWatchHistoryDomainModel>

    suspend fun continueWatching(
        restMethod: RestMethod = RestMethod.GET,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
        pageNumber: Int
    ): Either<JVErrorDomainModel, JVContinueWatchingDomainModel>

    /**
     * Needs only a path, with no token or device identifiers.
     */
    suspend fun getLocation(
        restMethod: RestMethod = RestMethod.GET,
        urlPath: String
    ): Either<JVErrorDomainModel, JVLocationDomainModel>

    /**
     * deviceId defaults to an empty string, but because profileId comes after it, a call that
     * omits deviceId must pass profileId by name.
     */
    suspend fun getMaskCohort(
        restMethod: RestMethod = RestMethod.POST,
        urlPath: String,
        accessToken: String,
        deviceId: String = "",
        profileId: String
    ): Either<JVErrorDomainModel, JVMaskCohortDomainModel>

    suspend fun getDeviceRange(
        restMethod: RestMethod = RestMethod.GET,
        relativeUrlPath: String,
        deviceRange: String,
        deviceId: String,
        model: String,
        manufacturer: String
    ): Either<JVErrorDomainModel, JVDeviceRangeDomainModel>

    suspend fun refreshToken(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        appName: String,
        deviceId: String,
        refreshToken: String
    ): Either<JVErrorDomainModel, JVRefreshTokenDomainModel>

    suspend fun logout(
        restMethod: RestMethod = RestMethod.POST,
        relativeUrlPath: String,
        appName: String,
        deviceId: String,
        refreshToken: String
    ): Either<JVErrorDomainModel, JVLogoutUserDomainModel>

    /**
     * Headers arrive as one prebuilt map instead of separate arguments, so the caller decides
     * every header name and value.
     */
    suspend fun nudgeService(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        headers: Map<String, String>,
        questionId: String,
        question: String,
        answer: String
    ): Either<JVErrorDomainModel, JVNudgesResponseDomainModel>

    /**
     * Unlike most methods here it takes no restMethod, so the HTTP method is left to the
     * implementation.
     */
    suspend fun getLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String
    ): Either<JVErrorDomainModel, JVLoginCodeDomainModel>

    /**
     * Also has no restMethod, and it yields the same VerifyOtpDomainModel type as verifyOtp, so
     * both sign-in paths end in one result model.
     */
    suspend fun verifyLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String,
        code: String
    ): Either<JVErrorDomainModel, VerifyOtpDomainModel>
    /**
     * restMethod has no default here, so every caller must choose it explicitly.
     */
    suspend fun getOrCreateDefaultProfile(
        restMethod: RestMethod,
        relativePath: String,
        accessToken: String
    ): Either<JVErrorDomainModel, GetOrCreateDefaultProfileDomainModel>
    /**
     * Shares its result type with getOrCreateDefaultProfile, and it also requires an explicit
     * restMethod, but it adds a profileId.
     */
    suspend fun getProfileInfo(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String
    ): Either<JVErrorDomainModel, GetOrCreateDefaultProfileDomainModel>

    /**
     * age is the only nullable value; isdefault, languages, genres and ageRange are plain strings,
     * so any encoding of flags or lists into them is up to the caller.
     */
    suspend fun updateProfile(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        name: String,
        image: String,
        profiletype: String,
        age: Int?,
        dob: String,
        gender: String,
        isdefault: String,
        languages: String,
        genres: String,
        ageRange: String,
        accessToken: String,
        profileId: String
    ): Either<JVErrorDomainModel, JVUpdateProfileDomainModel>

}
