/*
 * Converts a subscription service error body into JVErrorDomainModel. It differs from the auth and
 * content mappers only in the field the code is read from. The message is kept as sent.
 */
package com.v18.gardarix.data.mapper.error

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.entitlement.JVSubscriptionErrorResponse

/**
 * Maps a subscription service error body, whose code is its statusCode; a missing one becomes [JVDomainError.UNKNOWN].
 */
class JVSubscriptionErrorModelMapper : IJVDataMapper<JVSubscriptionErrorResponse, JVErrorDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVSubscriptionErrorResponse): JVErrorDomainModel {
        return JVErrorDomainModel(code = entity.statusCode ?: JVDomainError.UNKNOWN, message = entity.message)
    }
}
