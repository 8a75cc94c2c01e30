/*
 * Copies a network match-action record's label, enabled flag, icon and action into the domain
 * model unchanged, with no defaulting or validation.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVAssetMatchActionsDomainModel
import com.v18.gardarix.data.remote.model.content.JVAssetMatchActions

internal class JVAssetItemMatchActionMapper :
    IJVDataMapper<JVAssetMatchActions, JVAssetMatchActionsDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAssetMatchActions): JVAssetMatchActionsDomainModel {
        return JVAssetMatchActionsDomainModel(
            entity.label,
            entity.enabled,
            entity.icon,
            entity.action
        )
    }

}
