/*
 * Builds the playback ads domain model by sending each DTO slot (end, mid, pre and the video
 * player bottom ad) through its own mapper. Each mapper is held in a field and reused across
 * calls.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.PlaybackAdsDTO

class JVPlaybackAdsMapper : IJVDataMapper<PlaybackAdsDTO, PlaybackAdsDomainModel> {
    private val endAdsMapper = JVAdsEndMapper()
    private val midAdsMapper = JVAdsMidMapper()
    private val preAdsMapper = JVAdsPreMapper()
    private val videoPlayerBottomAdMapper = JVVideoPlayerBottomAdMapper()
    override fun mapNetworkToDomainModel(entity: PlaybackAdsDTO): PlaybackAdsDomainModel {
        with(entity) {
            // A missing slot stays null through the safe call, so its mapper is never invoked with
            // null.
            return PlaybackAdsDomainModel(
                end = end?.let { endAdsMapper.mapNetworkToDomainModel(it) },
                mid = mid?.let { midAdsMapper.mapNetworkToDomainModel(it) },
                pre = pre?.let { preAdsMapper.mapNetworkToDomainModel(it) },
                videoPlayerBottomAd = videoPlayerBottomAd?.let { videoPlayerBottomAdMapper.mapNetworkToDomainModel(it) }
            )
        }
    }
}
