package com.gardarix.partner.domain

import com.v18.gardarix.data.repository.IJVUserEntitlementStatusRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVUserEntitlementStatusUseCase @Inject constructor(
    private val repository: IJVUserEntitlementStatusRepository
) : JVUseCase() {
    data class RequestParams(
        val accessToken: String? = null,
        val baseUrl: String? = null
    )

    /**
     * A param of another type throws ClassCastException.
     */
    override suspend fun run(param: Any?): Any? {
        val requestParams = param as RequestParams?
        val accessToken = requestParams?.accessToken ?: ""
        val baseUrl = requestParams?.baseUrl ?: ""
        return repository.getUserEntitlementStatus(accessToken, baseUrl)
    }
}
