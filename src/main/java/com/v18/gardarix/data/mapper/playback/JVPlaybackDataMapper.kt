/*
 * Converts the whole playback response DTO into a PlaybackDataDomainModel. Plain values such as
 * ids, titles, durations, flags and the intro, recap and credit markers are passed as is. Nested
 * objects go through their own mappers, and lists are mapped element by element. A nested object
 * or list that is null in the DTO stays null in the result, because every mapper call sits behind
 * a safe call. Some mappers live in fields and are reused, while others are created inside the
 * call.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.mapper.JVAssetByFeedMapper
import com.v18.gardarix.data.remote.model.playback.PlaybackDataDTO

class JVPlaybackDataMapper : IJVDataMapper<PlaybackDataDTO, PlaybackDataDomainModel> {

    private val adsMapper = JVPlaybackAdsMapper()
    private val creditsMapper = JVCreditsMapper()
    /**
     * Used for the episode field. Like the other field mappers, it is created once per
     * JVPlaybackDataMapper and reused on every call.
     */
    private val episodeMataMapper = JVEpisodeMetaMapper()
    private val fpsMapper = JVFPSBitrateKeyMapper()
    private val m3u8Mapper = JVM3u8BitrateKeyMapper()
    private val maturityMapper = JVMaturityMapper()
    private val mpdMapper = JVMPDBitrateKeyMapper()
    private val mssMapper = JVMSSBitrateKeyMapper()
    /**
     * previewMapper, showMapper and trailerMapper map the preview, show and trailer objects, each
     * only when the DTO value is not null.
     */
    private val previewMapper = JVPreviewMapper()
    private val showMapper = JVShowMetaMapper()
    private val ssAIMapper = JVSSBitrateKeyMapper()
    private val trailerMapper = JVPlatformTrailerMapper()
    /**
     * Arguments are named, so their order here need not follow the constructor. A new DTO field
     * reaches the domain model only if it is added here as well.
     */
    override fun mapNetworkToDomainModel(entity: PlaybackDataDTO): PlaybackDataDomainModel {
        with(entity) {
            // assetsByFeed, assetsByLanguage and playbackUrls are mapped with map, which gives a
            // list of the same size and order and creates a fresh mapper for each element.
            // Monetization and playbackInfo also get a fresh mapper on each call. An empty list
            // maps to an empty list; for example, three playback URL DTOs give three domain
            // entries in the same order.
            return PlaybackDataDomainModel(
                age = age,
                ageNemonic = ageNemonic,
                ageNumeric = ageNumeric,
                algo = algo,
                algoName = algoName,
                assetsByFeed = assetsByFeed?.map { dto ->
                    JVAssetByFeedMapper().mapNetworkToDomainModel(dto)
                },
                assetsByLanguage = assetsByLanguage?.map { dto ->
                    JVAssetByLanguageMapper().mapNetworkToDomainModel(dto)
                },
                channelId = channelId,
                contentId = contentId,
                contentType = contentType,
                defaultLanguage = defaultLanguage,
                description = description,
                displayLanguages = displayLanguages,
                downloadable = downloadable,
                duration = duration,
                episode = episode?.let { episodeMataMapper.mapNetworkToDomainModel(it) },
                fullSynopsis = fullSynopsis,
                shortTitle = shortTitle,
                fullTitle = fullTitle,
                genres = genres,
                hbsConfig = hbsConfig,
                images = images,
                is4kSupported = is4kSupported,
                isPreview = isPreview,
                isTrailer = isTrailer,
                jioengage = jioengage,
                jioengageConfig = jioengageConfig,
                monetization = monetization?.let { JVMonetizationMapper().mapNetworkToDomainModel(it) },
                name = name,
                playbackId = playbackId,
                playbackInfo = playbackInfo?.let { JVPlaybackInfoMapper().mapNetworkToDomainModel(it) },
                playbackUrls = playbackUrls?.map { dto ->
                    JVPlaybackUrlMapper().mapNetworkToDomainModel(dto)
                },
                playerConfig = playerConfig,
                preview = preview?.let { previewMapper.mapNetworkToDomainModel(it) },
                sendHeartbeat = sendHeartbeat,
                show = show?.let { showMapper.mapNetworkToDomainModel(it) },
                showConcurrentViews = showConcurrentViews,
                totalDuration = totalDuration,
                trailer = trailer?.let { trailerMapper.mapNetworkToDomainModel(it) },
                userEntitled = userEntitled,
                vendor = vendor,
                videoId = videoId,
                watchParty  = watchParty,
                scrubImage  = scrubImage,
                introStart  = introStart,
                introEnd  = introEnd,
                recapStart  = recapStart,
                recapEnd  = recapEnd,
                creditStart  = creditStart,
                creditEnd  = creditEnd,
                oldJioAsset  = oldJioAsset,
                advertiserName  = advertiserName,
                matchNumber  = matchNumber,
                videoType  = videoType,
                feedType  = feedType,
                multicastChannelId  = multicastChannelId,
            )
        }
    }
}
