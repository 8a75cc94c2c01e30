/*
 * Groups five non-null text fields with a required AdConfig; no field may be null.
 */
package com.v18.voot.core.model

data class AdMetaModel(
    val layout: String,
    val position: String,
    val screen: String,
    val subType: String,
    val type: String,
    val adConfig: AdConfig
)
