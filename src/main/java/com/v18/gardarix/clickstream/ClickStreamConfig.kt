/*
 * Holds click-stream upload settings: endpoint, retry behaviour, backoff delay and batch limit.
 */
package com.v18.gardarix.clickstream

data class ClickStreamConfig(
    val baseUrl: String,
    val retryBackoffEnabled: Boolean,
    val backoffDelayInSecs: Long,
    val batchLimit: Int,
)
