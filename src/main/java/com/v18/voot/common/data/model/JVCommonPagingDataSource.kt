/*
 * Loads pages of tray assets from the content repository for the Paging library and maps each item
 * into a JVAsset with its image URLs, title and now-playing flag. Each load sends the page number
 * to getContent, and the result's fold calls handleContentFailure or handleContentSuccess. Those
 * handlers overwrite the shared convertedList, and load then reads it, so the fold must finish
 * before the list is read. maxPage is set from the first page's totals and decides when no next
 * key is given.
 */
package com.v18.voot.common.data.model

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.mapper.JVAssetMapper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVImageUtils

import kotlinx.coroutines.CoroutineScope

class JVCommonPagingDataSource(
    private val contentUseCase: CommonContentUseCase,
    val scope: CoroutineScope,
    private val repository: JVContentRepository,
    val trayTitle: String? = null,
    val apiPath: String,
    var maxPage: Int? = null,
    var imageBaseUrl: String,
    var imageBaseUrl16x9: String,
    var aspectRatio: String,
    var cardConfig: JVCardConfig? = null,
    var layoutConfig: JVLayoutConfig,
    val trayType: TrayType,
    val playingAssetID: String? = null,
    val headerParams: Map<String, String>? = HashMap(),
) : PagingSource<Int, JVAsset>() {
    private var assetList: MutableList<JVAssetItemDomainModel> = mutableListOf()
    private var convertedList = mutableListOf<JVAsset>()
    /**
     * Failure only empties convertedList, so load turns it into an "Empty data" error instead of
     * serving the previous page's items.
     */
    private fun handleContentFailure(model: JVErrorDomainModel) {
        convertedList = mutableListOf()
    }

    private fun handleContentSuccess(model: JVAssetDomainModel) {
        assetList = mutableListOf()
        assetList.addAll(model.asset ?: emptyList())
        convertedList = assetList.map {
            val fixCoverContent = JVAssetMapper().mapNetworkToDomainModel(it)
            // The image path chosen for aspectRatio is prefixed with imageBaseUrl, while image16x9
            // always uses its own base URL.
            fixCoverContent.imageUri = imageBaseUrl + JVImageUtils.getImageURL(aspectRatio,
                it.image16x9,
                it.image1x1,
                it.image4x3,
                it.image17x15,
                it.image9X16,
                it.image2x3,
                it.image3x4)
            fixCoverContent.name = it.fullTitle ?: ""
            fixCoverContent.image16x9 = imageBaseUrl16x9 + it.image16x9
            fixCoverContent.isPlayingNow = playingAssetID == it.id
            return@map fixCoverContent
        }.toMutableList()

        // The page count is derived from the first page's size
        if (model.page == 1) {
            val totalAssets = model.totalAsset ?: 0
            val assetsSize = model.asset?.size ?: 0
            updateMaxPage(totalAssets, assetsSize)
        }
    }

    /**
     * Ceiling division with 45 assets and 10 per page gives quotient 4 and remainder 5, so maxPage
     * is 5, while 40 assets give exactly 4. A zero total or empty page leaves maxPage as it was.
     */
    private fun updateMaxPage(totalAssets: Int, assetsSize: Int) {
        if (totalAssets != 0 && assetsSize != 0) {
            val quotient = totalAssets / assetsSize
            maxPage = if (totalAssets % assetsSize > 0) {
                quotient + 1
            } else {
                quotient
            }
        }
    }


    override fun getRefreshKey(state: PagingState<Int, JVAsset>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Picks the page after the anchor page's previous key, or failing that the page before
            // its next key.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JVAsset> {
        return try {
            // A null key is the first load, which starts at page 1.
            val currentPage = params.key ?: 1
            repository.getContent(
                trayType.getContentBaseUrl(),
                apiPath,
                currentPage,
                queryParams = HashMap(),
                headerParams = headerParams ?: HashMap())
                .fold(this::handleContentFailure
                ) {
                    handleContentSuccess(it)
                }
            if (convertedList.isEmpty()) return LoadResult.Error(Throwable("Empty data"))
            LoadResult.Page(
                data = convertedList,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = if (convertedList.isEmpty()) null else if (maxPage == null || maxPage != currentPage) currentPage + 1 else null)
        } catch (throwable: Throwable) {
            // Exceptions from the repository or the mapping become a paging error rather than
            // propagating.
            LoadResult.Error(throwable)
        }
    }
}
