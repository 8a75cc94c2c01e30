/*
 * Copies all nine fields of a network autoplay record into the domain model unchanged: the preview
 * settings, display mode on click, domain, uri and full-playback flag.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVAutoPlayContentDomainModel
import com.v18.gardarix.data.remote.model.content.JVAutoPlayContent

class JVAutoPlayContentMapper :
    IJVDataMapper<JVAutoPlayContent, JVAutoPlayContentDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAutoPlayContent): JVAutoPlayContentDomainModel {
        // The arguments are positional, so their order must match the domain constructor, and
        // previewDurationInSecs is passed through without any unit conversion.
        return JVAutoPlayContentDomainModel(
            entity.isPreviewEnabled,
            entity.previewFormat,
            entity.previewUrl,
            entity.playerDisplayModeOnClick,
            entity.domain,
            entity.uri,
            entity.previewId,
            entity.previewDurationInSecs,
            entity.isFullAssetPlaybackEnabled
        )
    }

}
