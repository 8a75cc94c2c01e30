/*
 * Implements the content repository by forwarding each request to IJVContentRemoteDataSource and
 * turning the returned VCResponse into an Either. Every method follows one path. It calls the data
 * source and picks a mapper. On SUCCESS with non-null data it maps that data to a domain model and
 * wraps it in Either.Success. Missing data, or an ERROR status, becomes Either.Failure. Error
 * replies go through parseHttpErrorModel and fall back to JVDomainError.defaultFatalError. The
 * only shared collaborator besides the data source is userPrefRepository. getContent,
 * getRecommendationAsset and getupNextAssetDetails read access tokens from it. Mappers are created
 * inside each call, so no mapper instance is reused across requests.
 */
package com.v18.gardarix.data.repository.impl

import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.mapper.JVAssetMapper
import com.v18.gardarix.data.mapper.JVJioPlaybackMapper
import com.v18.gardarix.data.mapper.JVMenuMapper
import com.v18.gardarix.data.mapper.JVPreviewImageURLMapper
import com.v18.gardarix.data.mapper.JVViewMapper
import com.v18.gardarix.data.mapper.error.JVAuthErrorModelMapper
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.JVPlaybackResponseMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.model.content.JVMainMenu
import com.v18.gardarix.data.model.domain.JVPreviewImageUrlDomainModel
import com.v18.gardarix.data.model.playback.JVJioPlaybackDomainModel
import com.v18.gardarix.data.model.view.JVViewDomainModel
import com.v18.gardarix.data.remote.datasource.IJVContentRemoteDataSource
import com.v18.gardarix.data.remote.model.playback.JVPlaybackRequestModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.network.model.VCResponse

/**
 * Both collaborators come in through the constructor, and the class keeps no other fields. Each
 * result depends only on the arguments, the data source reply and, where a token is looked up,
 * userPrefRepository.
 */
