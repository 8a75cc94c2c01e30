/*
 * Converts an Action into a JVActionDomainModel, copying type as is and passing meta through a
 * JVMetaMapper created anew on every call.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionDomainModel
import com.v18.gardarix.featuregating.domain.model.onboarding.viewevents.Action

class JVActionMapper : IJVDataMapper<Action, JVActionDomainModel> {

    override fun mapNetworkToDomainModel(entity: Action): JVActionDomainModel {
        return JVActionDomainModel(
            type = entity.type,
            meta = JVMetaMapper().mapNetworkToDomainModel(entity.meta)
        )
    }

}
