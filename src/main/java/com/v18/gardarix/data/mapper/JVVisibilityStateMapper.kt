/*
 * Builds a visibility-state domain model from a DTO that may be null.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVVisibilityStateDomainModel
import com.v18.gardarix.data.remote.model.config.JVVisibilityStateDto

internal class JVVisibilityStateMapper :
    IJVDataMapper<JVVisibilityStateDto?, JVVisibilityStateDomainModel?> {
    override fun mapNetworkToDomainModel(entity: JVVisibilityStateDto?): JVVisibilityStateDomainModel {
        // The result is never null even though the interface type allows it; a null DTO gives a
        // model whose four values are all null.
        return JVVisibilityStateDomainModel(
            entity?.state,
            entity?.success,
            entity?.failure,
            entity?.default
        )
    }
}