class JVContentRepositoryImpl(
    private val contentRemoteDataSource: IJVContentRemoteDataSource,
    val userPrefRepository: UserPrefRepository
) : JVContentRepository {
    /**
     * Fetches the main menu at menuapiPath and passes requestCode through untouched. A successful
     * reply is mapped with JVMenuMapper.
     */
    override suspend fun getTabsData(
        menuapiPath: String,
        requestCode: Int
    ): Either<JVErrorDomainModel, JVMainMenu> {
        val mapper = JVMenuMapper()
        val remoteData = contentRemoteDataSource.getMainMenuData(menuapiPath, requestCode)
        // Each branch returns, so the result is decided entirely in this when. A SUCCESS status is
        // not enough on its own: its data must also be non-null.
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                // Example: status SUCCESS with data null skips the let block and yields
                // Failure(defaultFatalError), so callers never receive a Success that carries
                // nothing.
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                // The elvis catches both a null error and a null result from parseHttpErrorModel,
                // so an ERROR reply always ends as a Failure with some error model.
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Loads a view by name under viewPath, forwarding the query and header maps as given. The
     * reply is mapped through JVViewMapper.
     */
    override suspend fun getView(
        viewPath: String,
        view: String,
        queryParams: Map<String, String>,
        headerParams: Map<String, String>
    ): Either<JVErrorDomainModel, JVViewDomainModel> {
        val mapper = JVViewMapper()
        val remoteData = contentRemoteDataSource.getView(viewPath, view, queryParams, headerParams)
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Same flow as getView, but keyed by assetId instead of a view name. It shares JVViewMapper,
     * so it returns the same domain type.
     */
    override suspend fun getViewByAsset(
        viewPath: String,
        assetId: String,
        queryParams: Map<String, String>,
        headerParams: Map<String, String>
    ): Either<JVErrorDomainModel, JVViewDomainModel> {
        val mapper = JVViewMapper()
        val remoteData = contentRemoteDataSource.getViewByAsset(viewPath, assetId, queryParams, headerParams)
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Unlike the other asset calls, this method takes no token argument. It reads
     * userPrefRepository.getAccessToken() with no argument on each call and sends that token with
     * the page number and both maps.
     */
    override suspend fun getContent(
        baseUrl: String,
        contentUrl: String,
        page: Int,
        queryParams: Map<String, String>,
        headerParams: Map<String, String>
    ): Either<JVErrorDomainModel, JVAssetDomainModel> {
        val mapper = JVAssetMapper()
        // The token lookup runs once per call, before the request is issued, and its result is
        // passed positionally as the fourth argument.
        val remoteData =
            contentRemoteDataSource.getContent(
                baseUrl,
                contentUrl,
                page,
                userPrefRepository.getAccessToken(),
                queryParams,
                headerParams
            )
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Requests recommendations for assetId under basePath and contentUrl, then maps the reply with
     * JVAssetMapper into the same model type getContent returns.
     */
    override suspend fun getRecommendationAsset(
        basePath: String,
        contentUrl: String,
        accessToken: String,
        assetId: String
    ): Either<JVErrorDomainModel, JVAssetDomainModel> {
        val remoteData = contentRemoteDataSource.getRecommendationAsset(
            url = basePath,
            contentUrl = contentUrl,
            accessToken = accessToken.ifEmpty { userPrefRepository.getAccessToken("dummy") },
            assetId = assetId
        )

        val mapper =JVAssetMapper()
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data =mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }

    }

    /**
     * Passes every argument straight to the data source, including the caller-supplied accessToken
     * and the JVPlaybackRequestModel body. No token fallback applies here, so the caller must
     * provide the token.
     */
    override suspend fun getPlaybackDetails(
        baseUrl: String,
        playbackUrl: String,
        assetID: String,
        accessToken: String,
        uniqueid: String,
        x_Platform: String,
        request: JVPlaybackRequestModel
    ): Either<JVErrorDomainModel, JVPlaybackDomainModel> {
        val remoteData =
            contentRemoteDataSource.getPlaybackDetails(
                baseUrl,
                playbackUrl,
                assetID,
                accessToken,
                uniqueid,
                x_Platform,
                request
            )
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    // JVPlaybackResponseMapper is constructed only when a successful reply
                    // actually carries data to map.
                    val data = JVPlaybackResponseMapper().mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Fetches Jio playback data for jioMediaId using the given token, base URL and platform. A
     * successful reply is mapped through JVJioPlaybackMapper.
     */
    override suspend fun getJioPlaybackData(
        jioMediaId: String,
        accessToken: String,
        baseUrl: String,
        platform: String
    ): Either<JVErrorDomainModel, JVJioPlaybackDomainModel> {
        val mapper = JVJioPlaybackMapper()
        val errorMapper = JVAuthErrorModelMapper()
        val remoteData =
            contentRemoteDataSource.getJioPlaybackData(jioMediaId, accessToken, baseUrl, platform)
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Fetches preview image URLs. The named arguments map the two parameters one-to-one onto the
     * data source call.
     */
    override suspend fun getPreviewImageURLs(
        previewImageUrl: String,
        apiRequestCode: Int
    ): Either<JVErrorDomainModel, JVPreviewImageUrlDomainModel> {

        val remoteImageUrls =
            contentRemoteDataSource.getPreviewImageURLs(
                previewImageUrl = previewImageUrl,
                apiRequestCode = apiRequestCode
            )

        // The reply is held in remoteImageUrls rather than remoteData, but the status handling
        // matches the other methods, including the defaultFatalError fallbacks.
        when (remoteImageUrls.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteImageUrls.data?.let {
                    val data = JVPreviewImageURLMapper().mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteImageUrls.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }

    }

    /**
     * Although it returns asset details, this method maps the reply with JVViewMapper. It
     * therefore yields a JVViewDomainModel, not a JVAssetDomainModel.
     */
    override suspend fun getAssetDetails(
        assetPath: String, assetId: String, assetType: String
    ): Either<JVErrorDomainModel, JVViewDomainModel> {
        val mapper = JVViewMapper()
        val remoteData = contentRemoteDataSource.getAssetDetails(assetPath,assetId,assetType)
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel()
                    ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * The three nullable options are forwarded as they are, and this method does no null handling
     * of its own. Success is mapped with JVAssetMapper.
     */
    override suspend fun getTVHomeRecommendation(
        accessToken: String,
        baseUrl: String,
        isUserLoggedIn: Boolean?,
        isUserTray: Boolean?,
        pageSize: Long?
    ): Either<JVErrorDomainModel, JVAssetDomainModel> {
        val mapper = JVAssetMapper()
        val remoteData = contentRemoteDataSource.getTVHomeRecommendation(
            accessToken = accessToken,
            baseUrl = baseUrl,
            isUserLoggedIn = isUserLoggedIn,
            isUserTray = isUserTray,
            pageSize = pageSize
        )
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel()
                    ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Fetches one asset by path and id and maps it with JVAssetMapper. No token is read or passed
     * here.
     */
    override suspend fun getAssetById(
        assetPath: String, assetId: String
    ): Either<JVErrorDomainModel, JVAssetDomainModel> {
        val mapper = JVAssetMapper()
        val remoteData = contentRemoteDataSource.getAssetById(assetPath,assetId)
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel()
                    ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * premiumTrays is only forwarded to the data source, and this method never branches on it. The
     * reply is mapped like any other asset response.
     */
    override suspend fun getWatchAssetDetails(
        assetId: String,
        watchNowUrl: String,
        premiumTrays: Boolean
    ): Either<JVErrorDomainModel, JVAssetDomainModel> {
        val mapper = JVAssetMapper()
        val remoteData = contentRemoteDataSource.getWatchAssetDetails(assetId, watchNowUrl,premiumTrays)
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data = mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel()
                    ?: JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * Mirrors getRecommendationAsset: it uses the same token fallback and the same mapper, and
     * adds queryParams to the request.
     */
    override suspend fun getupNextAssetDetails(
        basePath: String,
        relativePath: String,
        accessToken: String,
        assetId: String,
        queryParams: Map<String, String>
    ): Either<JVErrorDomainModel, JVAssetDomainModel> {
        val remoteData = contentRemoteDataSource.getupNextAssetDetails(
            basePath = basePath,
            relativePath = relativePath,
            accessToken = accessToken.ifEmpty { userPrefRepository.getAccessToken("dummy") },
            assetId = assetId,
            queryParams = queryParams
        )

        val mapper =JVAssetMapper()
        when (remoteData.status) {
            VCResponse.Status.SUCCESS -> {
                return remoteData.data?.let {
                    val data =mapper.mapNetworkToDomainModel(it)
                    Either.Success(data)
                } ?: Either.Failure(JVDomainError.defaultFatalError)
            }

            VCResponse.Status.ERROR -> {
                return Either.Failure(remoteData.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }
        }
    }

}
