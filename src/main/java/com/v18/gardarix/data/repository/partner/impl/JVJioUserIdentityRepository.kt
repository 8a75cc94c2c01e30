/*
 * Fetches a Jio user identity through the remote data source and wraps the outcome in an Either.
 * On SUCCESS with data, the response is mapped to the domain model and returned. An ERROR status
 * is parsed into an error model. Anything else yields the default fatal error.
 */
package com.v18.gardarix.data.repository.partner.impl

import com.v18.gardarix.data.mapper.error.JVAuthErrorModelMapper
import com.v18.gardarix.data.mapper.partner.JVJioUserIdentityMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseAuthAPIErrorModel
import com.v18.gardarix.data.model.partner.JVJioUserIdentityDomainModel
import com.v18.gardarix.data.remote.datasource.partner.IJVJioUserIdentityRemoteDataSource
import com.v18.gardarix.data.repository.partner.IJVJioUserIdentityRepository
import com.v18.gardarix.network.model.VCResponse

import java.util.HashMap

class JVJioUserIdentityRepository(
    private val jioUserIdentityRemoteDataSource: IJVJioUserIdentityRemoteDataSource,
) : IJVJioUserIdentityRepository {

    override suspend fun getJioUserIdentity(
        baseUrl: String,
        headerParams: HashMap<String, String>,
        queryParams: HashMap<String, String>?
    ): Either<JVErrorDomainModel, JVJioUserIdentityDomainModel> {

        val networkErrorMapper = JVAuthErrorModelMapper()
        // A new mapper is created on every call.
        val jioUserIdentityMapper = JVJioUserIdentityMapper()

        val networkResponse =
            jioUserIdentityRemoteDataSource.getJioUserIdentity(
                baseUrl = baseUrl,
                headerParams = headerParams,
                queryParams = queryParams
            )

        when (networkResponse.status) {

            VCResponse.Status.SUCCESS -> {
                networkResponse.data?.let {
                    // The return inside apply exits getJioUserIdentity itself, so the mapped model
                    // is returned directly from within the let block.
                    jioUserIdentityMapper.mapNetworkToDomainModel(it).apply {
                        return Either.Success(this)
                    }
                }
            }

            VCResponse.Status.ERROR -> {
                // A null error body falls back to the default fatal error rather than a parsed
                // model.
                return Either.Failure(
                    networkResponse.error?.let { it.parseAuthAPIErrorModel() }
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        // This covers SUCCESS with null data and any status other than SUCCESS or ERROR.
        return Either.Failure(JVDomainError.defaultFatalError)
    }
}
