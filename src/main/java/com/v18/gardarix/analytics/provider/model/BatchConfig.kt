package com.v18.gardarix.analytics.provider.model

/**
 * Batch upload settings of a provider: batch size, and whether a failed upload is retried with
 * exponential back-off starting at backoffDelayInSecs.
 */
data class BatchConfig(
    val backoffDelayInSecs: Long,
    val batchLimit: Int,
    val retryBackoffEnabled: Boolean
)
