/*
 * Maps a Meta entity to a JVActionMetaDomainModel, copying only its uri, route and deeplinkUrl.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionMetaDomainModel
import com.v18.gardarix.featuregating.domain.model.onboarding.viewevents.Meta

class JVMetaMapper :
     IJVDataMapper<Meta, JVActionMetaDomainModel> {
    override fun mapNetworkToDomainModel(entity: Meta): JVActionMetaDomainModel {
        return with(entity) {
            // Arguments are positional, so reordering either class's fields would misassign them.
            JVActionMetaDomainModel(uri, route, deeplinkUrl)
        }
    }
}
