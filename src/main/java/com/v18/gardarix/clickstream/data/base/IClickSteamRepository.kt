/*
 * Contract for posting click-stream events to a base URL, one at a time or batched, and for
 * getting a unique id; posts return only a success flag.
 */
package com.v18.gardarix.clickstream.data.base

import com.google.gson.JsonObject
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest

internal interface IClickSteamRepository {
    suspend fun postSingleEvent(baseURL: String, eventName: String, uniqueID: String, jsonObj: JsonObject): Boolean
    suspend fun postBatchEvent(baseURL: String, uniqueID: String, eventsData: List<CSTrackRequest>): Boolean
    suspend fun getUniqueID(): String
}
