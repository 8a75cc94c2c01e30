/*
 * Converts between the app-level JVAppDownloadItem and the Room DownloadEntity, copying each field
 * under the same name, so a save goes through asEntity and a read goes through asExternalModel.
 */
package com.v18.gardarix.data.downloads.data.dao.entities

/**
 * No id is passed, so the result's id is 0, which Room treats as unset when it inserts the row.
 */
fun JVAppDownloadItem.asEntity(): DownloadEntity {
    return DownloadEntity(
        assetId = assetId,
        userID = userID,
        profileId = profileId,
        mediaType = mediaType,
        showId = showId,
        showName = showName,
        season = season,
        episode = episode,
        assetMetadata = assetMetadata,
        downloadQuality = downloadQuality,
        requestTime = requestTime,
        thumbnail = thumbnail,
        size = size,
        percent = percent,
        path = path,
        playbackUrl = playbackUrl,
        laUrl = laUrl,
        keySetID = keySetID,
        state = state,
        status = status,
        dateTime = dateTime,
        maxRetry = maxRetry,
        expiryTime=expiryTime
    )
}

/**
 * A null showId, showName, season or episode becomes an empty string. A row written with null
 * therefore reads back as "", and a later asEntity stores "" rather than null. The row id is not
 * carried over.
 */
fun DownloadEntity.asExternalModel(): JVAppDownloadItem {
    return JVAppDownloadItem(
        assetId = assetId,
        userID = userID,
        profileId = profileId,
        mediaType = mediaType,
        showId = showId ?: "",
        showName = showName ?: "",
        season = season ?: "",
        episode = episode ?: "",
        assetMetadata = assetMetadata,
        downloadQuality = downloadQuality,
        requestTime = requestTime,
        thumbnail = thumbnail,
        size = size,
        percent = percent,
        path = path,
        playbackUrl = playbackUrl,
        laUrl = laUrl,
        keySetID = keySetID,
        state = state,
        status = status,
        dateTime = dateTime,
        maxRetry = maxRetry,
        expiryTime = expiryTime
    )
}
