/*
 * Turns the remote entitlement status call into an Either. The data source's VCResponse is checked
 * by status, a successful body is mapped to the domain model, and anything else becomes a
 * JVErrorDomainModel.
 */
package com.v18.gardarix.data.repository.impl

import com.v18.gardarix.data.mapper.JVUserEntitlementStatusMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.entitlement.JVUserStatusResponseDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.data.remote.datasource.IJVUserEntitlementStatusRemoteDataSource
import com.v18.gardarix.data.repository.IJVUserEntitlementStatusRepository
import com.v18.gardarix.network.model.VCResponse

/**
 * The user's entitlement (subscription) status; a success without data is the default error.
 */
class JVUserEntitlementStatusRepository(
    private val remoteDataSource: IJVUserEntitlementStatusRemoteDataSource
) : IJVUserEntitlementStatusRepository {
    override suspend fun getUserEntitlementStatus(
        accessToken: String,
        baseUrl: String
    ): Either<JVErrorDomainModel, JVUserStatusResponseDomainModel> {
        val response = remoteDataSource.getUserEntitlementStatus(accessToken, baseUrl)
        // Every status other than SUCCESS goes to the failure branch. It parses the HTTP error and
        // falls back to the default fatal error when there is no error or the parse yields null.
        return when (response.status) {
            VCResponse.Status.SUCCESS -> response.data?.let {
                // A new mapper is created on each call.
                Either.Success(JVUserEntitlementStatusMapper().mapNetworkToDomainModel(it))
            } ?: Either.Failure(JVDomainError.defaultFatalError)
            else -> Either.Failure(response.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
        }
    }
}
