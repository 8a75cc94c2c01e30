/*
 * Starts phone-number login by asking the auth repository to send an OTP. run prefixes the number
 * with the configured country dial code and Base64-encodes the result. It sends this with the
 * endpoint path from path configuration, fixed app, OS and device-type strings, the advertising ID
 * and the stored access token.
 */
package com.v18.voot.account.domain.usecases

import com.v18.gardarix.data.auth.domain.jio.JVSendOtpDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVAppUtils
import javax.inject.Inject

class JVLoginUseCase @Inject constructor(
    private val jvAuthRepository: IJVAuthRepository,
    private var userPrefRepository: UserPrefRepository

) : JVUseCase<JVSendOtpDomainModel, JVLoginUseCase.Params?>() {
    override suspend fun run(params: Params?): Either<JVErrorDomainModel, JVSendOtpDomainModel?> {
        // When neither the country configuration nor its dial code is available, the prefix falls
        // back to "+91". For example, "9876543210" becomes "+919876543210" before it is encoded.
        val dialCode = JVFeatureRequestHelper.CountryConfiguration()?.dialCode
        // The number is sent Base64-encoded together with its dial code
        val base64ModifiedMobileNumber =
            JVAppUtils.encodeBase64((dialCode ?: "+91") + params?.mobileNumber)
        // If encodeBase64 yields null, the OTP request still goes out, with an empty mobile
        // number, rather than failing here.
        return jvAuthRepository.sendOtp(
            relativePath = JVFeatureRequestHelper.PathsConfiguration()?.authServices?.sendOtp
                ?: "v4/loginotp/send",
            os = "android",
            appName = "RJIL_JioCinema",
            deviceType = "tv",
            deviceId = JVAppUtils.getAdvertisingId(),
            accessToken = userPrefRepository.getAccessToken(),
            mobileNumber = base64ModifiedMobileNumber ?: "",
        )
    }

    data class Params(val mobileNumber: String?)
}
