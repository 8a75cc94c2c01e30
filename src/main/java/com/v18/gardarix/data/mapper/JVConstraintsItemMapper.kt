/*
 * Turns a nullable constraint DTO into a domain Constraint by copying the anchor reference, both
 * constraint sides and padding.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.ConstraintDto
import com.v18.gardarix.data.config.domain.model.Constraint

class JVConstraintsItemMapper : IJVDataMapper<ConstraintDto?, Constraint> {
    /**
     * A null DTO still yields a Constraint, with every field null, because each read uses a safe
     * call.
     */
    override fun mapNetworkToDomainModel(entity: ConstraintDto?): Constraint {
        return Constraint(
            anchorRefId = entity?.anchorRefId,
            constraintToAnchor = entity?.constraintToAnchor,
            thisConstraintFrom = entity?.thisConstraintFrom,
            padding = entity?.padding
        )
    }
}
