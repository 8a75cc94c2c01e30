/*
 * Builds and sends the HTTP calls behind login and profile handling: OTP send and verify, guest,
 * refresh and interactivity tokens, logout, TV-style login codes, profile fetch, create and
 * update, device range, location, cohort, nudges, watch-history removal and continue-watching
 * pages. Each override starts a request on VCNetworkManager against one of the three base URLs
 * held by the class, or against a full URL passed in by the caller. It then sets the relative
 * path, turns off the manager's common headers and query parameters, and adds per-call headers
 * from the private map builders. Where needed it attaches a VCGenericRequestBody from the private
 * body builders. It ends with getResponse, which gets a TypeToken subclass naming the response
 * model to parse into. The only state is the three constructor URLs, which never change, so the
 * methods need no call order among themselves.
 */
package com.v18.gardarix.data.auth.datasource.impl.jio

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.auth.datasource.IJVAuthRemoteDataSource
import com.v18.gardarix.data.auth.datasource.request.jio.DeviceInfo
import com.v18.gardarix.data.auth.datasource.request.jio.GetOrCreateProfileRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.GuestTokenRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.Info
import com.v18.gardarix.data.auth.datasource.request.jio.JVLogoutUserRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.JVRemoveWatchHistoryRequestModel
import com.v18.gardarix.data.auth.datasource.request.jio.JVUpdateProfileRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.NudgeServiceRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.Platform
import com.v18.gardarix.data.auth.datasource.request.jio.RefreshTokenRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.SendOtpRequestBody
import com.v18.gardarix.data.auth.datasource.request.jio.ValidateOtpRequestBody
import com.v18.gardarix.data.auth.datasource.response.jio.GetOrCreateProfileResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVDeviceRangeResponseModel
import com.v18.gardarix.data.auth.datasource.response.jio.JVGuestTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVInteractivityTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVLocationResponseModel
import com.v18.gardarix.data.auth.datasource.response.jio.JVLoginCodeResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVLogoutUserResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVMaskCohortResponseModel
import com.v18.gardarix.data.auth.datasource.response.jio.JVNudgesResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVRefreshTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVRemoveWatchHistoryResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVSendOtpResponse
import com.v18.gardarix.data.auth.datasource.response.jio.VerifyOtpResponse
import com.v18.gardarix.data.favourites.datasource.response.FavouriteItemsResponse
import com.v18.gardarix.data.remote.model.partner.JVUpdateProfileResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse

/**
 * Holds three base URLs. Auth calls (OTP) use baseAuthServiceUrl; token, logout, device-range and
 * login-code calls use baseTokenServiceUrl; profile, nudge, watch-history and continue-watching
 * calls use profileServiceUrl.
 */
