/*
 * Builds and caches Retrofit clients for the app's APIs. getClient finds an OkHttp client by cache
 * strategy in either the pinned or the unpinned map, creating it through initOkHttp on first use.
 * It then wraps that client in a Retrofit that is built once per strategy and reused afterwards.
 * Every client shares one Gson instance, whose factory writes each VCGenericRequestBody as its
 * inner body. getCustomTimeOutClient builds a new client and Retrofit on each call without
 * caching, and setup errors are logged and reach callers as a null Retrofit.
 */
package com.v18.gardarix.network.internal

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.internal.interceptors.VCAuthInterceptor
import com.v18.gardarix.network.internal.interceptors.VCFatalErrorInterceptor
import com.v18.gardarix.network.internal.interceptors.VCHeaderInterceptor
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.featuregating.network.pinning.CertificateManager
import com.v18.gardarix.network.type.CacheStrategyType
import com.v18.gardarix.network.utils.VCLogUtil
import com.v18.gardarix.network.utils.VCUtility
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object VCRetrofitHelper {
    private val retrofitMap: HashMap<CacheStrategyType, Retrofit> = HashMap<CacheStrategyType, Retrofit>()
    private val okHttpClientMap: HashMap<CacheStrategyType, OkHttpClient?> = HashMap<CacheStrategyType, OkHttpClient?>()
    private val unpinnedRetrofitMap: HashMap<CacheStrategyType, Retrofit> = HashMap<CacheStrategyType, Retrofit>()
    private val unpinnedOkHttpClientMap: HashMap<CacheStrategyType, OkHttpClient?> = HashMap<CacheStrategyType, OkHttpClient?>()
    private val gson =
        GsonBuilder()
            .registerTypeAdapterFactory(VCGenericBodyTypeAdapterFactory)
            .create()

    /**
     * Builds one OkHttp client for the strategy and stores it in the map chosen by
     * isPinningEnabled, overwriting any earlier entry. On any failure it only logs, so the map
     * gets no entry and the next getClient call tries again.
     */
    private fun initOkHttp(cacheStrategyType: CacheStrategyType, isPinningEnabled: Boolean) {
        try {
            val httpClient = OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
            // Body logging is added only in debug or mock builds. Because OkHttp runs application
            // interceptors in the order they are added, this logger sees the request before the
            // auth, header and fatal-error interceptors change it.
            if (VCUtility.isDebugBuild() || VCUtility.isMockBuild()) {
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                httpClient.addInterceptor(loggingInterceptor)
            }
            httpClient.addInterceptor(VCAuthInterceptor())
            httpClient.addInterceptor(VCHeaderInterceptor())
            httpClient.addInterceptor(VCFatalErrorInterceptor())
            if (isPinningEnabled) {
                httpClient.certificatePinner(CertificateManager.instance.getCertificatePinner())
            }
            val context: Context? = VCNetworkManager.apiConfigBuilder.context
            // Only the CACHED strategy gets a disk cache and the offline rewrite below; other
            // strategies get the plain client.
            if ((CacheStrategyType.CACHED == cacheStrategyType)) {
                //cache
                if (context?.cacheDir != null && context!!.cacheDir.exists()) {
                    // The cache needs a context from initialize and an existing cache directory;
                    // without them the client is built with no disk cache.
                    httpClient.cache(
                        Cache(
                            context.cacheDir,
                            VCNetworkManager.apiConfigBuilder.responseCacheSize
                        )
                    )
                }
                //interceptor
                httpClient.addInterceptor { chain ->
                    var request: Request = chain.request()
                    // When offline, the request is rewritten to be served only from cache and
                    // accepts entries up to 60*60*24*7 = 604800 seconds (seven days) stale. With
                    // no context, the request passes through unchanged.
                    if (context != null && !VCUtility.isNetworkAvailable(context)) {
                        request = request.newBuilder().header(
                                "Cache-Control",
                                "private ,public, only-if-cached, max-stale=" + (60 * 60 * 24 * 7)
                            )
                                .build()
                    }
                    chain.proceed(request)
                }
            }
            (if (isPinningEnabled) okHttpClientMap else unpinnedOkHttpClientMap)[cacheStrategyType] = httpClient.build()
        } catch (t: Throwable) {
            VCLogUtil.printError(t.message, t)
        }
    }

    /**
     * Uses the configured strategy and always enables pinning.
     */
    fun getClient(baseUrl: String): Retrofit? {
        return getClient(
            baseUrl,
            VCNetworkManager.apiConfigBuilder.cacheStrategyType,
            true
        )
    }

    fun getClient(
        baseUrl: String,
        cacheStrategyType: CacheStrategyType,
        isPinningEnabled: Boolean
    ): Retrofit? {
        val clients = if (isPinningEnabled) okHttpClientMap else unpinnedOkHttpClientMap
        val retrofits = if (isPinningEnabled) retrofitMap else unpinnedRetrofitMap
        try {
            // Clients are cached per cache strategy and pinning flag, so pinned and unpinned
            // calls for the same strategy never share a client.
            if (clients[cacheStrategyType] == null) {
                initOkHttp(cacheStrategyType, isPinningEnabled)
            }
            // An empty baseUrl skips building, so the call returns whatever Retrofit is already
            // cached for the strategy, possibly null. The base URL always comes from
            // apiConfigBuilder.appBaseUrl, and once an instance is built, later calls reuse it
            // whatever baseUrl they pass.
            if (!TextUtils.isEmpty(baseUrl) && retrofits[cacheStrategyType] == null) {
                val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
                retrofitBuilder.baseUrl(VCNetworkManager.apiConfigBuilder.appBaseUrl!!)
                // If initOkHttp failed, requireNonNull throws here, the catch logs it, and the
                // method returns null.
                retrofitBuilder.callFactory(
                    Objects.requireNonNull<OkHttpClient?>(
                        clients[cacheStrategyType],
                        "client == null"
                    )
                )
                retrofitBuilder.addConverterFactory(
                    GsonConverterFactory.create(
                        Objects.requireNonNull(
                            gson,
                            "gson == null"
                        )
                    )
                )
                retrofits[cacheStrategyType] = retrofitBuilder.build()
            }
        } catch (t: Throwable) {
            VCLogUtil.printError(t.message, t)
        }
        return retrofits[cacheStrategyType]
    }

    /**
     * create retrofit with custom timeouts
     */
    fun getCustomTimeOutClient(
        baseUrl: String?,
        connectTimeOut: Long,
        readTimeOut: Long,
        writeTimeOut: Long,
        pinningEnabled: Boolean
    ): Retrofit? {
        try {
            // These timeouts are in milliseconds, unlike the 60-second ones in initOkHttp; for
            // example, a readTimeOut of 8000 gives eight seconds.
            val httpClient = OkHttpClient().newBuilder()
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS).writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
            if (VCUtility.isDebugBuild() || VCUtility.isMockBuild()) {
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                httpClient.addInterceptor(loggingInterceptor)
            }
            // Here the header interceptor is added before the auth interceptor, and there is no
            // fatal-error interceptor or cache, so this chain differs from the one initOkHttp
            // builds.
            httpClient.addInterceptor(VCHeaderInterceptor())
            httpClient.addInterceptor(VCAuthInterceptor())
            if (pinningEnabled) {
                httpClient.certificatePinner(CertificateManager.instance.getCertificatePinner())
            }
            val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            // A null appBaseUrl makes !! throw; the catch logs it and the method returns null.
            retrofitBuilder.baseUrl(VCNetworkManager.apiConfigBuilder.appBaseUrl!!)
            retrofitBuilder.callFactory(
                Objects.requireNonNull<OkHttpClient>(
                    httpClient.build(),
                    "client == null"
                )
            )
            retrofitBuilder.addConverterFactory(
                GsonConverterFactory.create(
                    Objects.requireNonNull(
                        gson,
                        "gson == null"
                    )
                )
            )
            return retrofitBuilder.build()
        } catch (t: Throwable) {
            VCLogUtil.printError(t.message, t)
        }
        return null
    }

    /**
     * Serializes a VCGenericRequestBody as its wrapped body alone. It uses the type token stored
     * in the value, so the body's generic type is known at write time despite erasure.
     */
    object VCGenericBodyTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(
            gson: Gson?,
            typeToken: TypeToken<T>?
        ): TypeAdapter<T>? {
            // Returning null for any other type tells Gson to try the next factory.
            if (typeToken != null && !VCGenericRequestBody::class.java.isAssignableFrom(typeToken.rawType)) {
                return null
            }

            return object : TypeAdapter<VCGenericRequestBody<Any?>>() {
                override fun read(input: JsonReader): VCGenericRequestBody<Any?> {
                    // Only writing is supported; reading a VCGenericRequestBody from JSON throws.
                    throw UnsupportedOperationException()
                }

                @Throws(IOException::class)
                override fun write(
                    out: JsonWriter,
                    value: VCGenericRequestBody<Any?>
                ) {
                    val o: Any? = value.body
                    // getDelegateAdapter skips this factory when it resolves the body's type. The
                    // body is therefore written by the adapter Gson would otherwise pick and is
                    // not wrapped a second time.
                    var typeAdapter: TypeAdapter<Any?> =
                        gson!!.getDelegateAdapter(
                            VCGenericBodyTypeAdapterFactory,
                            value.typeToken
                        )

                    typeAdapter.write(out, o)
                }
            } as TypeAdapter<T>?
        }
    }

    /**
     * Each constant carries its own copy of these timeout values. requestTimeOut is mutable, so a
     * change to it lasts for that constant for the rest of the process.
     */
    enum class RetrofitClientType {
        OKHTTP_DEFAULT, OKHTTP_CUSTOM_TIMEOUT;

        var requestTimeOut: Long = 60
        val connectRequestTimeOut: Long = 3000
        val readRequestTimeOut: Long = 8000
        val writeRequestTimeOut: Long = 8000
    }
}
