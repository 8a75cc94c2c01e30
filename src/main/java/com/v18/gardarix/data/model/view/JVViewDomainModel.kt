/*
 * Holds one view as a flat, immutable record of nullable fields plus tray and tab lists; every
 * field has a default, so an instance can be built with no arguments.
 */
package com.v18.gardarix.data.model.view

import com.google.gson.annotations.SerializedName

/**
 * Gson fills jsonMemberDefault from the JSON key "default"; trayCount is its own field, and
 * nothing in this class keeps it equal to the size of trays.
 */
data class JVViewDomainModel(
    val editable: Boolean? = false,

    val customizable: Boolean? = false,

    val description: String? = null,

    val trays: List<JVTrayItemDomain> = emptyList(),

    val platformId: String? = null,

    @SerializedName("default")
    val jsonMemberDefault: Boolean? = false,

    val name: String? = null,

    val variant: String? = null,

    val basePlatform: String? = null,

    val trayCount: Int = 0,

    val id: String? = null,

    val includeBaseTrays: Boolean? = null,

    val slug: String? = null,

    val status: String? = null,

    val tabbed: Boolean? = false,

    val title: String? = null,

    val subTitle: String? = null,

    val tabId: String? = null,

    val externalUrl: String? = null,

    val tabs: List<JVScreenTabDomain>? = emptyList(),

    val scaffoldId: String? = null
)
