/*
 * Copies a match-card action's label, icon and action into its domain model unchanged.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVAssetMatchCardActions
import com.v18.gardarix.data.model.content.JVAssetMatchCardActionsDomainModel

internal class JVAssetMatchCardActionMapper :
    IJVDataMapper<JVAssetMatchCardActions, JVAssetMatchCardActionsDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAssetMatchCardActions): JVAssetMatchCardActionsDomainModel {
        // The arguments are positional, so any reordering of the domain constructor's parameters
        // must be mirrored here.
        return JVAssetMatchCardActionsDomainModel(
            entity.label,
            entity.icon,
            entity.action
        )
    }

}
