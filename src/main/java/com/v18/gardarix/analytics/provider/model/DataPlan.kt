package com.v18.gardarix.analytics.provider.model

/**
 * The data plan id and version a provider validates events against.
 */
data class DataPlan(val dataPlan: String?, val dataPlanVersion: Int?)
