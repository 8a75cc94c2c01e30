/*
 * Maps the video player bottom ad DTO to its domain model, copying the ad spot id and the
 * visibility flag, either of which may be null.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.VideoPlayerBottomAdDTO

class JVVideoPlayerBottomAdMapper : IJVDataMapper<VideoPlayerBottomAdDTO, VideoPlayerBottomAdDomainModel> {
    override fun mapNetworkToDomainModel(entity: VideoPlayerBottomAdDTO): VideoPlayerBottomAdDomainModel {
        return VideoPlayerBottomAdDomainModel(
            adspotid = entity.adspotid,
            visible = entity.visible
        )
    }
}
