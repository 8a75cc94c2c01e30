/*
 * Turns a JVAssetByLanguageResponseDTO into a JVAssetByLanguageDomainModel by copying its assetId,
 * id and label unchanged. No field is filtered, defaulted or validated here, so any null in the
 * response reaches the domain model as it is.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.content.JVAssetByLanguageDomainModel
import com.v18.gardarix.data.remote.model.content.JVAssetByLanguageResponseDTO

class JVAssetByLanguageMapper :
    IJVDataMapper<
            JVAssetByLanguageResponseDTO,
            JVAssetByLanguageDomainModel> {

    override fun mapNetworkToDomainModel(entity: JVAssetByLanguageResponseDTO): JVAssetByLanguageDomainModel {
        return JVAssetByLanguageDomainModel(
            assetId = entity.assetId,
            id = entity.id,
            label = entity.label
        )
    }
}
