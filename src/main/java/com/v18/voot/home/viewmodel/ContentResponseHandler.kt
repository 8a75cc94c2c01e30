/*
 * Handles a tray's content result for the carousel. On success with a non-empty list, it prefixes
 * each asset's images with the tray's base URLs and publishes the list. On failure, it clears the
 * load-more flag and publishes a failure state.
 */
package com.v18.voot.home.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import timber.log.Timber

internal class ContentResponseHandler(private val trayModel: TrayModel, private val model: JVHomeRowsViewModel) :
    (Either<*, *>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        if (either is Either.Success<*>) {
            val res = either.result as JVAssetList
            Timber.tag("JVHomeRowsViewModel").d("getContentResponse onSuccess")
            val list: JVAssetList?
            if (!res.assetList.isNullOrEmpty()) {
                val baseImageUrl = trayModel.imageBaseUrl
                val baseImageUrl16x9 = trayModel.imageBaseUrl16x9
                // Assets are changed in place: base "B/" and imageUri "x.jpg" give "B/x.jpg". If
                // the same objects pass through again, they are prefixed twice.
                list = res.assetList?.map {
                    it.imageUri = baseImageUrl + it.imageUri
                    it.image16x9 = baseImageUrl16x9 + it.image16x9
                    it
                }?.toMutableList().let { JVAssetList(it) }

                model._carouselState.value = HomeRowsViewState.AssetByTraySuccess(list)
            }
        }
        if (either is Either.Failure<*>) {
            val error = either.data as JVErrorDomainModel
            Timber.tag("JVHomeRowsViewModel").d("getContentResponse onFailure")
            model.mIsLoadMore = false
            model._carouselState.value = HomeRowsViewState.AssetByTrayFailure(
                error.code,
                error.message ?: ""
            )
        }
    }
}
