package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.content.JVAssetByLanguageDomainModel
import com.v18.voot.core.model.JVAssetByLanguage

class JVAssetByLanguageMapper : IJVDataMapper<JVAssetByLanguageDomainModel,JVAssetByLanguage>{

    /**
     * Field names cross over: entity.assetId fills id, entity.id fills assetId, and label becomes
     * language.
     */
    override fun mapNetworkToDomainModel(entity: JVAssetByLanguageDomainModel): JVAssetByLanguage = JVAssetByLanguage(id = entity.assetId, language = entity.label,assetId = entity.id)
}
