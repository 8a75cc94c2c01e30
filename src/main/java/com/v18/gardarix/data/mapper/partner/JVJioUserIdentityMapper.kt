/*
 * Converts a Jio identity response into its domain model, copying the SSO token and mobile number
 * and rebuilding the nested session attributes and user. A level is built only when the level
 * above it exists, so a missing sessionAttributes or user yields null at that point.
 */
package com.v18.gardarix.data.mapper.partner

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.partner.JVJioUserIdentityDomainModel
import com.v18.gardarix.data.remote.model.partner.JVJioUserIdentityResponse

class JVJioUserIdentityMapper : IJVDataMapper<JVJioUserIdentityResponse, JVJioUserIdentityDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVJioUserIdentityResponse): JVJioUserIdentityDomainModel {
        return JVJioUserIdentityDomainModel(
            ssoToken = entity.ssoToken,
            mobileNumber = entity.mobileNumber,
            sessionAttributes = entity.sessionAttributes?.let { attributes ->
                JVJioUserIdentityDomainModel.SessionAttributesDomainModel(
                    user = attributes.user?.let {
                        // The arguments are positional: subscriberId, unique and commonName must
                        // stay in UserDomainModel's constructor order.
                        JVJioUserIdentityDomainModel.UserDomainModel(it.subscriberId, it.unique, it.commonName)
                    }
                )
            }
        )
    }
}
