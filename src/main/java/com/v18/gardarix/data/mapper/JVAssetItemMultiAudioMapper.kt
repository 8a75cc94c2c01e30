/*
 * Copies a network multi-audio entry's asset id, label and id into the domain model.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVAssetMultiAudioDomainModel
import com.v18.gardarix.data.remote.model.content.JVAssetMultiAudio

internal class JVAssetItemMultiAudioMapper :
    IJVDataMapper<JVAssetMultiAudio, JVAssetMultiAudioDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAssetMultiAudio): JVAssetMultiAudioDomainModel {
        // The arguments are positional, so their order must follow the domain constructor's
        // parameters.
        return JVAssetMultiAudioDomainModel(
            entity.assetId,
            entity.label,
            entity.id
        )
    }

}
