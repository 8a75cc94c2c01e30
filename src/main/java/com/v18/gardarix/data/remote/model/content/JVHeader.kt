/*
 * Holds one optional etag value, which is null when not given.
 */
package com.v18.gardarix.data.remote.model.content

data class JVHeader(val etag: String? = null)
