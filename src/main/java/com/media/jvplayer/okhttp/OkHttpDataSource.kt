/*
 * Gives the player an HttpDataSource.Factory that copies timeout and redirect settings from an
 * OkHttpClient onto a DefaultHttpDataSource.Factory. It also has a helper that empties the shared
 * cookie store.
 */
package com.media.jvplayer.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import java.net.CookieHandler
import java.net.CookieManager
import okhttp3.OkHttpClient

/**
 * HTTP data source for the player. Requests go through the served [DefaultHttpDataSource] with the
 * client's connect and read timeouts; cookies live in the process-wide [CookieManager].
 */
object OkHttpDataSource {

    /**
     * Drops every cookie the default cookie handler holds.
     */
    fun clearCookie() {
        (CookieHandler.getDefault() as? CookieManager)?.cookieStore?.removeAll()
    }

    class Factory(client: OkHttpClient) : HttpDataSource.Factory {
        /**
         * Timeouts and the redirect flag are copied once, at construction, so later changes to the
         * client are not seen here.
         */
        private val factory = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(client.connectTimeoutMillis)
            .setReadTimeoutMs(client.readTimeoutMillis)
            .setAllowCrossProtocolRedirects(client.followSslRedirects)

        /**
         * Setters change the wrapped factory and return this, so they affect every data source
         * created afterwards.
         */
        fun setUserAgent(userAgent: String?): Factory {
            factory.setUserAgent(userAgent)
            return this
        }

        fun setTransferListener(transferListener: TransferListener?): Factory {
            factory.setTransferListener(transferListener)
            return this
        }

        override fun setDefaultRequestProperties(
            defaultRequestProperties: Map<String, String>
        ): Factory {
            factory.setDefaultRequestProperties(defaultRequestProperties)
            return this
        }

        /**
         * Each call returns a new data source carrying the settings made so far.
         */
        override fun createDataSource(): HttpDataSource = factory.createDataSource()
    }
}
