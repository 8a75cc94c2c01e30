/*
 * Holds one page of assets with its total, header, label and query, each defaulted.
 */
package com.v18.voot.core.model

import com.v18.gardarix.data.remote.model.content.JVHeader

data class JVAssetList(
    val assetList: List<JVAsset>? = null,
    val totalAsset: Int? = 0,
    val header: JVHeader? = null,
    val page: Int? = 0,
    val label: String = "",
    val query: String = ""
)
