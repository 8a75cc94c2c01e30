/*
 * Holds one tray's settings as an immutable value that mixes domain meta types with remote layout,
 * tab and button models.
 */
package com.v18.gardarix.data.model.view

import com.v18.gardarix.data.remote.model.content.JVLayoutOptions
import com.v18.gardarix.data.remote.model.content.JVTrayTabItem
import com.v18.gardarix.data.remote.model.content.MoreButtons

/**
 * Only id must be passed; every other property defaults to null. Generated equals, hashCode and
 * copy cover all twenty properties, so a null trayTabs or moreButtons list is not equal to an
 * empty one.
 */
data class JVTrayItemDomain(
    val description: String? = null,
    val title: String? = null,
    val algoliaQueryFilters: String? = null,
    val layout: String? = null,
    val meta: JVMetaDomain? = null,
    val adMeta: JVAdMetaDomain? = null,
    val moreLayout: String? = null,
    val apiUrl: String? = null,
    val trayId: String? = null,
    val apiPath: String? = null,
    val id: String,
    val status: String? = null,
    val tabId: String? = null,
    val layoutOptions: JVLayoutOptions? = null,
    val layoutTemplateId: String? = null,
    val cardTemplateId: String? = null,
    val externalUrl: String? = null,
    val clientId: String? = null,
    val trayTabs: List<JVTrayTabItem>? = null,
    val moreButtons: List<MoreButtons>? = null
)
