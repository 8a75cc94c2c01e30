/*
 * Input-data keys and fallback values that the batch worker reads when it is constructed.
 */
package com.v18.gardarix.clickstream

object ClickStreamConstants {
    const val BASE_URL = "baseUrl"

    const val BATCH_SIZE_KEY = "batch_size"
    const val BATCH_SIZE_DEFAULT = 10

    const val RETRY_BACKOFF_ENABLED_KEY = "retry_backoff_enabled"
    const val RETRY_BACKOFF_ENABLED_DEFAULT = true
}
