/*
 * Backs a continue-watching tray with paged data. Each load fetches one page of watch history from
 * the server, writes every returned item into the local continue-watch store, and then rebuilds
 * the tray from that store. Outside "view all" the tray is capped and ends with a view-all card.
 * continueWatching sets pageNumber, userId and profileId before getCWfromLocalDB reads them, and
 * the result reaches load only through the shared convertedList field. A failed fetch leaves
 * convertedList as the previous load left it, so load returns that older list, or an "Empty data"
 * error if there was none.
 */
package com.v18.voot.home.data

import android.text.TextUtils
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.auth.domain.jio.JVContinueWatchingDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.core.mapper.JVAssetMapper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.TrayItem
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.core.utils.JVSessionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class JVCWPagingDataSource(
    private val continueWatchDatabaseRepository: ContinueWatchDatabaseRepository,
    private val userPrefRepository: UserPrefRepository,
    private val scope: CoroutineScope?,
    private val repository: IJVAuthRepository,
    private val trayTitle: String?,
    private val apiPath: String?,
    private var maxPage: Int?,
    private var imageBaseUrl: String,
    private var imageBaseUrl16x9: String,
    private var aspectRatio: String,
    private var cardConfig: JVCardConfig?,
    private var layoutConfig: JVLayoutConfig,
    private val trayLayout: String?,
    private val trayType: TrayType,
    private val isFromViewAll: Boolean
) : PagingSource<Int, JVAsset>() {

    /**
     * Set by continueWatching before it calls getCWfromLocalDB; calling getCWfromLocalDB first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var profileId: String
    private lateinit var userId: String
    /**
     * Never cleared, so once a load produced more than 10 items, every later result also ends with
     * this card.
     */
    private var viewAllCard: JVAsset? = null

    /**
     * The last page requested; getCWfromLocalDB uses it to choose between the two store queries.
     */
    private var pageNumber = 1

    private var continueWatchPageNumber = 1

    private var assetList = arrayListOf<JVAsset>()
    private var convertedList = ArrayList<JVAsset>()

    private val TAG = "JVCWPagingDataSource"

    /**
     * Example: if the page nearest the anchor has prevKey 2, the refresh key is 3; for the first
     * page, prevKey is null and nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, JVAsset>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * Lets the EpisodeLayoutRail maxPage calculation run only once per instance.
     */
    private var updateMaxPage = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JVAsset> {
        // The key selects the page to fetch and shapes prevKey and nextKey.
        val pageNumber = params.key ?: 1

        try {
            // Under supervisorScope a failing child does not cancel the scope, so await rethrows
            // into the inner catch, where the error is only logged.
            supervisorScope {
                val continueWatchingDeferred = async {
                    continueWatching(pageNumber)
                }
                try {
                    continueWatchingDeferred.await()
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                }
            }
        } catch (throwable: Throwable) {
            return LoadResult.Error(throwable = throwable)
        }

        try {
            // An empty history is reported as an error rather than as an empty page.
            if (convertedList.isNullOrEmpty()) {
                return LoadResult.Error(throwable = Throwable("Empty data"))
            }

            // Example: with maxPage 3, page 3 gets nextKey null and page 2 gets 3; page 1 never
            // has a prevKey.
            return LoadResult.Page(
                data = convertedList,
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = if (convertedList.isNullOrEmpty() || (maxPage != null && maxPage == pageNumber)) null else pageNumber + 1
            )
        } catch (exception: Throwable) {
            return LoadResult.Error(throwable = exception)
        }
    }

    // Fetches the watch history from the server, stores it locally and reloads the tray from the local cache.
    private suspend fun continueWatching(pageNumber: Int) {
        // Uses the watch-history path from the feature configuration, or "v1/getcontinuewatch"
        // when that is null.
        val relativePath = JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.getWatchHistory
        Timber.tag(TAG).d("relativePath $relativePath")
        this.pageNumber = pageNumber
        // the stored rows are keyed by the signed-in user's uid and profile, as the player saves them
        userId = userPrefRepository.getUID()
        profileId = userPrefRepository.getProfileId()
        val response = repository.continueWatching(
            RestMethod.GET,
            relativePath ?: "v1/getcontinuewatch",
            userPrefRepository.getAccessToken(),
            userPrefRepository.getProfileId(),
            pageNumber
        )
        when (response) {
            is Either.Success -> {
                // Only a successful response clears the session flag and refreshes the local
                // store.
                JVSessionUtils.fetchDataFromRemoteCW = false
                saveContinueWatchData(response.result, profileId, userId)
                getCWfromLocalDB()
            }
            is Either.Failure -> {
                Timber.tag(TAG).d("failed to fetch cw data")
            }
        }
    }

    suspend fun getCWfromLocalDB() {
        // Page 1 reads all stored rows with limit -1, while any other page uses
        // getContinueWatchAsset.
        val continueWatchingItems = if (pageNumber != 1) {
            continueWatchDatabaseRepository.getContinueWatchAsset(userId = userId, profileId = profileId, continueWatchingTray = true)
        } else {
            continueWatchDatabaseRepository.getAllContinueWatchAsset(userId = userId, profileId = profileId, continueWatchingTray = true, limit = -1)
        }

        val assetListFromRemote = arrayListOf<JVAsset>()
        for (items in continueWatchingItems) {
            val jvAsset = JVAssetMapper().mapNetworkToDomainModel(items.assetMetadata)
            // imageUri joins imageBaseUrl with the path JVImageUtils picks for aspectRatio, while
            // image16x9 always joins the 16x9 base with the 16x9 path.
            jvAsset.imageUri = imageBaseUrl + JVImageUtils.getImageURL(
                imageAspectRatio = aspectRatio,
                link = items.assetMetadata.image16x9,
                imgUrl1x1 = items.assetMetadata.image1x1,
                imgUrl2x3 = items.assetMetadata.image2x3,
                imgUrl4x3 = items.assetMetadata.image4x3,
                imgUrl17x15 = items.assetMetadata.image17x15,
                imgUrl9x16 = items.assetMetadata.image9X16,
                imgUrl3x4 = items.assetMetadata.image3x4
            )
            jvAsset.image16x9 = imageBaseUrl16x9 + items.assetMetadata.image16x9
            jvAsset.watchedDuration = items.watchedDuration.toLong()
            assetListFromRemote.add(jvAsset)
        }

        // Both lists are replaced, so each load rebuilds the tray instead of appending to it.
        assetList = ArrayList()
        convertedList = arrayListOf()
        // Outside "view all", the tray shows at most 10 items followed by a "view all" card.
        if (!isFromViewAll && assetListFromRemote.count() > 10) {
            this@JVCWPagingDataSource.assetList.addAll(assetListFromRemote.subList(0, 10))
            val itemId = TrayItem(
                id = trayType.trayType,
                title = trayTitle ?: "",
                apiUrl = apiPath.orEmpty(),
                cardTemplateId = if (TextUtils.isEmpty(cardConfig?.id)) "default" else cardConfig?.id,
                layoutTemplateId = layoutConfig.id,
            )
            viewAllCard = JVAsset(
                isFromViewAllCard = true,
                trayItem = itemId
            )
        } else {
            this@JVCWPagingDataSource.assetList.addAll(assetListFromRemote)
        }

        convertedList.addAll(this@JVCWPagingDataSource.assetList)
        if (viewAllCard != null) {
            convertedList.add(viewAllCard!!)
        }
        // Both counts equal the number of rows read, so any non-zero count gives maxPage 1 (for
        // example 7 / 7 = 1, remainder 0). If that first load was page 1, load then returns
        // nextKey null.
        if ("EpisodeLayoutRail" == trayLayout) {
            if (updateMaxPage) {
                updateMaxPage = false
                val actualCardCount = assetListFromRemote.size
                val maxPerPage = assetListFromRemote.size
                if (actualCardCount != 0 && maxPerPage != 0) {
                    val maxPageCount = actualCardCount / maxPerPage
                    maxPage = if (actualCardCount % maxPerPage > 0) maxPageCount + 1 else maxPageCount
                }
            }
        }
    }

    /**
     * Writes each returned item as its own ContinueWatchItem tagged with the given user and
     * profile, with empty strings standing in for null ids.
     */
    suspend fun saveContinueWatchData(continueWatchResponse: JVContinueWatchingDomainModel, profileId: String?, userId: String?) {
        continueWatchResponse.result.forEach { continueWatchItem ->
            val updatedItem = ContinueWatchItem(
                assetMetadata = continueWatchItem,
                assetId = continueWatchItem.id,
                watchedDuration= continueWatchItem.watchedDuration?.toInt() ?: 0,
                watchedUpdatedAt = continueWatchItem.watchedUpdatedAt ?: "",
                languageCode= continueWatchItem.language?:"hi",
                userId= userId.orEmpty(),
                profileId = profileId.orEmpty(),
                image= "",
                dateTime= System.currentTimeMillis().toString(),
                remoteLatestTime = "continueWatchItem.remoteLatestTime",
                addToContinueWatchList = true
            )

            // Items are inserted one at a time, in response order.
            continueWatchDatabaseRepository.insertContinueWatchItem(continueWatchItem = updatedItem)
        }
    }
}