class JVAuthRemoteDataSourceImpl constructor(
    private val baseAuthServiceUrl: String,
    private val baseTokenServiceUrl: String,
    private val profileServiceUrl: String
) : IJVAuthRemoteDataSource {

    /**
     * Posts the mobile number to the auth service so an OTP can be sent, authenticated by the auth
     * header set from getAuthRequestHeaderParams.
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
    ): VCResponse<JVSendOtpResponse> {
        // Headers go on before common headers are switched off. Because common headers are
        // disabled, only the five auth headers built here are sent, so any header the server needs
        // must be added to that map.
        return VCNetworkManager.post(baseAuthServiceUrl)
            .setPath(relativePath)
            .addHeaders(
                headers = getAuthRequestHeaderParams(
                    appName = appName,
                    deviceId = deviceId,
                    os = os,
                    deviceType = deviceType,
                    accessToken = accessToken
                )
            )
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .setBody(genericRequestBody = getSendOtpRequestBody(mobileNumber = mobileNumber))
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = SendOtpType().type)
    }

    /**
     * The device type arrives twice on purpose. deviceTypeHeaderParam goes into the deviceType
     * header, and deviceTypeBodyParam goes into the nested Info.type of the request body, so the
     * two can carry different values.
     */
    override suspend fun verifyOtp(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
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
    ): VCResponse<VerifyOtpResponse> {
        // Builds the same auth headers as sendOtp, then a body nesting platform name, androidId
        // and device type under DeviceInfo next to the number and OTP. The reply is parsed as
        // VerifyOtpResponse.
        return VCNetworkManager.post(baseAuthServiceUrl)
            .setPath(relativePath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .addHeaders(
                headers = getAuthRequestHeaderParams(
                    appName = appName,
                    deviceId = deviceId,
                    os = os,
                    deviceType = deviceTypeHeaderParam,
                    accessToken = accessToken
                )
            )
            .setBody(
                genericRequestBody = getVerifyOtpRequestBody(
                    mobileNumber = mobileNumber,
                    otp = otp,
                    consumptionDeviceName = consumptionDeviceName,
                    platform = platformName,
                    deviceType = deviceTypeBodyParam,
                    androidId = androidId
                )
            )
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = VerifyOtpType().type)
    }

    /**
     * Posts to the profile service with only an accessToken header. The body is an empty string
     * typed as Any, so no name, type or default flag is sent and the server chooses the default
     * profile.
     */
    override suspend fun getOrCreateDefaultProfile(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
    ): VCResponse<GetOrCreateProfileResponse> {
        // A POST is used even though no fields are sent, and the empty VCGenericRequestBody is
        // still set on it.
        return VCNetworkManager.post(profileServiceUrl)
                .setPath(relativeUrlPath)
                .addHeader("accessToken",accessToken)
                .useCommonHeaders(useCommonHeaders = false)
                .useCommonQueryParameters(useCommonQueryParameters = false)
                .setBody(VCGenericRequestBody("", TypeToken.get(Any::class.java))).getResponse(
                     cls = OrCreateDefaultProfileType().type
                )
    }

    /**
     * Fetches one profile by sending its id in the profileid header and the token in accessToken.
     * It parses into the same GetOrCreateProfileResponse model the create call uses, via
     * ProfileType.
     */
    override suspend fun getProfile(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
    ): VCResponse<GetOrCreateProfileResponse> {
        return VCNetworkManager.get(profileServiceUrl)
            .setPath(relativeUrlPath)
            .addHeader("profileid",profileId)
            .addHeader("accessToken",accessToken)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false).getResponse(
                  cls = ProfileType().type
            )
    }

    /**
     * Asks the token service for the device range, sending range, model, manufacturer and device
     * id only as headers, with no body and no query parameters.
     */
    override suspend fun getDeviceRange(
        restMethod: RestMethod,
        relativeUrlPath: String,
        deviceRange: String,
        deviceId: String,
        model: String,
        manufacturer: String
    ): VCResponse<JVDeviceRangeResponseModel> {
        return VCNetworkManager.get(baseTokenServiceUrl)
            .setPath(relativeUrlPath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .addHeaders(
                headers = getDeviceRangeHeaderParams(
                    deviceRange = deviceRange,
                    deviceId = deviceId,
                    model = model,
                    manufacturer = manufacturer
                )
            )
            .getResponse(cls = DeviceRangeType().type)
    }

    /**
     * urlPath is the whole URL, not a path under a base URL. No path, headers or body are added,
     * so the request is a bare GET to that address.
     */
    override suspend fun getLocation(
        restMethod: RestMethod,
        urlPath: String
    ): VCResponse<JVLocationResponseModel> {
        return VCNetworkManager.get(urlPath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = LocationType().type)
    }

    /**
     * Like getLocation, this targets a caller-supplied full URL. Token, profile id and device id
     * travel as headers built by getMaskCohortHeaderParams; named arguments keep them matched
     * despite that builder's different parameter order.
     */
    override suspend fun getMaskCohort(
        restMethod: RestMethod,
        urlPath: String,
        accessToken: String,
        deviceId: String,
        profileId: String
    ): VCResponse<JVMaskCohortResponseModel> {
        return VCNetworkManager.get(urlPath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .addHeaders(
                headers = getMaskCohortHeaderParams(
                    accessToken = accessToken,
                    deviceId = deviceId,
                    profileId = profileId
                )
            )
            .getResponse(cls = MaskCohortType().type)
    }

    /**
     * Logout sends no headers of its own. App name, device id and refresh token go only in the
     * JSON body, so the server identifies the session from the refresh token in the body.
     */
    override suspend fun logoutUser(
        restMethod: RestMethod,
        relativeUrlPath: String,
        appName: String,
        deviceId: String,
        refreshToken: String
    ): VCResponse<JVLogoutUserResponse> {
        return VCNetworkManager.post(baseTokenServiceUrl)
            .setPath(relativeUrlPath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .setBody(
                genericRequestBody = getLogoutUserBody(
                    deviceId = deviceId,
                    refreshToken = refreshToken,
                    appName = appName
                )
            )
            .getResponse(cls = LogoutUserType().type)
    }

    /**
     * Unlike the other calls, headers here come ready-made from the caller and are passed through
     * unchanged. The body carries questionId, question and answer.
     */
    override suspend fun nudgeService(
        restMethod: RestMethod,
        relativePath: String,
        headers: Map<String, String>,
        questionId: String,
        question: String,
        answer: String
    ): VCResponse<JVNudgesResponse> {
        // addHeaders runs before useCommonHeaders(false) here, while most calls set the flag
        // first; the flag sits on the same builder either way.
        return VCNetworkManager.post(profileServiceUrl)
            .setPath(relativeUrlPath = relativePath)
            .addHeaders(headers = headers)
            .setBody(
                genericRequestBody = getNudgesRequestBody(
                    question = question,
                    questionId = questionId,
                    answer = answer
                )
            )
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = NudgeServiceType().type)
    }

    /**
     * Exchanges a refresh token for new tokens. As with logout, app name, device id and refresh
     * token go only in the body, with no headers added.
     */
    override suspend fun refreshToken(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceId: String,
        refreshToken: String
    ): VCResponse<JVRefreshTokenResponse> {
        return VCNetworkManager.post(baseTokenServiceUrl)
            .setPath(relativeUrlPath = relativePath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .setBody(
                genericRequestBody = getRefreshTokenBody(
                    appName = appName,
                    refreshToken = refreshToken,
                    deviceId = deviceId
                )
            )
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = RefreshTokenType().type)
    }

    /**
     * Requests a guest token. Device identity is split: range, model, manufacturer, category and
     * device id go in headers, while app name, OS, type, device id, ad id and the fresh-launch
     * flag go in the body, so deviceId is sent in both places.
     */
    override suspend fun guestToken(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceType: String,
        deviceId: String,
        os: String,
        deviceRange: String,
        adId: String,
        model: String,
        manufacturer: String,
        deviceCategory: String,
        isFreshLaunch: Boolean
    ): VCResponse<JVGuestTokenResponse> {
        // The header and body builders take named arguments, so the order of parameters in this
        // call does not have to match their signatures.
        return VCNetworkManager.post(baseTokenServiceUrl)
            .setPath(relativeUrlPath = relativePath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .addHeaders(
                headers = getGuestTokenHeaderParams(
                    model = model,
                    manufacturer = manufacturer,
                    deviceCategory = deviceCategory,
                    deviceId = deviceId,
                    deviceRange = deviceRange
                )
            )
            .setBody(
                genericRequestBody = getGuestTokenBody(
                    appName = appName,
                    deviceId = deviceId,
                    os = os,
                    deviceType = deviceType,
                    adId = adId,
                    isFreshLaunch = isFreshLaunch
                )
            )
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = GuestTokenType().type)
    }

    /**
     * Sends a PATCH to the profile service to update an existing profile, identified by the
     * accessToken and profileid headers. Every field is sent in the body each time; age may be
     * null, and the other fields are non-null strings.
     */
    override suspend fun updateProfile(
        restMethod: RestMethod,
        relativePath: String,
        name: String,
        image: String,
        profileType: String,
        age: Int?,
        dob: String,
        gender: String,
        isDefault: String,
        languages: String,
        genres: String,
        ageRange: String,
        accessToken: String,
        profileId: String
    ): VCResponse<JVUpdateProfileResponse> {
        // The body builder maps ageRange to age_range and dob to birthdate, so those are the field
        // names the request model carries.
        return VCNetworkManager.patch(profileServiceUrl)
            .setPath(relativeUrlPath = relativePath)
            .useCommonHeaders(useCommonHeaders = false)
            .addHeaders(headers = getUpdateProfileHeaderParams(accessToken, profileId))
            .setBody(
                genericRequestBody = getUpdateProfileBody(
                    name = name,
                    image = image,
                    profileType = profileType,
                    isDefault = isDefault,
                    languages = languages,
                    gender = gender,
                    genres = genres,
                    ageRange = ageRange,
                    age = age,
                    dob = dob,
                )
            )
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = UpdateProfileType().type)
    }

    /**
     * Requests a login code for a device, passing deviceId and deviceType as query parameters
     * rather than headers.
     */
    override suspend fun getLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String
    ): VCResponse<JVLoginCodeResponse> {
        // A plain HashMap does not fix iteration order, so the order of these two query parameters
        // in the URL is not guaranteed. Duplicate keys cannot occur because both keys are fixed.
        val queryParams = HashMap<String,String>().apply {
            put("deviceId",deviceId)
            put("deviceType",deviceType)
        }

        return VCNetworkManager.get(baseTokenServiceUrl)
            .setPath(relativeUrlPath = relativePath)
            .addQueryParameters(query =queryParams)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .getResponse(cls = LoginCodeType().type)
    }

    /**
     * Posts to the token service for an interactivity token with no body. Identity goes in headers
     * built by getAuthInteractivityHeaderParams, which uses the lowercase key accesstoken where
     * other calls use accessToken.
     */
    override suspend fun getInteractivity(
        restMethod: RestMethod,
        relativeUrlPath: String,
        appName: String,
        profileId: String,
        accessToken: String
    ): VCResponse<JVInteractivityTokenResponse> {
        return VCNetworkManager.post(baseTokenServiceUrl)
            .setPath(relativeUrlPath = relativeUrlPath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .addHeaders(
                headers = getAuthInteractivityHeaderParams(
                    appName = appName,
                    accessToken = accessToken,
                    profileId = profileId
                )
            )
            .getResponse(cls = InteractivityType().type)
    }

    /**
     * Issues a DELETE with a JSON body naming the content to remove from the profile's watch
     * history. The profile id and token go as individual headers, the same pair getProfile sends.
     */
    override suspend fun removeWatchHistory(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
        contentId: String
    ): VCResponse<JVRemoveWatchHistoryResponse> {
        return VCNetworkManager.delete(profileServiceUrl)
            .setPath(relativeUrlPath = relativeUrlPath)
            .useCommonHeaders(useCommonHeaders = false)
            .useCommonQueryParameters(useCommonQueryParameters = false)
            .addHeader(key = "profileid",value = profileId)
            .addHeader(key = "accessToken",value = accessToken)
            .setBody(
                genericRequestBody = VCGenericRequestBody(
                    body = JVRemoveWatchHistoryRequestModel(contentId),
                    typeToken = TypeToken.get(JVRemoveWatchHistoryRequestModel::class.java))
            )
            .getResponse(cls = RemoveWatchHistoryType().type)
    }

    /**
     * Checks a login code by GET, sending code, deviceId and deviceType as query parameters. The
     * reply is parsed as VerifyOtpResponse, the same model as OTP verification, so both login
     * paths return the same token shape.
     */
    override suspend fun verifyLoginCode(relativePath: String, deviceId:String, deviceType:String,code:String): VCResponse<VerifyOtpResponse> {
        val queryParams = HashMap<String,String>().apply {
            put("code",code)
            put("deviceId",deviceId)
            put("deviceType",deviceType)
        }
        return VCNetworkManager.get(baseTokenServiceUrl)
            .setPath(relativePath)
            .addQueryParameters(queryParams)
            .useCommonHeaders(false)
            .useCommonQueryParameters(false)
            .getResponse(VerifyLoginCodeType().type)
    }

    /**
     * Fetches one page of the continue-watching list, sending the page number as the page query
     * parameter; for example, pageNumber 2 becomes page=2. It reuses FavouriteItemsResponse as the
     * result model.
     */
    override suspend fun getContinueWatching(
        restMethod: RestMethod,
        relativeUrlPath: String,
        profileId: String,
        accessToken: String,
        pageNumber: Int
    ): VCResponse<FavouriteItemsResponse> =VCNetworkManager.get(profileServiceUrl).setPath(relativeUrlPath).useCommonHeaders(false)
        .useCommonQueryParameters(false).addHeader("profileid",profileId).addHeader("accessToken",accessToken)
        .addQueryParameter("page",pageNumber.toString())
        .getResponse(ContinueWatchingType().type)

    /**
     * Wraps the mobile number in SendOtpRequestBody and pairs it with that class's TypeToken, so
     * the network layer knows the concrete type to serialize.
     */
    private fun getSendOtpRequestBody(mobileNumber: String): VCGenericRequestBody<SendOtpRequestBody> {
        val requestBody = SendOtpRequestBody(
            number = mobileNumber
        )
        return VCGenericRequestBody(
            body = requestBody,
            typeToken = TypeToken.get(SendOtpRequestBody::class.java)
        )
    }

    /**
     * Builds a nested body: Platform(name) sits inside Info with androidId and type, which sits
     * inside DeviceInfo with consumptionDeviceName. The number and otp sit at the top level.
     */
    private fun getVerifyOtpRequestBody(
        mobileNumber: String,
        otp: String,
        consumptionDeviceName: String,
        platform: String,
        androidId: String,
        deviceType: String
    ): VCGenericRequestBody<ValidateOtpRequestBody> {
        return VCGenericRequestBody(
            body = ValidateOtpRequestBody(
                deviceInfo = DeviceInfo(
                    consumptionDeviceName = consumptionDeviceName,
                    info = Info(
                        platform = Platform(
                            name = platform
                        ),
                        androidId = androidId,
                        type = deviceType
                    )
                ),
                number = mobileNumber,
                otp = otp
            ), typeToken = TypeToken.get(ValidateOtpRequestBody::class.java)
        )
    }

    /**
     * Puts app name, device id and refresh token into RefreshTokenRequestBody; the field set is
     * the same as the logout body but the class differs.
     */
    private fun getRefreshTokenBody(
        appName: String,
        deviceId: String,
        refreshToken: String
    ): VCGenericRequestBody<RefreshTokenRequestBody> {
        val requestBody = RefreshTokenRequestBody(
            appName = appName,
            deviceId = deviceId,
            refreshToken = refreshToken
        )
        return VCGenericRequestBody(
            body = requestBody,
            typeToken = TypeToken.get(RefreshTokenRequestBody::class.java)
        )
    }

    /**
     * Builds the logout body from the same three values as the refresh body, typed as
     * JVLogoutUserRequestBody.
     */
    private fun getLogoutUserBody(
        appName: String,
        deviceId: String,
        refreshToken: String
    ): VCGenericRequestBody<JVLogoutUserRequestBody> {
        val requestBody = JVLogoutUserRequestBody(
            appName = appName,
            deviceId = deviceId,
            refreshToken = refreshToken
        )
        return VCGenericRequestBody(
            body = requestBody,
            typeToken = TypeToken.get(JVLogoutUserRequestBody::class.java)
        )
    }

    /**
     * Maps the inputs onto the lowercase fields profiletype and isdefault of
     * GetOrCreateProfileRequestBody.
     */
    private fun getOrCreateDefaultProfileBody(name:String,profileType:String,
    isDefault: String):VCGenericRequestBody<GetOrCreateProfileRequestBody>
    {
        val requestBody = GetOrCreateProfileRequestBody(
            name = name,
            profiletype = profileType,
            isdefault = isDefault)
        return VCGenericRequestBody(
            body = requestBody,
            typeToken = TypeToken.get(GetOrCreateProfileRequestBody::class.java)
        )
    }

    /**
     * name and image are passed by position, so they must stay first and second in the
     * JVUpdateProfileRequestBody constructor. The remaining fields are named, which maps ageRange
     * to age_range and dob to birthdate. A null age is passed through as is.
     */
    private fun getUpdateProfileBody(
        name: String,
        image: String,
        profileType: String,
        isDefault: String,
        languages: String,
        genres: String,
        gender: String,
        ageRange: String,
        dob: String,
        age: Int?
    ): VCGenericRequestBody<JVUpdateProfileRequestBody> {
        val body = JVUpdateProfileRequestBody(
            name, image, profiletype = profileType, isdefault = isDefault,
            languages = languages, genres = genres, gender = gender,
            age_range = ageRange, birthdate = dob, age = age
        )

        return VCGenericRequestBody(
            body = body,
            typeToken = TypeToken.get(JVUpdateProfileRequestBody::class.java)
        )
    }

    /**
     * Copies the three nudge values into NudgeServiceRequestBody by name, so their order here does
     * not matter.
     */
    private fun getNudgesRequestBody(
        question: String,
        questionId: String,
        answer: String
    ): VCGenericRequestBody<NudgeServiceRequestBody> {
        val requestBody = NudgeServiceRequestBody(
            answer = answer,
            question = question,
            questionId = questionId
        )
        return VCGenericRequestBody(
            body = requestBody,
            typeToken = TypeToken.get(NudgeServiceRequestBody::class.java)
        )
    }

    /**
     * The Boolean isFreshLaunch is stored as freshLaunch. The other five strings keep their names
     * in GuestTokenRequestBody.
     */
    private fun getGuestTokenBody(
        appName: String,
        os: String,
        deviceType: String,
        deviceId: String,
        adId: String,
        isFreshLaunch: Boolean
    ): VCGenericRequestBody<GuestTokenRequestBody> {
        val requestBody = GuestTokenRequestBody(
            appName = appName,
            os = os,
            deviceType = deviceType,
            deviceId = deviceId,
            adId = adId,
            freshLaunch = isFreshLaunch
        )
        return VCGenericRequestBody(
            body = requestBody,
            typeToken = TypeToken.get(GuestTokenRequestBody::class.java)
        )
    }

    /**
     * LinkedHashMap keeps insertion order, so iteration yields appname, deviceType, os,
     * accessToken, device-id. Device id uses the hyphenated key device-id, unlike the camel-case
     * keys around it.
     */
    private fun getAuthRequestHeaderParams(
        appName: String,
        os: String,
        deviceType: String,
        deviceId: String,
        accessToken: String
    ): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("appname", appName)
            put("deviceType", deviceType)
            put("os", os)
            put("accessToken", accessToken)
            put("device-id", deviceId)
        }
    }

    /**
     * Uses the all-lowercase accesstoken key, unlike the accessToken key in the other header maps.
     */
    private fun getAuthInteractivityHeaderParams(
        appName: String,
        accessToken: String,
        profileId: String
    ): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("appname", appName)
            put("accesstoken", accessToken)
            put("profileid", profileId)
        }
    }

    /**
     * Holds the same four device headers as getDeviceRangeHeaderParams plus device-category, all
     * with hyphenated or plain lowercase keys.
     */
    private fun getGuestTokenHeaderParams(
        deviceRange: String,
        deviceId: String,
        model: String,
        manufacturer: String,
        deviceCategory: String
    ): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("device-range", deviceRange)
            put("model", model)
            put("manufacturer", manufacturer)
            put("device-id", deviceId)
            put("device-category", deviceCategory)
        }
    }

    /**
     * Device-range lookup headers: the guest-token set without device-category.
     */
    private fun getDeviceRangeHeaderParams(
        deviceRange: String,
        deviceId: String,
        model: String,
        manufacturer: String
    ): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("device-range", deviceRange)
            put("model", model)
            put("manufacturer", manufacturer)
            put("device-id", deviceId)
        }
    }

    /**
     * Three identity headers for the cohort request, using accessToken, profileid and device-id as
     * keys.
     */
    private fun getMaskCohortHeaderParams(
        accessToken: String,
        profileId: String,
        deviceId: String
    ): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("accessToken", accessToken)
            put("profileid", profileId)
            put("device-id", deviceId)
        }
    }

    /**
     * The two headers that scope a profile update to one profile under one token.
     */
    private fun getUpdateProfileHeaderParams(
        accessToken: String,
        profileId: String
    ): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("accessToken", accessToken)
            put("profileid", profileId)
        }
    }

    /**
     * Gson's TypeToken records its generic argument through the anonymous subclass's superclass,
     * so each nested subclass like this one carries its response type at runtime for getResponse
     * to parse into.
     */
    class SendOtpType : TypeToken<JVSendOtpResponse>()

    class VerifyOtpType : TypeToken<VerifyOtpResponse>()

    /**
     * Resolves to the same GetOrCreateProfileResponse as ProfileType, so create and fetch share
     * one response model.
     */
    class OrCreateDefaultProfileType :TypeToken<GetOrCreateProfileResponse>()

    class ProfileType:TypeToken<GetOrCreateProfileResponse>()

    class GuestTokenType : TypeToken<JVGuestTokenResponse>()

    class RefreshTokenType : TypeToken<JVRefreshTokenResponse>()

    class LogoutUserType : TypeToken<JVLogoutUserResponse>()

    class NudgeServiceType : TypeToken<JVNudgesResponse>()

    class UpdateProfileType : TypeToken<JVUpdateProfileResponse>()

    /**
     * Resolves to VerifyOtpResponse, the same type as VerifyOtpType, which makes login-code and
     * OTP verification return the same model.
     */
    class VerifyLoginCodeType : TypeToken<VerifyOtpResponse>()

    class LoginCodeType : TypeToken<JVLoginCodeResponse>()

    class DeviceRangeType : TypeToken<JVDeviceRangeResponseModel>()

    class LocationType : TypeToken<JVLocationResponseModel>()

    class MaskCohortType : TypeToken<JVMaskCohortResponseModel>()

    class InteractivityType : TypeToken<JVInteractivityTokenResponse>()

    class RemoveWatchHistoryType : TypeToken<JVRemoveWatchHistoryResponse>()

    /**
     * Continue-watching pages are parsed as FavouriteItemsResponse, the favourites module's model.
     */
    class ContinueWatchingType:TypeToken<FavouriteItemsResponse>()
}
