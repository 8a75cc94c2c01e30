/*
 * Fetches a tray's content from its apiUrl, with null sent as an empty string, through the view
 * model's content use case on the IO dispatcher in the view model's scope. ContentResponseHandler
 * receives the outcome along with the tray's image base URLs.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal class ContentResponseRequest(private val model: JVHomeRowsViewModel, private val trayModel: TrayModel) {
    operator fun invoke() {
        Timber.tag("JVHomeRowsViewModel").d("getContentResponse")
        model.contentUseCase(
            CommonContentUseCase.PlatformParams(
                trayModel.apiUrl ?: "", headerParams = hashMapOf(
                    Pair(
                        "app-version",
                        JVAppUtils.appVersion
                    )
                )
            ), model.viewModelScope, Dispatchers.IO, ContentResponseHandler(trayModel, model)
        )
    }
}
