package com.gardarix.partner.jiostb.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.partner.JVJioUserIdentityDomainModel
import com.v18.gardarix.data.repository.partner.IJVJioUserIdentityRepository
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

class JVJioUserIdentityUseCase @Inject constructor(val repository: IJVJioUserIdentityRepository) :
    JVUseCase<JVJioUserIdentityDomainModel, Any?>() {
    /**
     * A params value that is not a RequestParams throws ClassCastException; null params give an
     * empty base URL, no headers and a null query.
     */
    public override suspend fun run(params: Any?): Either<JVErrorDomainModel, JVJioUserIdentityDomainModel?> {
        val requestParams = params as RequestParams?
        return repository.getJioUserIdentity(
            requestParams?.baseUrl ?: "",
            requestParams?.headerParams ?: HashMap(),
            requestParams?.queryParams
        )
    }

    data class RequestParams(
        val baseUrl: String?,
        val headerParams: HashMap<String, String>?,
        val queryParams: HashMap<String, String>?,
    )
}
