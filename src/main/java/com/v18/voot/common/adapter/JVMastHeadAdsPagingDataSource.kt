/*
 * Every load returns the same one-item page holding an empty JVAsset, whatever key is asked for,
 * and both keys are null, so paging stops after it.
 */
package com.v18.voot.common.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.v18.voot.core.model.JVAsset

/**
 * Pages a masthead-ad tray: a single page holding one card slot, which the masthead presenter
 * fills with the tray's ad.
 */
class JVMastHeadAdsPagingDataSource : PagingSource<Int, JVAsset>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JVAsset> =
        LoadResult.Page(listOf(JVAsset()), prevKey = null, nextKey = null)

    /**
     * With a null refresh key, a refresh loads that single page again.
     */
    override fun getRefreshKey(state: PagingState<Int, JVAsset>): Int? = null
}
