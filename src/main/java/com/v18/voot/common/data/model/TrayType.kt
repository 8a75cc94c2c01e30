/*
 * Gives each tray type string a content base URL, read fresh from the feature-gating paths
 * configuration on every call. RECOMMENDATION uses the configuration's recommendation entry, while
 * the other three constants use the CMS base URL.
 */
package com.v18.voot.common.data.model

import com.v18.gardarix.featuregating.JVFeatureRequestHelper

enum class TrayType(val trayType: String) {

    EDITORIAL(trayType = "editorial") {
        override fun getContentBaseUrl(): String {
            return (JVFeatureRequestHelper.PathsConfiguration())?.cms?.baseUrl.orEmpty()
        }
    },

    RECOMMENDATION(trayType = "recommendation") {
        override fun getContentBaseUrl(): String {
            return JVFeatureRequestHelper.PathsConfiguration()?.recommendation.orEmpty()
        }
    },

    DYNAMIC(trayType = "dynamic") {
        override fun getContentBaseUrl(): String {
            return (JVFeatureRequestHelper.PathsConfiguration())?.cms?.baseUrl.orEmpty()
        }
    },

    UNKNOWN("unknown") {
        override fun getContentBaseUrl(): String {
            return (JVFeatureRequestHelper.PathsConfiguration())?.cms?.baseUrl.orEmpty()
        }

    },

    ;

    /**
     * Each override returns an empty string when the configuration or its field is null, so
     * callers never get null.
     */
    abstract fun getContentBaseUrl(): String

}
