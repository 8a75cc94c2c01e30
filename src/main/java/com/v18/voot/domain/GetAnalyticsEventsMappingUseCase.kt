/*
 * Produces the list of analytics events each provider supports, preferring the remote config
 * mapping and falling back to a JSON asset bundled with the app. run asks ConfigRepository for the
 * mapping, and an empty mapping or any non-success answer triggers
 * getSupportedEventsFromLocalConfig, so callers receive a Success on both paths.
 */
package com.v18.voot.domain

import android.content.Context
import com.google.gson.Gson
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.remote.model.config.JVAnalyticsEventsItem
import com.v18.voot.common.utils.readAssetsFile
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class GetAnalyticsEventsMappingUseCase @Inject constructor(
    val context: Context,
    val repository: ConfigRepository
) : JVUseCase<List<SupportedEventInfo>, GetAnalyticsEventsMappingUseCase.AnalyticsEventsParams?>() {

    /**
     * Reads supported_events.json from the app assets and parses it with Gson into the same
     * provider-to-events shape that the remote path builds.
     */
    fun getSupportedEventsFromLocalConfig(): List<SupportedEventInfo> {
        val assets = context.assets
        val readAssetsFile = assets.readAssetsFile("supported_events.json")
        val eventsItem: JVAnalyticsEventsItem =
            Gson().fromJson(
                readAssetsFile,
                JVAnalyticsEventsItem::class.java
            )
        val list: MutableList<SupportedEventInfo>? = eventsItem.analyticsEvents?.map {
            SupportedEventInfo(it.events, it.providerId)
        }?.toMutableList()
        // A null or empty analyticsEvents array yields an empty list rather than null.
        return if (!list.isNullOrEmpty()) list else emptyList()
    }

    override suspend fun run(params: AnalyticsEventsParams?): Either<JVErrorDomainModel, List<SupportedEventInfo>> {
        // Null params and a null url both become an empty id for the repository call.
        val id = params?.url ?: ""
        return when (val analyticEvents = repository.getAnalyticEvents(id)) {
            is Either.Success -> {
                val mapping = analyticEvents.result.events?.map {
                    // Null event lists from the remote config become empty lists, so a provider
                    // with no events still appears in the mapping.
                    SupportedEventInfo(it.events ?: emptyList(), it.providerId)
                }
                // Fall back to the bundled mapping when the remote one is empty
                if (mapping.isNullOrEmpty()) {
                    Either.Success(getSupportedEventsFromLocalConfig())
                } else {
                    Either.Success(mapping)
                }
            }

            else -> {
                Either.Success(getSupportedEventsFromLocalConfig())
            }
        }
    }


    data class AnalyticsEventsParams(val url: String)
}
