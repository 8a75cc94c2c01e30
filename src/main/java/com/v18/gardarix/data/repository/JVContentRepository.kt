/*
 * Interface for loading screen content. Every call suspends and returns an Either that holds a
 * JVErrorDomainModel on failure or the domain model on success, so callers branch on the result
 * rather than catch errors. Callers supply the base URLs and paths of each request.
 */
package com.v18.gardarix.data.repository

import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.model.content.JVMainMenu
import com.v18.gardarix.data.model.domain.JVPreviewImageUrlDomainModel
import com.v18.gardarix.data.model.playback.JVJioPlaybackDomainModel
import com.v18.gardarix.data.model.view.JVViewDomainModel
import com.v18.gardarix.data.remote.model.playback.JVPlaybackRequestModel

/**
 * Content for the screens: tabs, views and their trays, trays' content page by page, assets, recommendations, playback details and preview images.
 */
interface JVContentRepository {
    /**
     * Returns the main menu for a menu API path; an Int request code is passed along with the
     * path.
     */
    suspend fun getTabsData(menuapiPath: String, requestCode: Int): Either<JVErrorDomainModel, JVMainMenu>

    /**
     * Loads a view by its name, using query and header maps the caller supplies.
     */
    suspend fun getView(viewPath: String, view: String, queryParams: Map<String, String>, headerParams: Map<String, String>): Either<JVErrorDomainModel, JVViewDomainModel>

    /**
     * Loads the view for one asset id instead of a view name.
     */
    suspend fun getViewByAsset(viewPath: String, assetId: String, queryParams: Map<String, String>, headerParams: Map<String, String>): Either<JVErrorDomainModel, JVViewDomainModel>

    /**
     * Loads one page of a tray's content; callers change page to move through the tray.
     */
    suspend fun getContent(baseUrl: String, contentUrl: String, page: Int, queryParams: Map<String, String>, headerParams: Map<String, String>): Either<JVErrorDomainModel, JVAssetDomainModel>

    /**
     * Recommendations for an asset, requested with the user's access token.
     */
    suspend fun getRecommendationAsset(basePath: String, contentUrl: String, accessToken: String, assetId: String): Either<JVErrorDomainModel, JVAssetDomainModel>

    /**
     * Playback details for an asset. The JVPlaybackRequestModel describes the device, while the
     * token, unique id and platform identify the caller.
     */
    suspend fun getPlaybackDetails(baseUrl: String, playbackUrl: String, assetID: String, accessToken: String, uniqueid: String, x_Platform: String, request: JVPlaybackRequestModel): Either<JVErrorDomainModel, JVPlaybackDomainModel>

    /**
     * Playback data for a Jio media id on the given platform.
     */
    suspend fun getJioPlaybackData(jioMediaId: String, accessToken: String, baseUrl: String, platform: String): Either<JVErrorDomainModel, JVJioPlaybackDomainModel>

    suspend fun getPreviewImageURLs(previewImageUrl: String, apiRequestCode: Int): Either<JVErrorDomainModel, JVPreviewImageUrlDomainModel>

    /**
     * Asset details, looked up by id and type and returned as a view model.
     */
    suspend fun getAssetDetails(assetPath: String, assetId: String, assetType: String): Either<JVErrorDomainModel, JVViewDomainModel>

    /**
     * The login, user-tray and page-size arguments are nullable, so a caller can leave them unset.
     */
    suspend fun getTVHomeRecommendation(accessToken: String, baseUrl: String, isUserLoggedIn: Boolean?, isUserTray: Boolean?, pageSize: Long?): Either<JVErrorDomainModel, JVAssetDomainModel>

    suspend fun getAssetById(assetPath: String, assetId: String): Either<JVErrorDomainModel, JVAssetDomainModel>

    /**
     * premiumTrays is a flag sent along with the asset id and watch URL.
     */
    suspend fun getWatchAssetDetails(assetId: String, watchNowUrl: String, premiumTrays: Boolean): Either<JVErrorDomainModel, JVAssetDomainModel>

    /**
     * Up-next asset details for an asset, with extra query values.
     */
    suspend fun getupNextAssetDetails(basePath: String, relativePath: String, accessToken: String, assetId: String, queryParams: Map<String, String>): Either<JVErrorDomainModel, JVAssetDomainModel>
}
