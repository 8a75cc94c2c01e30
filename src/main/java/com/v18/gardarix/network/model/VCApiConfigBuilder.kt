/*
 * Holds the network client's configuration: platform, mode, cache strategy and size, timeouts,
 * retry settings, common headers and query parameters, mock response code, base URL and pinning
 * flag. Null constructor arguments fall back to fixed defaults. Each setter and adder returns
 * this, so calls chain. Nullable setters ignore null and keep the current value.
 */
package com.v18.gardarix.network.model

import android.content.Context
import com.v18.gardarix.network.internal.VCRetrofitHelper
import com.v18.gardarix.network.type.CacheStrategyType
import com.v18.gardarix.network.type.VCApiModeType

/**
 * Default for maxRetryCount; setMaxRetryCount(null) leaves it unchanged.
 */
internal const val MAX_RETRY_COUNT = 2
/**
 * The product is computed as Int and then widened to Long: 10 * 1024 * 1024 = 10,485,760 fits, but
 * larger factors would overflow before widening.
 */
internal const val DEFAULT_RESPONSE_CACHE_SIZE: Long = 10 * 1024 * 1024

class VCApiConfigBuilder(
    val context: Context?,
    platform: String?,
    appModeType: VCApiModeType?
) {
    var cacheStrategyType: CacheStrategyType = CacheStrategyType.CACHED
    var retrofitClientType: VCRetrofitHelper.RetrofitClientType = VCRetrofitHelper.RetrofitClientType.OKHTTP_CUSTOM_TIMEOUT

    /**
     * A null platform falls back to the fixed default string, and setPlatform ignores null the
     * same way.
     */
    var platform: String = platform ?: "voot-mobile1"


    var appModeType: VCApiModeType = appModeType ?: VCApiModeType.PRODUCTION

    var responseCacheSize: Long = DEFAULT_RESPONSE_CACHE_SIZE

    private var maxRetryCount: Int = MAX_RETRY_COUNT

    /**
     * Defaults are 3 * 1000 = 3000 for connect and 8000 for read and write, and the timeout
     * setters accept any Int with no null or range check.
     */
    var connectionTimeout = 3 * 1000

    var readRequestTimeout = 8 * 1000

    var writeRequestTimeout = 8 * 1000

    private var retryDelay: Long = 0

    /**
     * Adding a key that already exists replaces its value, so the last call wins.
     */
    var headerMap: HashMap<String, String> = hashMapOf()

    var queryParams: HashMap<String, String> = hashMapOf()

    var mockResponseCode = 200

    var appBaseUrl = "http://jiocinema.com/"

    var isPinningEnabled = true

    fun addCommonHeader(key: String?, value: String?): VCApiConfigBuilder {
        // A null key or value makes the call a no-op rather than inserting a partial entry.
        if (key == null || value == null) return this
        headerMap[key] = value
        return this
    }

    fun addCommonHeaders(headerMap: Map<String, String>?): VCApiConfigBuilder {
        if (headerMap == null || headerMap.isEmpty()) return this
        this.headerMap.putAll(headerMap)
        return this
    }

    fun addCommonQueryParameter(key: String?, value: String?): VCApiConfigBuilder {
        if (key == null || value == null) return this
        queryParams[key] = value
        return this
    }

    fun addCommonQueryParameters(queryParams: Map<String, String>?): VCApiConfigBuilder {
        if (queryParams == null || queryParams.isEmpty()) return this
        this.queryParams.putAll(queryParams)
        return this
    }

    fun setAppModeType(appModeType: VCApiModeType?): VCApiConfigBuilder {
        if (appModeType != null) this.appModeType = appModeType
        return this
    }

    fun setConnectRequestTimeout(timeout: Int): VCApiConfigBuilder {
        this.connectionTimeout = timeout
        return this
    }

    fun setMaxRetryCount(maxRetryCount: Int?): VCApiConfigBuilder {
        if (maxRetryCount != null) this.maxRetryCount = maxRetryCount
        return this
    }

    fun setMockResponseCode(mockResponseCode: Int?): VCApiConfigBuilder {
        if (mockResponseCode != null) this.mockResponseCode = mockResponseCode
        return this
    }

    fun setPinningEnabled(pinningEnabled: Boolean): VCApiConfigBuilder {
        this.isPinningEnabled = pinningEnabled
        return this
    }

    fun setPlatform(platform: String?): VCApiConfigBuilder {
        if (platform != null) this.platform = platform
        return this
    }

    fun setReadTimeout(timeout: Int): VCApiConfigBuilder {
        this.readRequestTimeout = timeout
        return this
    }

    fun setResponseCacheSize(responseCacheSize: Long?): VCApiConfigBuilder {
        if (responseCacheSize != null) this.responseCacheSize = responseCacheSize
        return this
    }

    fun setRetryDelay(retryDelay: Long?): VCApiConfigBuilder {
        if (retryDelay != null) this.retryDelay = retryDelay
        return this
    }

    fun setWriteTimeout(timeout: Int): VCApiConfigBuilder {
        this.writeRequestTimeout = timeout
        return this
    }
}
