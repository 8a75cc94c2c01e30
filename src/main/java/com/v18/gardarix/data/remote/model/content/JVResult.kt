package com.v18.gardarix.data.remote.model.content

/**
 * A fixtures result entry is an asset, as in the other "result" lists the content API returns.
 */
typealias JVResult = JVAssetItem
