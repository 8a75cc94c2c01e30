/*
 * Wraps a ClickStreamRemoteDataSource built on the base URL given to the constructor and turns
 * each remote result into a plain value. Unique-id lookups yield the issued id or an empty string,
 * and single and batch event posts yield a Boolean. The baseURL parameters of the post methods do
 * not choose where requests go: the single-event method ignores it, the batch method only logs it,
 * and requests use the URL fixed at construction.
 */
package com.v18.gardarix.clickstream.data.repos

import android.util.Log
import com.google.gson.JsonObject
import com.v18.gardarix.clickstream.data.base.IClickSteamRepository
import com.v18.gardarix.clickstream.data.datasource.ClickStreamRemoteDataSource
import com.v18.gardarix.clickstream.data.datasource.ClickStreamRequest
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import com.v18.gardarix.clickstream.data.model.response.CSTrackResponseModel
import com.v18.gardarix.network.model.VCResponse

internal class ClickSteamRemoteRepository(baseURL: String) : IClickSteamRepository {
    private val TAG = "ClickSteamRemoteRepo"

    var remoteDataSource: ClickStreamRemoteDataSource
    var clickStreamRequest: ClickStreamRequest = ClickStreamRequest(baseURL)

    init {
        // Property initializers and init blocks run in declaration order, so clickStreamRequest is
        // already built when this runs.
        remoteDataSource = ClickStreamRemoteDataSource(clickStreamRequest)
    }

    /**
     * The id the server's get-id endpoint issues for this device; empty when the call fails.
     */
    override suspend fun getUniqueID(): String {
        val result = remoteDataSource.getUniqueId()
        return if (result.status == VCResponse.Status.SUCCESS) result.data?.id.orEmpty() else ""
    }

    override suspend fun postSingleEvent(
        baseURL: String,
        eventName: String,
        uniqueID: String,
        jsonObj: JsonObject
    ): Boolean {
        val result = remoteDataSource.postSingleEvent(eventName, uniqueID, jsonObj)

        // True only for a SUCCESS status; the response body is not read.
        return result.status == VCResponse.Status.SUCCESS
    }

    override suspend fun postBatchEvent(
        baseURL: String,
        uniqueID: String,
        eventsData: List<CSTrackRequest>
    ): Boolean {
        var isSuccess = false
        Log.d(
            TAG,
            "postBatchEvent: \n baseURL = $baseURL \n uniqueID = $uniqueID \n eventsData = $eventsData"
        )
        val result = remoteDataSource.postBatchEvents(uniqueID, eventsData)
        Log.d(TAG, "result $result \n API status${result.status}")
        Log.d(TAG, "postBatchEvent() resp ${result.data}")
        when (result.status) {
            VCResponse.Status.SUCCESS -> {
                // A SUCCESS result still gives false unless the body's status is true; a null body
                // or a null status also gives false.
                val apiResult = result.data as CSTrackResponseModel?

                isSuccess = apiResult?.status ?: false
            }

            else -> {}
        }

        return isSuccess
    }
}
