/*
 * Converts a user network object into the user domain model, copying the common name, mobile,
 * preferred locale, sso level, subscriber id, uid and the unique field one for one.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.User
import com.v18.gardarix.data.auth.domain.jio.JVUserDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVUserModelMapper : IJVDataMapper<User, JVUserDomainModel> {
    override fun mapNetworkToDomainModel(entity: User): JVUserDomainModel {
        // The field names match on both sides, so this is a straight copy with no renaming,
        // defaults or type changes.
        return JVUserDomainModel(
            commonName = entity.commonName,
            mobile = entity.mobile,
            preferredLocale = entity.preferredLocale,
            ssoLevel = entity.ssoLevel,
            subscriberId = entity.subscriberId,
            uid = entity.uid,
            unique = entity.unique
        )
    }
}
