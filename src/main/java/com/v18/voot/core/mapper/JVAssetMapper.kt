/*
 * Builds a JVAsset from a JVAssetItemDomainModel in a single constructor call, reading each field
 * from the entity and converting multi-cam entries through a JVAssetMultiCamPreFetchMapper held by
 * the instance. JVAssetsResponseMapper uses this mapper for each item, so any change to how an
 * asset is built shows up in every asset list it produces.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.voot.core.model.JVAsset

/**
 * Several target fields read differently named sources: shortDescription comes from shortSynopsis,
 * title and fullTitle both come from fullTitle, image16x9 and image16x9Asset both come from
 * image16x9, sbu comes from SBU, and linkedUrl comes from deeplinkUrl. When a field is added to
 * either model, a matching line must be added here for it to be carried over.
 */
class JVAssetMapper : IJVDataMapper<JVAssetItemDomainModel, JVAsset> {

    /**
     * Created once per JVAssetMapper and reused for every multiCamAssets entry across calls;
     * JVAssetMultiCamPreFetchMapper keeps no fields, so sharing it carries no state from one asset
     * to the next.
     */
    val multiCamPreFetchMapper = JVAssetMultiCamPreFetchMapper()

    /**
     * Mostly a one-to-one copy, with some exceptions. isPremium is always false, while premium
     * takes entity.isPremium. fullSynopsis feeds fullSynopsis, description and synopsis. genres feeds
     * both genres and genre. baseJioMediaInfo keeps the whole source entity. A null multiCamAssets
     * stays null, and otherwise each entry is mapped into a new mutable list in the same order.
     */
    override fun mapNetworkToDomainModel(entity: JVAssetItemDomainModel): JVAsset = JVAsset(
        id = entity.id,
        name = entity.name,
        imageUri = entity.imageUri,
        mediaType = entity.mediaType,
        fullSynopsis = entity.fullSynopsis,
        shortDescription = entity.shortSynopsis,
        description = entity.fullSynopsis,
        synopsis = entity.fullSynopsis,
        title = entity.fullTitle,
        fullTitle = entity.fullTitle,
        age = entity.age,
        ageNemonic = entity.ageNemonic,
        contentDescriptor = entity.contentDescriptor,
        releaseYear = entity.releaseYear,
        isPremium = false,
        duration = entity.duration,
        defaultLanguage = entity.defaultLanguage,
        badgeName = entity.badgeName,
        telecastDate = entity.telecastDate,
        image16x9 = entity.image16x9,
        image16x9Asset = entity.image16x9,
        mediaSubType = entity.mediaSubType,
        season = entity.season,
        genres = entity.genres,
        episode = entity.episode,
        jioMediaId = entity.jioMediaId,
        badgeType = entity.badgeType,
        sbu = entity.SBU,
        showId = entity.showId,
        seasonId = entity.seasonId,
        seasonName = entity.seasonName,
        seasonDisplay = entity.seasonDisplay,
        oldJioAsset = entity.oldJioAsset,
        showName = entity.showName,
        introStart = entity.introStart,
        introEnd = entity.introEnd,
        recapStart = entity.recapStart,
        recapEnd = entity.recapEnd,
        creditStart = entity.creditStart,
        creditEnd = entity.creditEnd,
        cueTimes = entity.cueTimes,
        isHLSEnabled = entity.isHLSEnabled,
        adConfig = entity.adConfig,
        labelText = entity.labelText,
        isDVREnabled = entity.isDVREnabled,
        premium = entity.isPremium,
        carouselMeta = entity.carouselMeta,
        concurrencyInfo = entity.concurrencyInfo,
        action = entity.action,
        matchActions = entity.matchActions,
        multiCamInfo = entity.multiCamInfo,
        linkedUrl = entity.deeplinkUrl,
        contributors = entity.contributors,
        baseJioMediaInfo = entity,
        line1 = entity.line1,
        line2 = entity.line2,
        line3 = entity.line3,
        trayNameForMP = entity.trayNameForMP,
        trayNumberForMP = entity.trayNumberForMP,
        sportsInformation = entity.sportsInformation,
        genre = entity.genres,
        keyMomentsInfo = entity.keyMomentsInfo,
        liveChannelId = entity.liveChannelId,
        multiCamAssets = entity.multiCamAssets?.map { multiCamPreFetchMapper.mapNetworkToDomainModel(it)}?.toMutableList(),
        multiCamTitle = entity.multiCamTitle,
        epochTime = entity.epochTime,
        eventStartTime = entity.eventStartTime,
        watchedDuration = entity.watchedDuration,
        watchedLanguageCode = entity.watchedLanguageCode,
        watchedUpdatedAt = entity.watchedUpdatedAt,
        gameSeriesId = entity.gameSeriesId,
        is4KSupported = entity.is4KSupported,
        audioType = entity.audioType,
        isDolbySupported = entity.isDolbySupported,
        label = entity.label,
        trayId = entity.trayId
    )
}
