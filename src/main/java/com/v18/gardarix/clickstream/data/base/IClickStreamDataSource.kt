/*
 * Lower-level contract under the repository. Each call returns a VCResponse that wraps the server
 * model, so callers can inspect its status and error instead of getting a bare flag. Posts take no
 * base URL, because the implementation owns the endpoint.
 */
package com.v18.gardarix.clickstream.data.base

import com.google.gson.JsonObject
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import com.v18.gardarix.clickstream.data.model.response.CSTrackResponseModel
import com.v18.gardarix.clickstream.data.model.response.UniqueIdResponseModel
import com.v18.gardarix.network.model.VCResponse

internal interface IClickStreamDataSource {

    suspend fun postSingleEvent(eventName: String, uniqueID: String, properties: JsonObject): VCResponse<CSTrackResponseModel>

    suspend fun postBatchEvents(uniqueId: String, eventsData: List<CSTrackRequest>): VCResponse<CSTrackResponseModel>

    suspend fun getUniqueId(): VCResponse<UniqueIdResponseModel>
}
