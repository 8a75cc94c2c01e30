/*
 * Builds the grid configuration for a view-all screen. It fetches card and layout templates from
 * the config repository, picks the templates whose ids match the requested ones, and fills any
 * gaps with fixed defaults. Image base URLs come from the configured image base, the layout's
 * aspect ratio and a scale key chosen from the screen density. The result pairs a layout config
 * and a card config inside a GridModelTrayItem.
 */
package com.v18.voot.home.domain

import android.content.Context
import com.v18.gardarix.data.config.domain.model.CardAndLayout
import com.v18.gardarix.data.config.domain.model.CardTemplate
import com.v18.gardarix.data.config.domain.model.LayoutTemplate
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.getOrElse
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.GridModelTrayItem
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.QueryParamUtil
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVImageUtils
import javax.inject.Inject
import timber.log.Timber

class ViewAllUseCase @Inject constructor(private val configRepository: ConfigRepository, private val context: Context) :
    JVUseCase<GridModelTrayItem, ViewAllUseCase.PlatformParams?>() {
    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, GridModelTrayItem?> {
        val path = JVFeatureRequestHelper.PathsConfiguration()?.bff?.cardsAndLayouts?.default ?: "bff/cardsAndLayouts"
        val result = configRepository.getCardAndLayout(path, QueryParamUtil.BffHeaderVersion())
        // If the repository result is null, or getOrElse(null) gives null, both template lists are
        // empty and every fallback below is used, so a failed fetch still ends in Success.
        val cardAndLayout : CardAndLayout?= result?.getOrElse(null)
        val cardTemplates: List<CardTemplate> = cardAndLayout?.cardTemplates ?: emptyList()
        val layoutTemplates: List<LayoutTemplate> = cardAndLayout?.layoutTemplates ?: emptyList()
        val imageBase = JVFeatureRequestHelper.PathsConfiguration()?.imageBase ?: JVImageUtils.getEmptyImageBase()
        val densityX = context.resources.displayMetrics.density
        val imageScaleString = JVImageUtils.getImageScaleKey(densityX)
        // With null params the ids are "default" and "16x9 3 cards". find takes the first template
        // whose id matches exactly, or null if none does.
        val cardTemplateId = params?.cardTemplateId ?: "default"
        val layoutTemplateId = params?.layoutTemplateId ?: "16x9 3 cards"
        val cardTemplate = cardTemplates.find { it.id == cardTemplateId }
        val layoutTemplate = layoutTemplates.find { it.id == layoutTemplateId }
        Timber.tag("ViewAllUseCase").d("No Of Columns =${layoutTemplate?.numberOfColumns}")
        val imageBaseUrl = JVImageUtils.getBaseImageUrl(layoutTemplate?.imageAspectRatio ?: "16x9",imageBase,imageScaleString)
        // Each field falls back on its own. For example, a layout with imageAspectRatio "2x3" and
        // no cardAspectRatio gives a card ratio of "2x3". A missing layout gives 4 cards, spacing
        // 10, both ratios "16x9" and null columns.
        val layoutConfig = JVLayoutConfig(
            id = layoutTemplateId,
            numberOfCards = layoutTemplate?.numberOfCards ?: 4f,
            itemSpacing = layoutTemplate?.horizontalSpacing?.toFloat() ?: 10f,
            imageAspectRatio = layoutTemplate?.imageAspectRatio ?: "16x9",
            cardAspectRatio = layoutTemplate?.cardAspectRatio ?: layoutTemplate?.imageAspectRatio ?: "16x9",
            noOfColumns = layoutTemplate?.numberOfColumns,
            moreLayout = layoutTemplate?.moreButton,
            trayTitle = layoutTemplate?.trayTitle
        )
        val cardConfig = JVCardConfig(
            id = cardTemplate?.id.orEmpty(),
            shape = cardTemplate?.shape.orEmpty(),
            uiElements = cardTemplate?.uiElements,
            cornerRadius = cardTemplate?.cornerRadius
        )

        // The second URL is always built for 16x9, whatever ratio the layout uses, so callers get
        // a 16x9 base alongside the layout-specific one.
        return Either.Success(
            GridModelTrayItem(
                imageBaseUrl = imageBaseUrl,
                imageBaseUrl16x9 = JVImageUtils.getBaseImageUrl("16x9",imageBase,imageScaleString),
                layoutConfig = layoutConfig,
                cardConfig = cardConfig
            )
        )
    }

    data class PlatformParams(
        val layoutTemplateId: String,
        val cardTemplateId: String,
    )


}
