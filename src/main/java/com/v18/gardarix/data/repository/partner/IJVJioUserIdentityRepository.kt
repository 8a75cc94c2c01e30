/*
 * Declares the lookup of a Jio user identity, whose result is an Either holding either an error
 * model or the identity model.
 */
package com.v18.gardarix.data.repository.partner

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.partner.JVJioUserIdentityDomainModel

import java.util.HashMap

interface IJVJioUserIdentityRepository {

    /**
     * queryParams may be null, but headerParams may not.
     */
    suspend fun getJioUserIdentity(
        baseUrl: String,
        headerParams: HashMap<String, String>,
        queryParams: HashMap<String, String>?
    ): Either<JVErrorDomainModel, JVJioUserIdentityDomainModel>
}
