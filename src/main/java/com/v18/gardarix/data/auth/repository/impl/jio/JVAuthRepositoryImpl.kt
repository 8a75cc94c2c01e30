/*
 * Wraps the remote auth, profile and viewing-history calls in Either results and writes the
 * session and profile values they return into UserPrefRepository. Each public method passes its
 * arguments to IJVAuthRemoteDataSource and branches on VCResponse.status. On success with a body,
 * it maps the body with a new mapper, saves selected fields and returns Either.Success. On error,
 * it returns the parsed error body, or JVDomainError.defaultFatalError when there is none; a
 * success with no body also ends in defaultFatalError. guestToken marks the user as a guest,
 * verifyOtp and verifyLoginCode replace that with a signed-in session, and refreshToken swaps only
 * the stored access token.
 */
package com.v18.gardarix.data.auth.repository.impl.jio

import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.datasource.IJVAuthRemoteDataSource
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
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.auth.repository.mapper.jio.GetOrCreateProfileMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVDeviceRangeMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVGuestTokenDomainModelMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVInteractivityTokenMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVLocationMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVLoginCodeDomainModelMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVMaskCohortMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.JVRefreshTokenModelMapper
import com.v18.gardarix.data.auth.repository.mapper.jio.VerifyOtpModelMapper
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.mapper.JVContinueWatchingMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseAuthAPIErrorModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

/**
 * Repository whose only shared state is userPrefRepository plus the two token fields it sets on
 * JVDataManager. Each mapper is built inside the call that uses it, so the class keeps no other
 * mutable state between calls.
 */
