/*
 * Starts an asset-by-path fetch through the view model's content use case, on the IO dispatcher
 * within the view model's scope, and hands the outcome to AssetByIdResultHandler.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal class AssetByIdRequest(private val model: JVHomeRowsViewModel, private val apiPath: String?) {
    operator fun invoke() {
        Timber.tag("JVHomeRowsViewModel").d("getAssetById")
        model.contentUseCase(
            CommonContentUseCase.PlatformParams(
                apiPath?:"", headerParams = hashMapOf(
                    Pair(
                        "app-version",
                        JVAppUtils.appVersion
                    )
                )
            ), model.viewModelScope, Dispatchers.IO, AssetByIdResultHandler(model)
        )
    }
}
