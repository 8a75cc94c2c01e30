/*
 * Contract for a feature config source, started with a base URL and headers, then queried per
 * feature and polled for fresh data.
 */
package com.v18.gardarix.featuregating.providers

import android.content.Context
import com.google.android.gms.tasks.Task
import com.v18.gardarix.featuregating.JVFeatureRequestHelper

interface JVProvider {
    val featurePriority: JVPriority

    fun initialize(context: Context, baseurl: String, headerMap: Map<String, String>): Task<Boolean>
    fun getFeatureConfig(feature: JVFeatureRequestHelper.Feature): Any?

    fun isDataUpdated(): Boolean
}
