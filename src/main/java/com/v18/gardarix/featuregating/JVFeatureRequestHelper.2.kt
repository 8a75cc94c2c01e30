package com.v18.gardarix.featuregating

/**
 * Stores the fetched config on the request before running block, so block can read it; a null
 * result skips block and returns null.
 */
inline fun <R> JVFeatureRequestHelper.BaseRequest<R>.getFeatureResponse(block: () -> R?) : R? {
    this.response = JVFeatureManager.getConfigData(this)
    this.response ?: return null

    return block.invoke()
}
