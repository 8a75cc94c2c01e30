/*
 * Builds and keeps the ExoPlayer pieces shared across the player: one OkHttp-backed HTTP source
 * factory, one database provider, one download folder and one cache for the current folder key.
 * getDataSourceFactory is the entry point. It wraps the shared HTTP factory in a DefaultDataSource
 * and, when a folder key is given, puts a read-only cache in front of it. Each piece is built
 * lazily on first use and stored in this object's fields, so later calls reuse it. Only a change
 * of folder key makes the cache be released and rebuilt.
 */
package com.media.jvplayer.utils

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.media.jvplayer.JVPlayerSDK
import com.media.jvplayer.model.RequestParams
import com.media.jvplayer.okhttp.OkHttpDataSource
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Utility methods for ExoPlayer data sources and caches.
 */
object JVExoUtils {

    /**
     * Returns a data source factory to create data sources for ExoPlayer.
     * If bandwidth meter is not null, it will be used to create the default
     * [HttpDataSource.Factory].
     * [RequestParams] can be used to add any additional headers while making the request.
     */
    fun getDataSourceFactory(
            context: Context,
            bandwidthMeter: DefaultBandwidthMeter? = null,
            cacheFolderKey: String? = null,
            contentRequestParams: RequestParams? = null
    ): DataSource.Factory {
        // DefaultDataSource sends http and https URIs through the shared OkHttp factory and
        // handles local schemes such as files and assets itself.
        val upstreamFactory = DefaultDataSource.Factory(context, getHttpDataSourceFactory(context, bandwidthMeter, contentRequestParams))
        // A null key skips caching entirely; the key "movies", for example, reads from the movies
        // folder under the download directory before going upstream.
        return cacheFolderKey?.let { buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache(context, it)) } ?: upstreamFactory
    }

    private var downloadDirectory: File? = null

    private const val DOWNLOAD_CONTENT_DIRECTORY: String = "downloads"
    private var cacheFolderKey: String? = null

    /**
     * With no write sink, misses are fetched from upstream but never stored, so the cache only
     * serves data already put there elsewhere; on a cache read error the cache is bypassed for
     * that request.
     */
    private fun buildReadOnlyCacheDataSource(
            upstreamFactory: DataSource.Factory,
            cache: Cache
    ): CacheDataSource.Factory =
            CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    /**
     * Prefers app-specific external storage and falls back to internal storage when that returns
     * null; the first result is kept for all later calls.
     */
    private fun getDownloadDirectory(context: Context): File? {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = context.filesDir
            }
        }
        return downloadDirectory
    }

    private var databaseProvider: DatabaseProvider? = null

    /**
     * Created once and shared, so every cache built here uses the same database.
     */
    fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider!!
    }

    private var downloadCache: Cache? = null

    fun getDownloadCache(context: Context, cacheFolderKey: String): Cache {

        // Compares the mapped folder name against the stored key, which also holds the mapped
        // folder name, so an empty key is treated the same as "downloads".
        if (!this.cacheFolderKey.equals(if (cacheFolderKey.isEmpty()) DOWNLOAD_CONTENT_DIRECTORY else cacheFolderKey)) {
            // Release cache if key is changed
            downloadCache?.release()
            downloadCache = null
        }

        this.cacheFolderKey = if (cacheFolderKey.isEmpty()) {
            DOWNLOAD_CONTENT_DIRECTORY
        } else cacheFolderKey

        // The cache is null here either on first use or right after the key changed, so the new
        // cache points at the download directory plus the stored key.
        if (downloadCache == null) {
            val downloadContentDirectory = File(getDownloadDirectory(context), this.cacheFolderKey)
            downloadCache = SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), getDatabaseProvider(context))
        }
        return downloadCache!!
    }

    private var httpDataSourceFactory: HttpDataSource.Factory? = null

    fun getHttpDataSourceFactory(
            context: Context,
            bandwidthMeter: DefaultBandwidthMeter? = null,
            contentRequestParams: RequestParams? = null
    ): HttpDataSource.Factory {
        // Built only on the first call, so the bandwidth meter is attached only if it is passed
        // then; meters passed on later calls are not used.
        if (httpDataSourceFactory == null) {
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            // Replaces the process-wide default cookie handler with one that accepts cookies only
            // from the server that set them.
            CookieHandler.setDefault(cookieManager)

            val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(
                            JVPlayerSDK.connectionTimeout.toLong(),
                            TimeUnit.MILLISECONDS
                    )
                    .readTimeout(
                            JVPlayerSDK.readTimeout.toLong(),
                            TimeUnit.MILLISECONDS
                    )
                    .build()

            val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
            dataSourceFactory.setUserAgent(JVPlayerSDK.userAgent)
            if (bandwidthMeter != null) {
                dataSourceFactory.setTransferListener(bandwidthMeter)
            }
            httpDataSourceFactory = dataSourceFactory
        }
        contentRequestParams?.let {
            // Headers are set on the shared factory, so they apply to every source it creates from
            // then on, whichever caller asked for it.
            httpDataSourceFactory?.setDefaultRequestProperties(contentRequestParams.headers)
        }
        return httpDataSourceFactory!!
    }
}
