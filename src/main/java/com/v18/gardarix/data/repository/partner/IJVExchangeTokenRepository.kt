/*
 * Declares how a partner exchange-token request is turned into a verified session model, with the
 * outcome returned as an Either of error model or result.
 */
package com.v18.gardarix.data.repository.partner

import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.remote.model.partner.JVExchangeTokenRequest

import java.util.HashMap

interface IJVExchangeTokenRepository {

    /**
     * The implementation shown passes baseUrl and headerParams unchanged to its remote data
     * source.
     */
    suspend fun getExchangeToken(
        exchangeTokenRequest: JVExchangeTokenRequest,
        baseUrl: String,
        headerParams: HashMap<String, String>
    ): Either<JVErrorDomainModel, VerifyOtpDomainModel>
}
