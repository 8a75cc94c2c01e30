package com.v18.gardarix.network.type

/**
 * Selects where configuration comes from and whether calls are intercepted; anything other than
 * PRODUCTION also turns on logging.
 */
enum class VCApiModeType {
    /**
     * Configuration API will be fetched from assets
     * Network call interception
     */
    DEBUG,

    /**
     * Configuration API will be fetched from assets
     * No network call interception
     */
    MOCK,

    /**
     * Configuration API will be fetched from server
     * No network call interception
     */
    PRODUCTION
}
