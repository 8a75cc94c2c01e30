/*
 * Holds a mutable request URL with headers, empty by default.
 */
package com.media.jvplayer.model

data class RequestParams(
    var url: String,
    var headers: HashMap<String, String> = HashMap()
)
