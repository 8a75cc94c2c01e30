/*
 * Builds the tray list for a view screen. It loads shared card and layout templates from the
 * config repository, fetches the view's trays from the content repository, then pairs each tray
 * with its matching templates to produce a JVTrayModelList. Templates are fetched once per run
 * before the view, so every tray in one response is resolved against the same template lists. If
 * the template call fails, those lists are empty and each tray falls back to hard-coded layout
 * defaults. Device screen density picks the scale keys used in each tray's image base URLs, and a
 * failed view call is passed through with no trays built.
 */
package com.v18.voot.common.domain

import android.content.Context
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.getOrElse
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.QueryParamUtil
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.common.data.model.getTrayType
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.model.AdConfig
import com.v18.voot.core.model.AdMetaModel
import com.v18.voot.core.model.Jio
import com.v18.voot.core.utils.JVImageUtils
import javax.inject.Inject
import timber.log.Timber

/**
 * The context is read only for display density inside run; the two repositories supply the
 * templates and the view data.
 */
class CommonViewUseCase @Inject constructor(val jvContentRepository: JVContentRepository, val configRepository: ConfigRepository, val context:Context) : JVUseCase<JVTrayModelList, CommonViewUseCase.PlatformParams?>() {
    var TAG:String = "CommonViewUseCase"
    /**
     * Every field may be null. In that case run substitutes an empty view id, "view/" as the path
     * and empty maps for both parameter sets, so null params request the default view path with no
     * id.
     */
    data class PlatformParams(
        val viewPath: String? = "",
        val viewId: String? = "",
        val pageParams: Map<String, String>? = HashMap(),
        val headerParams: Map<String, String>? = HashMap()
        )
    /**
     * Returns Success with one TrayModel per tray in the view response, in the same order, plus
     * the view's scaffoldId. Only a getView failure yields Failure, because a failed template
     * fetch is absorbed.
     */
    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVTrayModelList> {
        val paths = JVFeatureRequestHelper.PathsConfiguration()
        /**
         * Uses the configured cards-and-layouts path only when the paths configuration and every
         * nested field are present; otherwise it uses the literal default path.
         */
        val cardAndLayouts = paths?.bff?.cardsAndLayouts?.default ?: "bff/cardsAndLayouts"
        val response = configRepository.getCardAndLayout(cardAndLayouts, queryParams = QueryParamUtil.BffHeaderVersion())
        /**
         * getOrElse(null) turns a template-fetch failure into null, so the two lists below become
         * empty instead of stopping the view load.
         */
        val cardResponse = response?.getOrElse(null)
        val cardTemplates = cardResponse?.cardTemplates ?: emptyList()
        val layoutTemplates = cardResponse?.layoutTemplates ?: emptyList()

        val cdnImagePaths = JVFeatureRequestHelper.PathsConfiguration()
        var baseUrlToShow = cdnImagePaths?.imageBase
        /**
         * The same density produces two keys: imageScale for the URL matching the tray's own
         * aspect ratio and posterImageScale for the fixed 16x9 URL.
         */
        val scale = context.resources.displayMetrics.density
        val imageScale = JVImageUtils.getImageScaleKey(scale)
        val posterImageScale = JVImageUtils.getPosterImageScaleKey(scale)

        Timber.tag(TAG).d("Device density: %s", scale)

        /**
         * These defaults let a null params object, or any null field, still reach getView with
         * non-null arguments.
         */
        val viewId = params?.viewId ?: ""
        val viewPath = params?.viewPath ?: "view/"
        val mParam = params?.pageParams ?: HashMap()
        val mHeaderParams = params?.headerParams ?: HashMap()

        /**
         * On failure, the error data is rewrapped in a new Failure typed for JVTrayModelList.
         */
        return when (val result = jvContentRepository.getView(viewPath, viewId,mParam, mHeaderParams)) {
            is Either.Failure -> Either.Failure(result.data)
            is Either.Success -> {
                val viewDomainModel = result.result
                // Image paths need a non-null base, so a missing configured base falls back to
                // JVImageUtils.getEmptyImageBase().
                if(baseUrlToShow == null)
                {
                    baseUrlToShow = JVImageUtils.getEmptyImageBase()
                }

                val jvTrayModelList = JVTrayModelList()
                val trayModel: MutableList<TrayModel> = mutableListOf()
                for (tray in viewDomainModel.trays) {
                    // The raw id is kept because the carousel check below and the autoScroll
                    // fields compare against it, not against the resolved template's id.
                    val rawLayoutTemplateId = tray.layoutTemplateId
                    // A "carousel" tray is laid out with the "16x9 3 cards" template
                    val layoutTemplate = when {
                        rawLayoutTemplateId == "carousel" -> {
                            layoutTemplates.find { it.id == "16x9 3 cards" }
                        }
                        else -> {
                            layoutTemplates.find { it.id == rawLayoutTemplateId }
                        }
                    }

                    // Continue-watching rails ignore the tray's own cardTemplateId and use the
                    // progress-bar card template. If no template matches, cardTemplate is null,
                    // which gives an empty id and shape in JVCardConfig.
                    val cardTemplate = when (tray.layout) {
                        "ContinueWatchRail" -> {
                            cardTemplates.find { it.id == "with_image_linearProgressBarBottom" }
                        }
                        else -> {
                            cardTemplates.find { it.id == tray.cardTemplateId }
                        }
                    }
                    Timber.Forest.tag("CommonViewUS").d("Tray LayoutTemplateId=${tray.layoutTemplateId}")
                    // With no matching layout template, the layout config falls back to id "16x9 3
                    // cards", 4 cards, spacing 10 and 16x9 ratios. A template with
                    // imageAspectRatio "1x1" and no cardAspectRatio yields cardAspectRatio "1x1".
                    // Missing ad metadata becomes empty strings, an empty size list and a
                    // showDuringInstreamAd of -1.
                    trayModel.add(
                        element = TrayModel(
                            title = tray.title,
                            apiPath = tray.apiPath,
                            id = tray.id,
                            trayId = tray.trayId,
                            layout = tray.layout,
                            apiUrl = tray.apiUrl,
                            cardTemplateId = tray.cardTemplateId,
                            layoutOptions = tray.layoutOptions,
                            layoutConfig = JVLayoutConfig(
                                id = layoutTemplate?.id ?: "16x9 3 cards",  // Use layoutTemplate's actual ID, not tray.layoutTemplateId
                                numberOfCards = layoutTemplate?.numberOfCards ?: 4f,
                                itemSpacing = layoutTemplate?.horizontalSpacing?.toFloat() ?: 10f,
                                imageAspectRatio = layoutTemplate?.imageAspectRatio ?: "16x9",
                                cardAspectRatio = layoutTemplate?.cardAspectRatio ?: layoutTemplate?.imageAspectRatio ?: "16x9",
                                moreLayout = layoutTemplate?.moreButton,
                                trayTitle = layoutTemplate?.trayTitle,
                                carousel = layoutTemplate?.carousel,
                                // Set autoScrollDuration and autoScroll only for carousel layout, taken from the "carousel" template itself
                                autoScrollDuration = if (tray.layoutTemplateId == "carousel") {
                                    // This lookup uses the literal "carousel" id, while the layout
                                    // dimensions above come from "16x9 3 cards". As a result, the
                                    // scroll settings and the card sizing come from different
                                    // templates. If no "carousel" template exists, both scroll
                                    // settings are null.
                                    layoutTemplates.find { it.id == tray.layoutTemplateId }?.autoScrollDuration
                                } else {
                                    null
                                },
                                autoScroll = if (tray.layoutTemplateId == "carousel") {
                                    layoutTemplates.find { it.id == tray.layoutTemplateId }?.autoScroll
                                } else false
                            ),
                            cardConfig = JVCardConfig(
                                id = cardTemplate?.id ?: "",
                                shape = cardTemplate?.shape ?: "",
                                uiElements = cardTemplate?.uiElements,
                                cornerRadius = cardTemplate?.cornerRadius
                            ),
                            imageBaseUrl = JVImageUtils.getBaseImageUrl(layoutTemplate?.imageAspectRatio ?: "16x9", baseUrlToShow,imageScale),
                            imageBaseUrl16x9 = JVImageUtils.getBaseImageUrl("16x9", baseUrlToShow,posterImageScale),
                            trayTabs = tray.trayTabs,
                            isSeasonTray = tray.layout == "SeasonsLayoutMultiFilterRail",
                            trayType = getTrayType(tray.meta?.trayType ?: "", TrayType.UNKNOWN),
                            algoliaQueryFilter = tray.meta?.filters ?: "",
                            originalTitle = tray.title ?: "",
                            totalItem = tray.meta?.total?.toInt() ?: 0,
                            adMeta = AdMetaModel(
                                layout = tray.adMeta?.layout ?: "",
                                position = tray.adMeta?.position ?: "",
                                screen = tray.adMeta?.screen ?: "",
                                subType = tray.adMeta?.subType ?: "",
                                type = tray.adMeta?.type ?: "",
                                adConfig = AdConfig(
                                    null,
                                    jio = Jio(
                                        adSpotId = tray.adMeta?.adConfig?.jio?.adSpotId ?: "",
                                        adType = tray.adMeta?.adConfig?.jio?.adType ?: "",
                                        size = tray.adMeta?.adConfig?.jio?.size ?: emptyList()
                                    ),
                                    primaryProvider = tray.adMeta?.adConfig?.primaryProvider ?: "",
                                    showDuringInstreamAd = tray.adMeta?.adConfig?.showDuringInstreamAd ?: -1
                                )
                            )
                        )
                    )
                }
                // The mutable list is copied into a read-only list before it is stored on the
                // result, and the scaffoldId comes straight from the view response.
                jvTrayModelList.trayList = trayModel.toList()
                jvTrayModelList.scaffoldId = viewDomainModel.scaffoldId

                Either.Success(jvTrayModelList)

            }
        }
    }
}
