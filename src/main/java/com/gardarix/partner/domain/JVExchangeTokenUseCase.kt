package com.gardarix.partner.domain

import com.v18.gardarix.data.remote.model.partner.JVExchangeTokenRequest
import com.v18.gardarix.data.repository.partner.IJVExchangeTokenRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVExchangeTokenUseCase @Inject constructor(
    private val repository: IJVExchangeTokenRepository
) : JVUseCase() {
    data class RequestParams(
        val exchangeTokenRequest: JVExchangeTokenRequest? = null,
        val baseUrl: String? = null,
        val headerParams: HashMap<String, String>? = null
    )

    /**
     * A param of another type throws ClassCastException; null passes through as all-null fields.
     */
    override suspend fun run(param: Any?): Any? {
        val requestParams = param as RequestParams?
        val exchangeTokenRequest = requestParams?.exchangeTokenRequest ?: null
        /**
         * A missing base URL reaches the repository as an empty string, while a missing request
         * and headers stay null.
         */
        val baseUrl = requestParams?.baseUrl ?: ""
        val headerParams: HashMap<String, String>? = requestParams?.headerParams ?: null
        return repository.getExchangeToken(exchangeTokenRequest, baseUrl, headerParams)
    }
}
