/*
 * Wraps the entitlement status repository as a use case: run unpacks RequestParams and hands its
 * access token and base URL straight to the repository.
 */
package com.gardarix.partner.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.entitlement.JVUserStatusResponseDomainModel
import com.v18.gardarix.data.repository.IJVUserEntitlementStatusRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVUserEntitlementStatusUseCase @Inject constructor(
    private val repository: IJVUserEntitlementStatusRepository
) : JVUseCase<JVUserStatusResponseDomainModel, Any?>() {
    data class RequestParams(
        val accessToken: String? = null,
        val baseUrl: String? = null
    )

    override suspend fun run(param: Any?): Either<JVErrorDomainModel, JVUserStatusResponseDomainModel?> {
        /**
         * A param of another type throws ClassCastException. A null param or a missing field
         * reaches the repository as an empty string, so RequestParams(baseUrl = "x") sends an
         * empty token.
         */
        val requestParams = param as RequestParams?
        val accessToken = requestParams?.accessToken ?: ""
        val baseUrl = requestParams?.baseUrl ?: ""
        return repository.getUserEntitlementStatus(accessToken, baseUrl)
    }
}
