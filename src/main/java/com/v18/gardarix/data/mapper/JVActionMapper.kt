/*
 * Converts a config action from the network into its domain form, copying the type and each meta
 * field by field. The nested defaults block, when present, goes to a new JVDefaultsMapper created
 * on every call.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionMetaDomainModel
import com.v18.gardarix.data.remote.model.config.JVAction

/**
 * Maps an action and its meta; a missing meta stays null.
 */
class JVActionMapper : IJVDataMapper<JVAction, JVActionDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAction): JVActionDomainModel {
        return JVActionDomainModel(
            type = entity.type,
            meta = entity.meta?.let {
                // uri, route, deeplinkUrl, restType, localActionType, screenName and args are
                // assigned as they are, nulls included. args becomes the same object reference,
                // not a copy.
                JVActionMetaDomainModel(
                    uri = it.uri,
                    route = it.route,
                    deeplinkUrl = it.deeplinkUrl,
                    restType = it.restType,
                    localActionType = it.localActionType,
                    screenName = it.screenName,
                    args = it.args,
                    defaults = it.defaults?.let { defaults -> JVDefaultsMapper().mapNetworkToDomainModel(defaults) }
                )
            }
        )
    }
}
