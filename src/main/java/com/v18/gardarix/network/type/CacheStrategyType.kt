package com.v18.gardarix.network.type

/**
 * Marks whether an API call goes through the cache-strategy check.
 */
enum class CacheStrategyType {
    /**
     * cache-strategy will not be check for this API-call
     */
    NON_CACHED,

    /**
     * cache-strategy will be check for this API-call
     */
    CACHED
}
