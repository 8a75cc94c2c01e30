/*
 * Holds the process-wide network configuration and hands out request builders. initialize replaces
 * apiConfigBuilder with one bound to a context and platform. Other code reads that builder for the
 * cache directory, session storage and base URL. Before initialize runs, the default builder has
 * no context. The get, post, put, patch and delete methods only create a VCRequest builder of the
 * matching kind for the URL, and populateAuthenticationService stores an optional service on the
 * object.
 */
package com.v18.gardarix.network

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.v18.gardarix.network.model.VCApiConfigBuilder
import com.v18.gardarix.network.request.VCRequest
import com.v18.gardarix.network.service.VCAuthenticationService
import com.v18.gardarix.network.type.VCApiModeType
import com.v18.gardarix.network.utils.VCPreferenceUtils
import com.v18.gardarix.network.utils.VCUtility

object VCNetworkManager {
    @SuppressLint("StaticFieldLeak")
    var apiConfigBuilder : VCApiConfigBuilder =
        VCApiConfigBuilder(null, "voot-mobile1", VCApiModeType.PRODUCTION)
    var authenticationService: VCAuthenticationService? = null
    /**
     * NetWork Task Methods
     * */
    fun get(url: String): VCRequest.GetRequestBuilder {
        return VCRequest.GetRequestBuilder(url)
    }

    fun post(url: String): VCRequest.PostRequestBuilder {
        return VCRequest.PostRequestBuilder(url)
    }

    fun put(url: String): VCRequest.PutRequestBuilder {
        return VCRequest.PutRequestBuilder(url)
    }

    fun patch(url: String): VCRequest.PatchRequestBuilder {
        return VCRequest.PatchRequestBuilder(url)
    }

    fun delete(url: String): VCRequest.DeleteRequestBuilder {
        return VCRequest.DeleteRequestBuilder(url)
    }

    fun populateAuthenticationService(authenticationService: VCAuthenticationService?) {
        this.authenticationService = authenticationService
    }

    fun clearSession() {
        VCPreferenceUtils.clearSession(apiConfigBuilder.context)
    }

    fun getServerDate(): Long {
        return VCUtility.getServerDate()
    }

    /**
     * A null context leaves the current builder in place; a non-null one replaces it, always in
     * production mode.
     */
    fun initialize(context: Context?, platform: String) {
        context?.let { apiConfigBuilder   = VCApiConfigBuilder(it, platform, VCApiModeType.PRODUCTION)}
    }

    fun initialize(application: Application?, platform : String) {
        application?.let { initialize(it.applicationContext, platform) }
    }
}
