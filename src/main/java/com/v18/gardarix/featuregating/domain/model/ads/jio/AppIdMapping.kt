/*
 * Holds one Gson-mapped app record (id, name, package name) and merges it field by field with a
 * higher-priority record.
 */
package com.v18.gardarix.featuregating.domain.model.ads.jio

import com.google.gson.annotations.SerializedName

data class AppIdMapping(
    @SerializedName("app_id") val appId: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("pkg_name") val pkgName: String
){
    // Gson may leave fields null despite the declared types, hence the safe calls
    fun mergeData(highPriorityData: AppIdMapping?) : AppIdMapping{
        // A null highPriorityData returns this unchanged.
        return highPriorityData?.let {
            // A field comes from highPriorityData only if it is non-blank after trimming: appName
            // "  " keeps this.appName, while " X " replaces it untrimmed.
            this.copy(
                appId = if (!it.appId?.trim().isNullOrEmpty()) it.appId else this.appId,
                appName = if (!it.appName?.trim().isNullOrEmpty()) it.appName else this.appName,
                pkgName = if (!it.pkgName?.trim().isNullOrEmpty()) it.pkgName else this.pkgName
            )
        } ?: this
    }
}
