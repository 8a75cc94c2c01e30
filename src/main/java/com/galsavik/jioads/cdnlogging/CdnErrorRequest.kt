/*
 * Holds the fields of one error report as nullable properties. Utility.getErrorMap turns it into
 * query parameters, and severity decides whether CdnErrorLogger.syncError2 sends it under the
 * current ErrorFlags.
 */
package com.galsavik.jioads.cdnlogging

import java.io.Serializable

class CdnErrorRequest : Serializable {
    var errorCode: String? = null
    var adUnitId: String? = null
    var errorDescription: String? = null
    var appVersion: String? = null
    var deviceModel: String? = null
    var sdkVersion: String? = null
    var sessionId: String? = null
    var severity: Severity? = null
    var platform: String? = null
    var adType: String? = null
    var creativeId: String? = null
    var errorTime: String? = null
    var errorMsg: String? = null
    var requestUrl: String? = null
    var responseCode: String? = null
    var network: String? = null

    enum class Severity {
        HIGH, MED, LOW
    }

}
