package com.gardarix.partner.domain

import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.remote.model.partner.JVExchangeTokenRequest
import com.v18.gardarix.data.repository.partner.IJVExchangeTokenRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVExchangeTokenUseCase @Inject constructor(
    private val repository: IJVExchangeTokenRepository
) : JVUseCase<VerifyOtpDomainModel, Any?>() {
    data class RequestParams(
        val exchangeTokenRequest: JVExchangeTokenRequest? = null,
        val baseUrl: String? = null,
        val headerParams: HashMap<String, String>? = null
    )

    /**
     * A param of another type throws ClassCastException; without a request nothing is sent and
     * the default error comes back.
     */
    override suspend fun run(param: Any?): Either<JVErrorDomainModel, VerifyOtpDomainModel?> {
        val requestParams = param as RequestParams?
        val exchangeTokenRequest = requestParams?.exchangeTokenRequest ?: return Either.Failure(JVDomainError.defaultFatalError)
        /**
         * A missing base URL reaches the repository as an empty string and missing headers as an
         * empty map.
         */
        val baseUrl = requestParams?.baseUrl ?: ""
        val headerParams: HashMap<String, String> = requestParams?.headerParams ?: HashMap()
        return repository.getExchangeToken(exchangeTokenRequest, baseUrl, headerParams)
    }
}
