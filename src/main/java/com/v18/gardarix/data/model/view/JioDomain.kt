/*
 * Groups an ad spot id, ad type and list of size strings, all nullable and null by default.
 */
package com.v18.gardarix.data.model.view

data class JioDomain(
    val adSpotId: String? = null,

    val adType: String? = null,

    val size: List<String>? = null
)
