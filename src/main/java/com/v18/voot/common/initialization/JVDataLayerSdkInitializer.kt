/*
 * Configures the JVDataManager singleton once at startup: the init call comes first, then logging
 * off, shared query parameters and headers from QueryParamUtil, pinning on, and network timeouts.
 * Nothing is returned, so other code reaches the configured layer through JVDataManager itself.
 */
package com.v18.voot.common.initialization

import android.content.Context
import androidx.startup.Initializer
import com.v18.gardarix.data.JVDataManager
import com.v18.voot.common.data.model.QueryParamUtil
import timber.log.Timber

/**
 * Wrapper class for DataLayer SDK initialisation
 */
class JVDataLayerSdkInitializer : Initializer<Unit> {
    private val TAG = "DataLayerSdkInitializer"

    override fun create(context: Context) {
        Timber.tag(TAG).d("create: ")
        // init is called before the other setters inside this apply block, so the remaining
        // options are applied to a manager that has already been initialized.
        JVDataManager.apply {
            init(context, "voot-tv")
            enableLogging(false)
            addCommonQueryParams(QueryParamUtil.commonQueryParams())
            addCommonHeaders(QueryParamUtil.commonHeaders())
            enablePinning(true)
            // The connect timeout is set lower than the read and write timeouts, which share one
            // value.
            setConnectRequestTimeout(3000)
            setReadTimeout(8000)
            setWriteTimeout(8000)
        }
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
