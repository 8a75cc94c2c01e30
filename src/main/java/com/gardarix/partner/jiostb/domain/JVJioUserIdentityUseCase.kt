package com.gardarix.partner.jiostb.domain

import com.v18.gardarix.data.repository.partner.IJVJioUserIdentityRepository
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

class JVJioUserIdentityUseCase @Inject constructor(val repository: IJVJioUserIdentityRepository) :
    JVUseCase() {
    /**
     * A params value that is not a RequestParams throws ClassCastException; null params give an
     * empty base URL and null headers and query.
     */
    public override suspend fun run(params: Any?) = run {
        val requestParams = params as RequestParams?
        repository.getJioUserIdentity(
            requestParams?.baseUrl ?: "",
            requestParams?.headerParams,
            requestParams?.queryParams
        )
    }

    data class RequestParams(
        val baseUrl: String?,
        val headerParams: HashMap<String, String>?,
        val queryParams: HashMap<String, String>?,
    )
}
