/*
 * Bundles a stream's view URL, its VOD or LIVE type, and a metadata map that may be null.
 */
package com.galsavik.jioads.jioreel.data

internal data class StreamDetails(
    val viewUrl: String,
    val type: StreamType,
    val metaData: Map<String, String>?
)
