/*
 * Checks a login code entered on a TV device by passing it to the auth repository along with this
 * device's Android ID and a fixed device type. The request path comes from remote path
 * configuration when it is present, and otherwise from a built-in default.
 */
package com.v18.voot.account.domain.usecases

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import android.content.Context
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVAppUtils
import javax.inject.Inject

class JVVerifyLoginCodeUseCase @Inject constructor(
    private val repository: IJVAuthRepository,
    private val userPrefRepository: UserPrefRepository
) : JVUseCase<VerifyOtpDomainModel, Any?>() {

    /**
     * This field is injected rather than passed to the constructor, so it must be set before run
     * is called, or reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context

    override suspend fun run(input: Any?): Either<JVErrorDomainModel, VerifyOtpDomainModel> {
        // A null input sends an empty code instead of failing, while any input that is not
        // RequestParams makes the cast throw.
        return (input as RequestParams?).let {
            repository.verifyLoginCode(
                relativePath = JVFeatureRequestHelper.PathsConfiguration.invoke()?.authServices?.verifyLoginCode
                    ?: "v4/tvservice/verifyCode",
                deviceId = JVAppUtils.getAndroidDeviceId(context),
                deviceType = "tv",
                code = it?.code.orEmpty()
            )
        }
    }

    data class RequestParams(
        val code: String
    )

}
