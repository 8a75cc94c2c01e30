/*
 * Sends click-stream events to the server through request builders from ClickStreamRequest and
 * parses the replies with Gson type tokens. Both post methods first make sure
 * ClickStreamManager.uniqueID is filled, and fetch it through getUniqueId while it is empty. The
 * id is therefore cached process-wide and requested again only while it stays empty. A single
 * event is wrapped in one CSTrackRequest. For a batch, the cached id is stamped onto each item
 * before the list is sent.
 */
package com.v18.gardarix.clickstream.data.datasource

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.clickstream.ClickStreamManager
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.clickstream.data.base.IClickStreamDataSource
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import com.v18.gardarix.clickstream.data.model.response.CSTrackResponseModel
import com.v18.gardarix.clickstream.data.model.response.UniqueIdResponseModel
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse

internal class ClickStreamRemoteDataSource(private val clickStreamRequest: ClickStreamRequest) :
    IClickStreamDataSource {

    private val TAG = "ClickStreamRemoteDataSource"
    override suspend fun postSingleEvent(
        eventName: String,
        uniqueID: String,
        properties: JsonObject
    ): VCResponse<CSTrackResponseModel> {
        // Fetch the unique id from the server once, if none is cached yet
        if (ClickStreamManager.uniqueID.isEmpty()) {
            val uniqueIdResult = getUniqueId()
            Logger.d(
                TAG,
                "postBatchEvents: uniqueIdResult status ${uniqueIdResult.status} Data ${uniqueIdResult.data}"
            )
            // Only a SUCCESS result updates the cache. A null id is turned into an empty string by
            // orEmpty, so the next post fetches the id again. On any other status the event below
            // is still sent with the current id.
            if (uniqueIdResult.status == VCResponse.Status.SUCCESS)
                ClickStreamManager.uniqueID = uniqueIdResult.data?.id.orEmpty()
        }
        val body = CSTrackRequest(
            eventName,
            ClickStreamManager.uniqueID,
            properties
        )
        // The anonymous TypeToken subclasses keep the generic type for Gson at runtime. The
        // device-id header is a fixed literal that is added only to single-event requests.
        return clickStreamRequest.track().setBody(VCGenericRequestBody(body, object :
            TypeToken<CSTrackRequest>() {})).addHeader(
            "device-id",
            "e5a15ebf-3030-4db1-9d00-10ca1ad1abe1"
        ).getResponse(
            object : TypeToken<CSTrackResponseModel>() {}.type
        )
    }

    override suspend fun postBatchEvents(
        uniqueId: String,
        eventsData: List<CSTrackRequest>
    ): VCResponse<CSTrackResponseModel> {
        if (ClickStreamManager.uniqueID.isEmpty()) {
            val uniqueIdResult = getUniqueId()
            Logger.d(
                TAG,
                "postBatchEvents: uniqueIdResult status ${uniqueIdResult.status} Data ${uniqueIdResult.data}"
            )
            // Unlike postSingleEvent, an ERROR result stops here and returns that error without
            // posting. Any other non-success status falls through and the batch is still sent.
            if (uniqueIdResult.status == VCResponse.Status.SUCCESS)
                ClickStreamManager.uniqueID = uniqueIdResult.data?.id.orEmpty()
            else if (uniqueIdResult.status == VCResponse.Status.ERROR) {
                Logger.d(TAG, "postBatchEvents: uniqueIdResult status ERROR")
                return VCResponse.error(uniqueIdResult.error)
            }
        }
        // Sets unique_id in place on each request object the caller passed in, so the caller's
        // list is changed too.
        eventsData.forEach {
            Logger.d(TAG, "postBatchEvents: uniqueID ${ClickStreamManager.uniqueID}")
            it.unique_id = ClickStreamManager.uniqueID
        }
            Logger.d(TAG, "postBatchEvents: $eventsData")
        // The whole list is serialised as one JSON array body and posted to the batch path.
        return clickStreamRequest.batch().setBody(VCGenericRequestBody(eventsData, object :
            TypeToken<List<CSTrackRequest>>() {})).getResponse(
            object : TypeToken<CSTrackResponseModel>() {}.type
        )
    }

    override suspend fun getUniqueId(): VCResponse<UniqueIdResponseModel> {
        return clickStreamRequest.getUniqueId()
            .getResponse(object : TypeToken<UniqueIdResponseModel>() {}.type)
    }
}
