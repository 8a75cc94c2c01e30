/*
 * Holds request timeout values and merges an optional usertype entry into the shared common
 * headers before handing them to JVDataManager.
 */
package com.v18.voot.common.data.model

import android.text.TextUtils

import com.v18.gardarix.data.JVDataManager

object JVDataUtils {

    const val CONNECT_REQUEST_TIMEOUT = 3000
    const val READ_REQUEST_TIMEOUT = 8000
    const val WRITE_REQUEST_TIMEOUT = 8000

    fun updateCommonHeaders(appVersion: String = "", userType: String = "") {
        val commonHeaders = QueryParamUtil.commonHeaders()
        // An empty userType leaves the headers as they are, and a non-empty one replaces any
        // existing usertype entry.
        val headers = if (!TextUtils.isEmpty(userType)) {
            commonHeaders + ("usertype" to userType)
        } else {
            commonHeaders
        }
        JVDataManager.addCommonHeaders(headers)
    }


}
