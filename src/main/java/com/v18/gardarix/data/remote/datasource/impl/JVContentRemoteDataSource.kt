/*
 * Builds and sends the content service requests, each returning a typed VCResponse parsed through
 * a Gson TypeToken. These cover views, asset lists, asset details, recommendations, up-next, menu,
 * playback and preview images. Each method starts a request builder from VCNetworkManager or
 * VCRequest, sets a path, query parameters and headers, then suspends on getResponse with the
 * target type. The nested ContentAPIRequestParams helpers turn optional strings into maps and
 * leave out any key whose value is null or empty, so callers can pass blanks without sending empty
 * parameters. Many base URLs are a root followed by JVDataManager.platform and a slash, so
 * relative paths resolve under the current platform.
 */
package com.v18.gardarix.data.remote.datasource.impl

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.remote.datasource.IJVContentRemoteDataSource
import com.v18.gardarix.data.remote.model.content.JVAssetModel
import com.v18.gardarix.data.remote.model.content.JVJioPlaybackModel
import com.v18.gardarix.data.remote.model.content.JVMenuResponse
import com.v18.gardarix.data.remote.model.content.JVPreviewImageUrlModel
import com.v18.gardarix.data.remote.model.content.JVViewResponse
import com.v18.gardarix.data.remote.model.playback.JVPlaybackRequestModel
import com.v18.gardarix.data.remote.model.playback.JVPlaybackResponseDTO
import com.v18.gardarix.data.remote.util.JVAPIConstants
import com.v18.gardarix.data.util.JVAPIUtils
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse
import com.v18.gardarix.network.request.VCRequest
import java.util.HashMap

/**
 * The constructor url is the root for getView, getViewByAsset, getAssetDetails, getAssetById and
 * getMainMenuData; the other methods take their base URL from arguments instead.
 */
class JVContentRemoteDataSource(val url: String) : IJVContentRemoteDataSource {

    /**
     * Stateless helpers; each map builder below returns a new HashMap, whose key order is
     * unspecified.
     */
    object ContentAPIRequestParams {
        /**
         * A page of 3 yields {"page" to "3"}; getContent calls this only when page is above zero.
         */
        fun addContentQueryParams(page: Int): Map<String, String> = mapOf(
            "page" to page.toString()
        )

        fun getQueryParamsForAssetDetails(
            assetId: String?,
            assetType: String?,
            responseType: String?
        ): Map<String, String> {
            // Keys are added only for non-null, non-empty values, so with all three blank the map
            // is empty. The id goes under "ids", unlike the "assetId" and "id" keys of the up-next
            // and recommendation builders.
            val queryParamsMap = HashMap<String, String>()
            if (assetId != null && assetId.isNotEmpty()) {
                queryParamsMap["ids"] = assetId
            }
            if (assetType != null && assetType.isNotEmpty()) {
                queryParamsMap["assetType"] = assetType
            }
            if (responseType != null && responseType.isNotEmpty()) {
                queryParamsMap["responseType"] = responseType
            }
            return queryParamsMap
        }

        fun getQueryParamsForUpNextAsset(
            assetId: String,
            responseType: String
        ): Map<String, String> {
            val queryParamsMap = HashMap<String, String>()
            // TextUtils.isEmpty is true for null or zero length, so a whitespace-only string still
            // counts as present and is sent.
            if (!TextUtils.isEmpty(assetId)) {
                queryParamsMap["assetId"] = assetId
            }
            if (!TextUtils.isEmpty(responseType)) {
                queryParamsMap["responseType"] =
                    responseType
            }
            return queryParamsMap
        }

        fun getQueryParamsForRecommendationAsset(
            assetId: String,
            responseType: String
        ): Map<String, String> {
            val queryParamsMap = HashMap<String, String>()
            if (!TextUtils.isEmpty(assetId)) {
                // The recommendation request carries the asset under "id", not "assetId" as in the
                // up-next builder.
                queryParamsMap["id"] = assetId
            }
            if (!TextUtils.isEmpty(responseType)) {
                queryParamsMap["responseType"] =
                    responseType
            }
            return queryParamsMap
        }

        fun getHeaderParamForPlaybackData(
            accessToken: String?,
            x_Platform: String?,
            deviceID: String?
        ): Map<String, String> {
            val headerMap: MutableMap<String, String> = HashMap()
            // The isEmpty check already excludes null, so the ?: "" fallback only satisfies the
            // non-null map value type and is never reached.
            if (!TextUtils.isEmpty(accessToken)) {
                headerMap["accesstoken"] = accessToken ?: ""
            }
            if (!TextUtils.isEmpty(x_Platform)) {
                headerMap["x-platform"] = x_Platform ?: ""
            }
            // A null or empty device id leaves the device-id header out entirely.
            if (deviceID != null && deviceID.isNotEmpty()) {
                headerMap["device-id"] = deviceID
            }
            return headerMap
        }

