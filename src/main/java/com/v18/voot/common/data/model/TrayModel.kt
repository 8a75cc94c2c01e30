/*
 * Holds one tray's settings, mostly nullable fields from remote content types, plus image base
 * URLs and paging counts. The asset list and paging flow live in the class body, so callers set
 * them after the tray is built.
 */
package com.v18.voot.common.data.model

import androidx.paging.PagingData
import com.v18.gardarix.data.remote.model.content.JVFilters
import com.v18.gardarix.data.remote.model.content.JVLayoutOptions
import com.v18.gardarix.data.remote.model.content.JVMeta
import com.v18.gardarix.data.remote.model.content.JVTrayTabItem
import com.v18.voot.core.model.AdMetaModel
import com.v18.voot.core.model.JVAsset
import kotlinx.coroutines.flow.Flow

/**
 * Six parameters have no default and must always be passed; several fields are vars that can
 * change after construction.
 */
data class TrayModel(
    val id: String? = "",
    val trayId: String? = "",
    var layout: String? = "",
    val apiUrl: String? = "",
    var title: String? = "",
    val description: String? = "",
    val status: String? = "",
    val apiPath: String? = "",
    val layoutOptions: JVLayoutOptions?,
    var backgroundColors: List<String>? = null,
    val filters: List<JVFilters>? = null,
    val meta: JVMeta? = null,
    val layoutConfig: JVLayoutConfig,
    val cardConfig: JVCardConfig? = null,
    val imageBaseUrl: String,
    val imageBaseUrl16x9: String,
    var cardTemplateId: String? = null,
    val trayTabs: List<JVTrayTabItem>?,
    var isSeasonTray: Boolean = false,
    val trayType: TrayType,
    val algoliaQueryFilter: String? = null,
    var totalItem: Int? = 1,
    var pageSize: Int? = 0,
    var totalPages: Int? = 0,
    var originalTitle: String? = null,
    var searchQuery: String? = null,
    val adMeta: AdMetaModel? = null
) {

    /**
     * Body properties are left out of equals, hashCode, toString and copy, so a copied tray starts
     * with null here.
     */
    var listJVAsset: List<JVAsset>? = null

    /**
     * Marked transient, so Java serialization skips this field.
     */
    @Transient
    var trayAssetFlow: Flow<PagingData<JVAsset>>? = null
}
