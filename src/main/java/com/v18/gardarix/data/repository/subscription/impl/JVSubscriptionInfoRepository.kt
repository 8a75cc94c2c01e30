/*
 * Fetches subscription info from the remote data source and turns the response into an Either.
 * Data from a successful response is mapped to the domain model. An error response is parsed into
 * an error model.
 */
package com.v18.gardarix.data.repository.subscription.impl

import com.v18.gardarix.data.mapper.subscription.JVSubscriptionInfoMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseSubscriptionAPIErrorModel
import com.v18.gardarix.data.model.subscription.JVSubscriptionInfoDomainModel
import com.v18.gardarix.data.remote.datasource.subscription.IJVSubscriptionInfoRemoteDataSource
import com.v18.gardarix.data.repository.subscription.IJVSubscriptionInfoRepository
import com.v18.gardarix.network.model.VCResponse

class JVSubscriptionInfoRepository(
    private val subscriptionInfoRemoteDataSource: IJVSubscriptionInfoRemoteDataSource
) : IJVSubscriptionInfoRepository {

    override suspend fun getSubscriptionInfo(baseUrlByTrayType: String): Either<JVErrorDomainModel, JVSubscriptionInfoDomainModel> {
        val subscriptionMapper = JVSubscriptionInfoMapper()
        val response = subscriptionInfoRemoteDataSource.getSubscriptionInfo(baseUrlByTrayType)
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                // A SUCCESS status with null data does not return here; it falls through to the
                // default fatal error at the end.
                response.data?.let {
                    return Either.Success(subscriptionMapper.mapNetworkToDomainModel(it))
                }
            }

            VCResponse.Status.ERROR -> {
                // If the error is null or cannot be parsed into an error model, the default fatal
                // error is used instead.
                return Either.Failure(
                    response.error?.parseSubscriptionAPIErrorModel()
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        // Reached for SUCCESS with no data and for any status other than SUCCESS or ERROR.
        return Either.Failure(JVDomainError.defaultFatalError)
    }

}