        fun getHeaderParamForJioPlaybackData(
            accessToken: String?,
            mediaId: String?,
            platform: String?
        ): Map<String, String> {
            val headerMap: MutableMap<String, String> = HashMap()
            // The token goes under "voottoken" and the media id under "vootid", header names
            // distinct from the "accesstoken" used by the other builders.
            if (!TextUtils.isEmpty(platform)) {
                headerMap["platform"] = platform ?: ""
            }
            if (!TextUtils.isEmpty(accessToken)) {
                headerMap["voottoken"] = accessToken ?: ""
            }
            if (!TextUtils.isEmpty(mediaId)) {
                headerMap["vootid"] = mediaId ?: ""
            }
            return headerMap
        }

        /**
         * An empty token produces an empty map, so the request goes out without an accesstoken
         * header.
         */
        fun getHeaderParamForUpNextAssetData(accessToken: String): Map<String, String> {
            val headerMap: MutableMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(accessToken)) {
                headerMap["accesstoken"] = accessToken
            }
            return headerMap
        }
    }

    override suspend fun getView(path: String, viewValue: String, queryParams: Map<String, String>, headerParams: Map<String, String>): VCResponse<JVViewResponse> {
        // There is no separator between path and viewValue, so path must carry its own trailing
        // slash. For path "views/" and viewValue "home" the path becomes "<platform>/views/home".
        return VCRequest.GetRequestBuilder(url)
            .setPath(JVDataManager.platform + "/" + path + viewValue)
            .addQueryParameters(queryParams)
            .addHeaders(headerParams)
            .getResponse(object : TypeToken<JVViewResponse>() {}.type)
    }

    override suspend fun getViewByAsset(
        viewPath: String,
        assetId: String,
        queryParams: Map<String, String>,
        headerParams: Map<String, String>
    ): VCResponse<JVViewResponse> {
        // Joined like getView: viewPath is concatenated directly with assetId, so viewPath must
        // end with a slash where one is needed.
        return VCRequest.GetRequestBuilder(url)
            .setPath(JVDataManager.platform + "/" + viewPath + assetId)
            .addQueryParameters(queryParams)
            .addHeaders(headerParams)
            .getResponse(object : TypeToken<JVViewResponse>() {}.type)
    }

    override suspend fun getContent(
        baseUrl: String,
        contentUrl: String,
        page: Int,
        accessToken: String,
        queryParams: Map<String, String>,
        headerParams: Map<String, String>
    ): VCResponse<JVAssetModel> {
        // A page of 0 or less passes null in place of the page map, so no page parameter is sent.
        // The accesstoken header is set directly and headerParams are added after it.
        return VCNetworkManager.get("$baseUrl${JVDataManager.platform}/")
            .setPath(contentUrl)
            .addQueryParameters(if (page > 0) ContentAPIRequestParams.addContentQueryParams(page) else null)
            .addQueryParameters(queryParams)
            .addHeader("accesstoken", accessToken)
            .addHeaders(headerParams)
            .getResponse(object : TypeToken<JVAssetModel>() {}.type)
    }

    override suspend fun getWatchAssetDetails(assetId: String, watchNowUrl: String, premiumTrays: Boolean): VCResponse<JVAssetModel> {
        // premiumTrays is sent as "true" or "false"; watchNowUrl is used whole, with no platform
        // segment or path appended.
        val queryParam = mapOf(
            Pair("premiumTrays", premiumTrays.toString()),
            Pair("id", assetId)
        )
        return VCNetworkManager.get(watchNowUrl).addQueryParameters(queryParam).getResponse(object : TypeToken<JVAssetModel>() {}.type)
    }

    override suspend fun getAssetDetails(assetPath: String, assetId: String, asset: String): VCResponse<JVViewResponse> {
        // The asset argument becomes the assetType parameter and responseType is fixed to
        // "common"; an empty assetId or asset just drops that parameter.
        return VCNetworkManager.get("$url${JVDataManager.platform}/")
            .setPath(assetPath)
            .addQueryParameters(ContentAPIRequestParams.getQueryParamsForAssetDetails(assetId, asset, "common"))
            .getResponse(object : TypeToken<JVViewResponse>() {}.type)
    }

    override suspend fun getRecommendationAsset(url: String, contentUrl: String, accessToken: String, assetId: String): VCResponse<JVAssetModel> {
        // The url parameter shadows the class property of the same name, so this request uses the
        // caller's base rather than the constructor value.
        return VCNetworkManager.get("$url${JVDataManager.platform}/")
            .setPath(contentUrl)
            .addHeaders(ContentAPIRequestParams.getHeaderParamForUpNextAssetData(accessToken))
            .addQueryParameters(
                ContentAPIRequestParams.getQueryParamsForRecommendationAsset(
                    assetId,
                    "common"
                )
            )
            .getResponse(object : TypeToken<JVAssetModel>() {}.type)
    }

    override suspend fun getAssetById(assetPath: String, assetId: String): VCResponse<JVAssetModel> {
        // assetPath and assetId are concatenated with no separator, as in getViewByAsset.
        return VCNetworkManager.get("$url${JVDataManager.platform}/")
            .setPath(assetPath + assetId)
            .getResponse(object : TypeToken<JVAssetModel>() {}.type)
    }

    override suspend fun getupNextAssetDetails(
        basePath: String,
        relativePath: String,
        accessToken: String,
        assetId: String,
        queryParams: Map<String, String?>
    ): VCResponse<JVAssetModel> {
        // Caller queryParams are added before the builder map holding assetId and responseType
        // "common"; the Content-Version header is added last.
        return VCNetworkManager.get("$basePath${JVDataManager.platform}/")
            .setPath(relativePath)
            .addHeaders(ContentAPIRequestParams.getHeaderParamForUpNextAssetData(accessToken))
            .addQueryParameters(queryParams)
            .addQueryParameters(
                ContentAPIRequestParams.getQueryParamsForUpNextAsset(
                    assetId,
                    "common"
                )
            )
            .addHeader("Content-Version", JVAPIConstants.Headers.HEADER_CONTENT_VERSION_VALUE)
            .getResponse(object : TypeToken<JVAssetModel>() {}.type)
    }

    override suspend fun getTVHomeRecommendation(
        accessToken: String,
        baseUrl: String,
        isUserLoggedIn: Boolean?,
        isUserTray: Boolean?,
        pageSize: Long?
    ): VCResponse<JVAssetModel> {
        // baseUrl is used as given, with no platform segment. The header map comes from JVAPIUtils
        // using the tray and login flags with the token, and the query map comes from pageSize.
        return VCNetworkManager.get(baseUrl)
            // request tag identifying the TV home recommendation call
            .setTag(7)
            .addHeader("Content-Version", JVAPIConstants.Headers.HEADER_CONTENT_VERSION_VALUE)
            .addHeaders(
                JVAPIUtils.getHeaderParams(
                    isUserTray,
                    isUserLoggedIn,
                    accessToken
                )
            )
            .addQueryParameters(JVAPIUtils.getTvHomeRecommendationParams(pageSize))
            .getResponse(object : TypeToken<JVAssetModel>() {}.type)
    }

    override suspend fun getJioPlaybackData(
        jioMediaId: String,
        accessToken: String,
        baseUrl: String,
        platform: String?
    ): VCResponse<JVJioPlaybackModel> {
        // A POST to baseUrl with no path or body set here, so the identifiers travel only in
        // headers. An empty platform, token or media id omits that header.
        return VCNetworkManager.post(baseUrl)
            .addHeaders(ContentAPIRequestParams.getHeaderParamForJioPlaybackData(accessToken, jioMediaId, platform))
            .useCommonHeaders(false)
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<JVJioPlaybackModel>() {}.type)
    }

    override suspend fun getMainMenuData(contentUrl: String?, requestCodeMainMenu: Int): VCResponse<JVMenuResponse> {
        // contentUrl may be null and is handed straight to setPath. The tag comes from the
        // caller's requestCodeMainMenu rather than a fixed value as in getTVHomeRecommendation.
        return VCNetworkManager.get("$url${JVDataManager.platform}/")
            .setPath(contentUrl)
            .setTag(requestCodeMainMenu)
            .getResponse(object : TypeToken<JVMenuResponse>() {}.type)
    }

    override suspend fun getPlaybackDetails(
        baseUrl: String,
        playbackUrl: String,
        assetID: String,
        accessToken: String,
        deviceId: String?,
        x_Platform: String,
        request: JVPlaybackRequestModel
    ): VCResponse<JVPlaybackResponseDTO> {
        // The path joins playbackUrl and assetID with a slash, so "playback" and "123" give
        // "playback/123". The request model is wrapped with its class type token in a
        // VCGenericRequestBody for the body.
        return VCNetworkManager.post(baseUrl)
            .setPath("$playbackUrl/$assetID")
            .addHeaders(ContentAPIRequestParams.getHeaderParamForPlaybackData(accessToken, x_Platform, deviceId))
            .useCommonHeaders(false)
            .useCommonQueryParameters(false)
            .setBody(VCGenericRequestBody(request, TypeToken.get(JVPlaybackRequestModel::class.java)))
            .getResponse(object : TypeToken<JVPlaybackResponseDTO>() {}.type)
    }

    override suspend fun getPreviewImageURLs(previewImageUrl: String, apiRequestCode: Int): VCResponse<JVPreviewImageUrlModel> {
        // previewImageUrl is a complete address used as-is, with the tag supplied by the caller
        // through apiRequestCode.
        return VCNetworkManager.get(previewImageUrl)
            .setTag(apiRequestCode)
            .useCommonHeaders(false)
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<JVPreviewImageUrlModel>() {}.type)
    }
}
