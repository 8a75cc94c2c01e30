/*
 * Turns an auth service error body into JVErrorDomainModel, the same shape the content and
 * subscription mappers produce. The message is kept as sent, even when null.
 */
package com.v18.gardarix.data.mapper.error

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.auth.datasource.response.JVGenericErrorResponse

/**
 * Maps an auth service error body; a missing code becomes [JVDomainError.UNKNOWN].
 */
class JVAuthErrorModelMapper : IJVDataMapper<JVGenericErrorResponse, JVErrorDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVGenericErrorResponse): JVErrorDomainModel {
        return JVErrorDomainModel(code = entity.code ?: JVDomainError.UNKNOWN, message = entity.message)
    }
}