class JVAuthRepositoryImpl(
    private val dataSource: IJVAuthRemoteDataSource,
    private val userPrefRepository: UserPrefRepository
) :
    IJVAuthRepository {
    /**
     * Returns one mapped continue-watching page for a profile and writes nothing to preferences.
     * pageNumber is passed straight through.
     */
    override suspend fun continueWatching(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
        pageNumber: Int
    ): Either<JVErrorDomainModel, JVContinueWatchingDomainModel> {
        // The data source takes the profile id before the access token
        val vcResponse =
            dataSource.getContinueWatching(restMethod, relativeUrlPath, profileId, accessToken, pageNumber)
        // Most methods here follow the same three-way outcome. SUCCESS with a body returns from
        // inside let. ERROR returns a failure. SUCCESS with a null body skips let and drops to the
        // fatal fallback after the when.
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                // let runs only for non-null data, and the return inside it leaves the whole
                // function, not just the lambda.
                vcResponse.data?.let { response ->
                    val mapper = JVContinueWatchingMapper()
                    val model = mapper.mapNetworkToDomainModel(response)
                    return Either.Success(model)
                }
            }

            VCResponse.Status.ERROR -> {
                // If the response has no error, or parseAuthAPIErrorModel yields null, the caller
                // still gets defaultFatalError and never a null failure.
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        // Reached when SUCCESS came with null data, so an empty success reaches the caller as the
        // generic fatal error rather than as a success.
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Sends the device details to the data source in the order they arrive and returns the mapped
     * range; no preference is written.
     */
    override suspend fun getDeviceRange(
        restMethod: RestMethod,
        relativeUrlPath: String,
        deviceRange: String,
        deviceId: String,
        model: String,
        manufacturer: String
    ): Either<JVErrorDomainModel, JVDeviceRangeDomainModel> {
        val vcResponse =
            dataSource.getDeviceRange(restMethod, relativeUrlPath, deviceRange, deviceId, model, manufacturer)
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { response ->
                    val mapper = JVDeviceRangeMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(response)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Fetches an interactivity token for one app and profile and hands its access token, with
     * appName, to preferences before returning.
     */
    override suspend fun getInteractivity(
        restMethod: RestMethod,
        relativeUrlPath: String,
        appName: String,
        profileId: String,
        accessToken: String
    ): Either<JVErrorDomainModel, JVInteractivityTokenDomainModel> {
        val response = dataSource.getInteractivity(restMethod, relativeUrlPath, appName, profileId, accessToken)
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { repoRsp ->
                    val mapper = JVInteractivityTokenMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(repoRsp)
                    // The token is saved before Success is built, so if the setter throws, the
                    // caller sees the exception instead of a result.
                    userPrefRepository.setInteractivityToken(
                        appName,
                        domainModel.accessToken
                    )
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    response.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Needs only the method and path, with no token or device id, and stores nothing.
     */
    override suspend fun getLocation(
        restMethod: RestMethod,
        urlPath: String
    ): Either<JVErrorDomainModel, JVLocationDomainModel> {
        val response = dataSource.getLocation(restMethod, urlPath)
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { repoRsp ->
                    val mapper = JVLocationMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(repoRsp)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    response.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Takes no RestMethod, unlike most calls here. On success the returned code is saved to
     * preferences before the model goes back.
     */
    override suspend fun getLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String
    ): Either<JVErrorDomainModel, JVLoginCodeDomainModel> {
        val vcResponse = dataSource.getLoginCode(relativePath, deviceId, deviceType)
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { repoRsp ->
                    val mapper = JVLoginCodeDomainModelMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(repoRsp)
                    // verifyLoginCode does not read this stored value; it takes the code to verify
                    // as its own parameter.
                    userPrefRepository.setLoginCode(domainModel.code)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * The data source receives the arguments in the same order they arrive here (token, device id,
     * profile id); the cohort result is only mapped and returned.
     */
    override suspend fun getMaskCohort(
        restMethod: RestMethod,
        urlPath: String,
        accessToken: String,
        deviceId: String,
        profileId: String
    ): Either<JVErrorDomainModel, JVMaskCohortDomainModel> {
        val vcResponse =
            dataSource.getMaskCohort(restMethod, urlPath, accessToken, deviceId, profileId)
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { repoRsp ->
                    val mapper = JVMaskCohortMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(repoRsp)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Shares its mapper and saveUserProfile with getProfileInfo, so a success overwrites the
     * stored profile fields, including profile id and UID.
     */
    override suspend fun getOrCreateDefaultProfile(
        restMethod: RestMethod,
        relativePath: String,
        accessToken: String
    ): Either<JVErrorDomainModel, GetOrCreateDefaultProfileDomainModel> {
        val vcResponse =
            dataSource.getOrCreateDefaultProfile(restMethod, relativePath, accessToken)
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { repoRsp ->
                    val mapper = GetOrCreateProfileMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(repoRsp)
                    // Profile fields are persisted before the result is returned, so code reading
                    // preferences after this call sees the new profile.
                    saveUserProfile(domainModel)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Fetching any profile by profileId makes that profile's fields the stored current ones, the
     * same as the default-profile call.
     */
    override suspend fun getProfileInfo(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String
    ): Either<JVErrorDomainModel, GetOrCreateDefaultProfileDomainModel> {
        val response = dataSource.getProfile(restMethod, relativeUrlPath, accessToken, profileId)
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { repoRsp ->
                    val mapper = GetOrCreateProfileMapper()
                    val domainModel = mapper.mapNetworkToDomainModel(repoRsp)
                    saveUserProfile(domainModel)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    response.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Requests a guest session for this device. On success it records the guest identity and token
     * in preferences.
     */
    override suspend fun guestToken(
        restMethod: RestMethod,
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
    ): Either<JVErrorDomainModel, JVGuestTokenDomainModel> {
        // The data source takes the device type before the device id
        val response = dataSource.guestToken(
            restMethod,
            relativePath,
            appName,
            deviceType,
            deviceId,
            os,
            deviceRange,
            adId,
            model,
            manufacturer,
            deviceCategory,
            isFreshLaunch
        )
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { repoRsp ->
                    val domainModel =
                        JVGuestTokenDomainModelMapper().mapNetworkToDomainModel(repoRsp)
                    // Marks the user as a guest and records that a V4 guest token exists, then
                    // stores token, profile id, UID, avatar and name. No refresh token is written
                    // here, so one saved by an earlier verification stays in place.
                    userPrefRepository.setUserAsGuest(true)
                    userPrefRepository.setHasGuestTokenV4(true)
                    userPrefRepository.setAccessToken(domainModel.authToken)
                    userPrefRepository.setProfileId(domainModel.profileId)
                    userPrefRepository.setUID(domainModel.userId)
                    userPrefRepository.setAvatarId(domainModel.avatarId)
                    userPrefRepository.setUserName(domainModel.name)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    response.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * The result depends on status alone. The body is not read, and success always carries the
     * literal "Success". Nothing in preferences or JVDataManager is changed here.
     */
    override suspend fun logout(
        restMethod: RestMethod,
        relativeUrlPath: String,
        appName: String,
        deviceId: String,
        authToken: String
    ): Either<JVErrorDomainModel, JVLogoutUserDomainModel> {
        val vcResponse =
            dataSource.logoutUser(restMethod, relativeUrlPath, appName, deviceId, authToken)
        // This when is used as an expression with no else branch, so the compiler requires SUCCESS
        // and ERROR to cover every VCResponse.Status value. Adding a status will stop this and the
        // other expression-style whens from compiling.
        return when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                Either.Success(JVLogoutUserDomainModel("Success"))
            }

            VCResponse.Status.ERROR -> Either.Failure(
                vcResponse.error?.parseAuthAPIErrorModel()
                    ?: JVDomainError.defaultFatalError
            )
        }
    }

    /**
     * Forwards caller-built headers and one question-and-answer triple without adding auth values
     * of its own.
     */
    override suspend fun nudgeService(
        restMethod: RestMethod,
        relativePath: String,
        headers: Map<String, String>,
        questionId: String,
        question: String,
        answer: String
    ): Either<JVErrorDomainModel, JVNudgesResponseDomainModel> {
        val vcResponse =
            dataSource.nudgeService(restMethod, relativePath, headers, questionId, question, answer)
        return when (vcResponse.status) {
            // A SUCCESS with null data still returns Success with both code and message null,
            // unlike the mapped methods, which turn an empty body into a fatal failure.
            VCResponse.Status.SUCCESS -> Either.Success(
                JVNudgesResponseDomainModel(
                    vcResponse.data?.code,
                    vcResponse.data?.message
                )
            )

            VCResponse.Status.ERROR -> Either.Failure(
                vcResponse.error?.parseAuthAPIErrorModel()
                    ?: JVDomainError.defaultFatalError
            )
        }
    }

    /**
     * Stores only the new access token. The refresh token in preferences and the JVDataManager
     * token fields keep whatever was set before.
     */
    override suspend fun refreshToken(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceId: String,
        authToken: String
    ): Either<JVErrorDomainModel, JVRefreshTokenDomainModel> {
        val response = dataSource.refreshToken(restMethod, relativePath, appName, deviceId, authToken)
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { rsp ->
                    val domainModel = JVRefreshTokenModelMapper().mapNetworkToDomainModel(rsp)
                    userPrefRepository.setAccessToken(domainModel.authToken)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    response.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Succeeds on status alone with the fixed lowercase text "success", and writes nothing
     * locally.
     */
    override suspend fun removeWatchHistory(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
        contentId: String
    ): Either<JVErrorDomainModel, JVRemoveWatchHistoryDomainModel> {
        val vcResponse =
            dataSource.removeWatchHistory(restMethod, relativeUrlPath, accessToken, profileId, contentId)
        return when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                Either.Success(JVRemoveWatchHistoryDomainModel("success"))
            }

            VCResponse.Status.ERROR -> Either.Failure(
                vcResponse.error?.parseAuthAPIErrorModel()
                    ?: JVDomainError.defaultFatalError
            )
        }
    }

    /**
     * Sends the mobile number for OTP delivery; success is the fixed text "Success", and no state
     * is stored until verifyOtp.
     */
    override suspend fun sendOtp(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceType: String,
        os: String,
        accessToken: String,
        deviceId: String,
        mobileNumber: String
    ): Either<JVErrorDomainModel, JVSendOtpDomainModel> {
        val vcResponse =
            dataSource.sendOtp(restMethod, relativePath, appName, deviceType, os, accessToken, deviceId, mobileNumber)
        return when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                Either.Success(JVSendOtpDomainModel("Success"))
            }

            VCResponse.Status.ERROR -> Either.Failure(
                vcResponse.error?.parseAuthAPIErrorModel()
                    ?: JVDomainError.defaultFatalError
            )
        }
    }

    /**
     * Sends every profile field; age may be null and is passed through as is. Local preferences
     * are updated from the request arguments, not from the response.
     */
    override suspend fun updateProfile(
        restMethod: RestMethod,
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
    ): Either<JVErrorDomainModel, JVUpdateProfileDomainModel> {
        val vcResponse = dataSource.updateProfile(
            restMethod,
            relativePath,
            name,
            image,
            profiletype,
            age,
            dob,
            gender,
            isdefault,
            languages,
            genres,
            ageRange,
            accessToken,
            profileId
        )
        // As a statement, this when needs no else branch. Only ERROR returns early, and SUCCESS
        // copies the requested name into preferences.
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                userPrefRepository.setUserName(name)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }
        }
        // Runs only after SUCCESS, because ERROR has already returned. The split is plain: "en,hi"
        // becomes [en, hi], "en, hi" keeps the space in " hi", and "" becomes a one-item list
        // holding an empty string.
        userPrefRepository.setUserLanguagePref(languages?.split(",")?.toList())
        userPrefRepository.setUserGenres(genres?.split(",")?.toList())
        // dob and ageRange are stored as sent. The result is always
        // JVUpdateProfileDomainModel(true) and takes nothing from the response.
        userPrefRepository.setDateOfBirth(dob)
        userPrefRepository.setUserAgeRange(ageRange)
        return Either.Success(JVUpdateProfileDomainModel(true))
    }

    /**
     * Verifies a login code for the device. On success it stores the full signed-in session
     * through the same helper that verifyOtp uses.
     */
    override suspend fun verifyLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String,
        code: String
    ): Either<JVErrorDomainModel, VerifyOtpDomainModel> {
        val vcResponse = dataSource.verifyLoginCode(relativePath, deviceId, deviceType, code)
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { repoRsp ->
                    val domainModel = VerifyOtpModelMapper().mapNetworkToDomainModel(repoRsp)
                    updateUserPrefRepository(domainModel, userPrefRepository)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    override suspend fun verifyOtp(
        restMethod: RestMethod,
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
    ): Either<JVErrorDomainModel, VerifyOtpDomainModel> {
        // A null appName is sent as an empty string. The device type goes twice, once as a header
        // value and once as a body value, and the two may differ.
        val vcResponse =
            dataSource.verifyOtp(
                restMethod,
                relativePath,
                appName ?: "",
                deviceTypeHeaderParam,
                os,
                accessToken,
                deviceId,
                consumptionDeviceName,
                platformName,
                androidId,
                deviceTypeBodyParam,
                mobileNumber,
                otp
            )
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { repoRsp ->
                    val domainModel = VerifyOtpModelMapper().mapNetworkToDomainModel(repoRsp)
                    // The session is saved before Success is returned, so callers can read the new
                    // tokens from preferences at once.
                    updateUserPrefRepository(domainModel, userPrefRepository)
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(
                    vcResponse.error?.parseAuthAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Writes a signed-in session: identity, both tokens, name and mobile. It also clears the guest
     * flag that guestToken sets. The parameter shadows the class field, and both callers pass that
     * field, so the same store is written.
     */
    private suspend fun updateUserPrefRepository(
        domainModel: VerifyOtpDomainModel,
        userPrefRepository: UserPrefRepository
    ) {
        userPrefRepository.setUID(domainModel.userId)
        userPrefRepository.setProfileId(domainModel.profileId)
        userPrefRepository.setAvatarId(domainModel.avatarId)
        userPrefRepository.setAccessToken(domainModel.authToken)
        userPrefRepository.setRefreshToken(domainModel.refreshToken)
        userPrefRepository.setUserName(domainModel.name)
        // Only the guest flag is reset here. The V4 guest-token flag set by guestToken is left as
        // it was.
        userPrefRepository.setUserAsGuest(false)
        userPrefRepository.setMobile(domainModel.mobile)
        // The tokens are also copied to JVDataManager, where a null becomes an empty string. The
        // preference setters above receive the values with no such replacement.
        JVDataManager.refreshToken = domainModel.refreshToken ?: ""
        JVDataManager.accessToken = domainModel.authToken ?: ""
    }

    /**
     * Copies each profile field into preferences. If profileData is null, the setters receive
     * null, except for age.
     */
    private suspend fun saveUserProfile(getOrCreateProfileModel: GetOrCreateDefaultProfileDomainModel) {
        val profileData = getOrCreateProfileModel.profileData
        // age passes through Any?.toString(). A null profileData or a null age stores the text
        // "null", while 25 stores "25".
        userPrefRepository.setAge(profileData?.age.toString())
        userPrefRepository.setUserName(profileData?.name)
        userPrefRepository.setDateOfBirth(profileData?.birthdate)
        userPrefRepository.setGender(profileData?.gender)
        userPrefRepository.setUserLanguagePref(profileData?.languages)
        userPrefRepository.setUserGenres(profileData?.genres)
        userPrefRepository.setUserProfileImage(profileData?.image)
        userPrefRepository.setUserLocalLanguage(profileData?.localLanguage)
        userPrefRepository.setParentalPinSet(profileData?.parentalPinSet)
        // Profile id and UID are replaced with the values from the profile response, overwriting
        // any set by guestToken or by OTP verification.
        userPrefRepository.setProfileId(profileData?.profileId)
        userPrefRepository.setUserProfileType(profileData?.profileType)
        userPrefRepository.setUserThumbnailImg(profileData?.thumbnailImg)
        userPrefRepository.setUID(profileData?.userid)
        userPrefRepository.setUserType(profileData?.userType)
        userPrefRepository.setUserAgeRange(profileData?.ageRange)
    }
}
