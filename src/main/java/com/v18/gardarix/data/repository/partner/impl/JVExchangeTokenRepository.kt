/*
 * Requests an exchange token from the remote data source and turns the network response into an
 * Either. On SUCCESS with data, the response is mapped to a VerifyOtpDomainModel. The user ID,
 * profile, avatar, tokens and name from that model are saved to user preferences along with the
 * Jio partner type, and the tokens are also copied into JVDataManager. An ERROR status is parsed
 * into an error model. Every other outcome becomes the default fatal error. The preference writes
 * are awaited before the success value is returned, so the session is stored by the time the
 * caller gets the result.
 */
package com.v18.gardarix.data.repository.partner.impl

import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.auth.repository.mapper.jio.VerifyOtpModelMapper
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseAuthAPIErrorModel
import com.v18.gardarix.data.remote.datasource.partner.IJVExchangeTokenRemoteDataSource
import com.v18.gardarix.data.remote.model.partner.JVExchangeTokenRequest
import com.v18.gardarix.data.repository.partner.IJVExchangeTokenRepository
import com.v18.gardarix.data.util.JVPartnerType
import com.v18.gardarix.network.model.VCResponse

import java.util.HashMap

class JVExchangeTokenRepository(
    private val exchangeTokenRemoteDataSource: IJVExchangeTokenRemoteDataSource,
    private val userPrefRepository: UserPrefRepository
) : IJVExchangeTokenRepository {

    /**
     * Stores the new session and marks the user as not a guest; it writes to the preference
     * repository passed in, which at the only call site is the constructor field.
     */
    private suspend fun updateUserPrefRepository(
        domainModel: VerifyOtpDomainModel,
        userPrefRepository: UserPrefRepository,
        partnerType: String
    ) {
        userPrefRepository.setUID(domainModel.userId)
        userPrefRepository.setProfileId(domainModel.profileId)
        userPrefRepository.setAvatarId(domainModel.avatarId)
        userPrefRepository.setAccessToken(domainModel.authToken)
        userPrefRepository.setRefreshToken(domainModel.refreshToken)
        userPrefRepository.setUserName(domainModel.name)
        userPrefRepository.setPartnerType(value = partnerType)
        userPrefRepository.setUserAsGuest(false)
        // orEmpty stores an empty string in JVDataManager when the model's token is null, while
        // the preference setters above receive the raw value.
        JVDataManager.refreshToken = domainModel.refreshToken.orEmpty()
        JVDataManager.accessToken = domainModel.authToken.orEmpty()
    }

    override suspend fun getExchangeToken(
        exchangeTokenRequest: JVExchangeTokenRequest,
        baseUrl: String,
        headerParams: HashMap<String, String>
    ): Either<JVErrorDomainModel, VerifyOtpDomainModel> {

        val networkResponse =
            exchangeTokenRemoteDataSource.getExchangeToken(exchangeTokenRequest, baseUrl, headerParams)

        when (networkResponse.status) {

            VCResponse.Status.SUCCESS -> {
                // A SUCCESS whose data is null skips this block and falls through to the default
                // fatal error at the end.
                networkResponse.data?.let {
                    val verifyOtpModelMapper = VerifyOtpModelMapper()
                    val domainModel = verifyOtpModelMapper.mapNetworkToDomainModel(it)
                    updateUserPrefRepository(
                        domainModel = domainModel,
                        userPrefRepository = userPrefRepository,
                        partnerType = JVPartnerType.PARTNER_TYPE_JIO.value
                    )
                    return Either.Success(domainModel)
                }
            }

            VCResponse.Status.ERROR -> {
                // The error body is parsed as an auth API error; if it is null, the default fatal
                // error is returned instead.
                return Either.Failure(
                    networkResponse.error?.let { it.parseAuthAPIErrorModel() }
                        ?: JVDomainError.defaultFatalError
                )
            }

            else -> {}
        }
        // This is reached for SUCCESS with null data and for any status other than SUCCESS or
        // ERROR.
        return Either.Failure(JVDomainError.defaultFatalError)
    }
}
