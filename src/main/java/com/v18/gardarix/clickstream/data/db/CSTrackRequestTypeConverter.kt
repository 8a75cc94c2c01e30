/*
 * Converts CSTrackRequest values to and from JSON text with Gson, so Room can keep each event's
 * content in a TEXT column of the events table.
 */
package com.v18.gardarix.clickstream.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import java.lang.reflect.Type

class CSTrackRequestTypeConverter {
    private val gson: Gson

    init {
        gson = Gson()
    }

    @TypeConverter
    fun csTrackRequestToString(csTrackRequest: CSTrackRequest): String {
        return gson.toJson(csTrackRequest)
    }


    @TypeConverter
    fun stringToCSTrackRequest(csTrackRequestString: String): CSTrackRequest {
        // Reads the JSON back through a TypeToken-built Type for CSTrackRequest.
        val objectType: Type = object : TypeToken<CSTrackRequest>() {}.type
        return gson.fromJson(csTrackRequestString, objectType)
    }
}
