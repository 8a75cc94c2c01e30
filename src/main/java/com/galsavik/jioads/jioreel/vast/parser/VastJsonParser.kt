/*
 * Turns JSON strings into MediaObject and VastObject values. Each lookup uses org.json's get
 * operator.
 */
package com.galsavik.jioads.jioreel.vast.parser

import com.galsavik.jioads.jioreel.vast.model.MediaObject
import com.galsavik.jioads.jioreel.vast.model.VastObject
import org.json.JSONObject

object VastJsonParser {

    fun parseMediaObject(media: String): MediaObject {
        val json = JSONObject(media)
        // A missing key throws JSONException, so mediaURL and vastURL are required. A JSON null
        // becomes the string "null".
        val mediaURL = json["mediaURL"].toString()
        val vastURL = json["vastURL"].toString()
        // An absent flag defaults to true. A present value that is not Boolean makes the cast
        // throw.
        val clientSideTracking = if (json.has("clientSideTracking")) json["clientSideTracking"] as Boolean else true
        return MediaObject(mediaURL, vastURL, clientSideTracking)
    }

    fun parseVastObject(vast: String): VastObject {
        val json = JSONObject(vast)
        // time keeps whatever JSON type it has, so it is stored as Any?.
        val time = json["time"]
        val ts = json["ts"].toString()
        val vastString = json["vast"].toString()
        return VastObject(time, ts, vastString)
    }
}
