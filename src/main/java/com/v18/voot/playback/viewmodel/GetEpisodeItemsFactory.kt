/*
 * Builds a paging data source for an episode tray. It takes the title, image URLs and layout from
 * the tray model, and the use case, repository and scope from the view model. Each invocation
 * creates a new source.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.data.model.JVCommonPagingDataSource
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import kotlin.jvm.internal.Ref

internal class GetEpisodeItemsFactory(
    private val viewModel: JVPlaybackViewModel,
    private val trayModel: TrayModel,
    private val apiUrl: Ref.ObjectRef<String?>,
    private val playingAsset: JVAsset?,
) : () -> JVCommonPagingDataSource {

    /**
     * Limits each source to a single page.
     */
    private val maxSize = 1

    override fun invoke(): JVCommonPagingDataSource {
        return JVCommonPagingDataSource(
            contentUseCase = viewModel.contentUseCase,
            scope = viewModel.viewModelScope,
            repository = viewModel.contentRepository,
            trayTitle = trayModel.title,
            apiPath = apiUrl.element ?: "",
            maxPage = maxSize,
            imageBaseUrl = trayModel.imageBaseUrl,
            imageBaseUrl16x9 = trayModel.imageBaseUrl16x9,
            aspectRatio = trayModel.layoutConfig.imageAspectRatio,
            cardConfig = trayModel.cardConfig,
            layoutConfig = trayModel.layoutConfig,
            trayType = trayModel.trayType,
            playingAssetID = playingAsset?.id,
            headerParams = hashMapOf("app-version" to JVAppUtils.appVersion)
        )
    }
}
