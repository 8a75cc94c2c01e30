/*
 * Verifies a one-time password for mobile-number login. It builds the repository request from the
 * caller's number and OTP, device identifiers, the stored access token and fixed platform values.
 * The untyped run override casts its input and delegates to the typed run, which callers can also
 * call directly.
 */
package com.v18.voot.account.domain.usecases

import android.content.Context
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVAppUtils
import javax.inject.Inject

class JVVerifyOTPUseCase @Inject constructor(
    private val repository: IJVAuthRepository,
    private var userPrefRepository: UserPrefRepository
) : JVUseCase<VerifyOtpDomainModel, Any?>() {

    /**
     * This field is injected, so it must be set before either run method is called, because run
     * reads the Android device ID from it.
     */
    @Inject
    lateinit var context: Context

    suspend fun run(params: RequestParams?): Either<JVErrorDomainModel, VerifyOtpDomainModel> {
        val dialCode = JVFeatureRequestHelper.CountryConfiguration.invoke()?.dialCode ?: "+91"
        // The mobile number is sent base64-encoded together with the country dial code
        val encodedNumber = JVAppUtils.encodeBase64(dialCode + params?.mobileNumber)
        val path = JVFeatureRequestHelper.PathsConfiguration.invoke()?.authServices?.verifyOtp
            ?: "v4/loginotp/verify"
        val deviceId = JVAppUtils.getAndroidDeviceId(context)
        val advertisingId = JVAppUtils.getAdvertisingId()
        // If encodeBase64 returns null, the request carries an empty number, and a missing OTP is
        // likewise sent as an empty string.
        val number = encodedNumber ?: ""
        val otp = params?.otp ?: ""
        val accessToken = userPrefRepository.getAccessToken()
        // The advertising ID is passed as deviceId and the Android device ID as androidId.
        return repository.verifyOtp(
            relativePath = path,
            appName = "RJIL_JioCinema",
            deviceTypeHeaderParam = "tv",
            os = "android",
            accessToken = accessToken,
            deviceId = advertisingId,
            platformName = "android",
            consumptionDeviceName = "tv",
            androidId = deviceId,
            deviceTypeBodyParam = "android",
            mobileNumber = number,
            otp = otp
        )
    }

    /**
     * A null input reaches the typed run as null params, and any other non-RequestParams input
     * makes the cast throw.
     */
    override suspend fun run(input: Any?): Either<JVErrorDomainModel, VerifyOtpDomainModel> {
        return run(input as RequestParams?)
    }

    data class RequestParams(
        val mobileNumber: String?,
        val otp: String?
    )
}
