/*
 * Copies the playback fields (video id, mpd and its key, m3u8, thumbnails and sprite image) from
 * the network model into the domain model.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.playback.JVJioPlaybackDomainModel
import com.v18.gardarix.data.remote.model.content.JVJioPlaybackModel

class JVJioPlaybackMapper : IJVDataMapper<JVJioPlaybackModel, JVJioPlaybackDomainModel> {
    /**
     * No field is converted or defaulted.
     */
    override fun mapNetworkToDomainModel(entity: JVJioPlaybackModel): JVJioPlaybackDomainModel = JVJioPlaybackDomainModel(
        videoId = entity.videoId,
        mpd = entity.mpd,
        mpdKey = entity.mpdKey,
        m3u8 = entity.m3u8,
        thumbnails = entity.thumbnails,
        spriteImg = entity.spriteImg,
    )
}
