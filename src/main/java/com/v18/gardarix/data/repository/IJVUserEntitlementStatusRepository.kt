/*
 * Contract for fetching a user's entitlement status with an access token and base URL. The result
 * is either a domain error or the mapped status.
 */
package com.v18.gardarix.data.repository

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.entitlement.JVUserStatusResponseDomainModel

interface IJVUserEntitlementStatusRepository {
    suspend fun getUserEntitlementStatus(
        accessToken: String,
        baseUrl: String
    ): Either<JVErrorDomainModel, JVUserStatusResponseDomainModel>
}
