/*
 * Turns an optional ConstraintDto into a Constraint domain object, copying the anchor reference,
 * both constraint sides and the padding one to one.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.ConstraintDto
import com.v18.gardarix.data.config.domain.model.Constraint
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVCardConstraintMapper: IJVDataMapper<ConstraintDto?, Constraint> {
    /**
     * A null DTO gives a Constraint with every field null instead of failing, so callers can pass
     * an absent constraint straight through.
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
