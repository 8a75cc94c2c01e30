/*
 * Every content call suspends and returns a VCResponse that wraps the raw DTO, so checking status
 * and mapping to domain models fall to the callers.
 */
package com.v18.gardarix.data.remote.datasource

import com.v18.gardarix.data.remote.model.content.JVAssetModel
import com.v18.gardarix.data.remote.model.content.JVJioPlaybackModel
import com.v18.gardarix.data.remote.model.content.JVMenuResponse
import com.v18.gardarix.data.remote.model.content.JVPreviewImageUrlModel
import com.v18.gardarix.data.remote.model.content.JVViewResponse
import com.v18.gardarix.data.remote.model.playback.JVPlaybackRequestModel
import com.v18.gardarix.data.remote.model.playback.JVPlaybackResponseDTO
import com.v18.gardarix.network.model.VCResponse

/**
 * Content API calls: views, trays' content, assets, recommendations, playback and preview images.
 */
interface IJVContentRemoteDataSource {
    /**
     * Views come back as JVViewResponse, looked up either by a view value or, in getViewByAsset,
     * by an asset id.
     */
    suspend fun getView(path: String, viewValue: String, queryParams: Map<String, String>, headerParams: Map<String, String>): VCResponse<JVViewResponse>

    suspend fun getViewByAsset(viewPath: String, assetId: String, queryParams: Map<String, String>, headerParams: Map<String, String>): VCResponse<JVViewResponse>

    /**
     * Content is paged: page selects the page, and the base URL and content path are passed
     * separately together with the access token.
     */
    suspend fun getContent(baseUrl: String, contentUrl: String, page: Int, accessToken: String, queryParams: Map<String, String>, headerParams: Map<String, String>): VCResponse<JVAssetModel>

    suspend fun getWatchAssetDetails(assetId: String, watchNowUrl: String, premiumTrays: Boolean): VCResponse<JVAssetModel>

    suspend fun getAssetDetails(assetPath: String, assetId: String, asset: String): VCResponse<JVViewResponse>

    suspend fun getRecommendationAsset(url: String, contentUrl: String, accessToken: String, assetId: String): VCResponse<JVAssetModel>

    suspend fun getAssetById(assetPath: String, assetId: String): VCResponse<JVAssetModel>

    /**
     * Query values may be null here, unlike the other maps in this interface.
     */
    suspend fun getupNextAssetDetails(basePath: String, relativePath: String, accessToken: String, assetId: String, queryParams: Map<String, String?>): VCResponse<JVAssetModel>

    /**
     * All three filters are nullable, so callers can leave login state, user-tray flag and page
     * size unset.
     */
    suspend fun getTVHomeRecommendation(accessToken: String, baseUrl: String, isUserLoggedIn: Boolean?, isUserTray: Boolean?, pageSize: Long?): VCResponse<JVAssetModel>

    suspend fun getJioPlaybackData(jioMediaId: String, accessToken: String, baseUrl: String, platform: String?): VCResponse<JVJioPlaybackModel>

    /**
     * contentUrl is nullable here, and an Int request code comes with it, as in
     * getPreviewImageURLs.
     */
    suspend fun getMainMenuData(contentUrl: String?, requestCodeMainMenu: Int): VCResponse<JVMenuResponse>

    /**
     * Takes a JVPlaybackRequestModel along with asset id, token, an optional device id and the
     * platform, and returns the DTO that JVPlaybackResponseMapper converts.
     */
    suspend fun getPlaybackDetails(baseUrl: String, playbackUrl: String, assetID: String, accessToken: String, deviceId: String?, x_Platform: String, request: JVPlaybackRequestModel): VCResponse<JVPlaybackResponseDTO>

    suspend fun getPreviewImageURLs(previewImageUrl: String, apiRequestCode: Int): VCResponse<JVPreviewImageUrlModel>
}
