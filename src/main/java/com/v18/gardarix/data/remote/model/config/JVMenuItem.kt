/*
 * Models one remote-config menu entry, bundling its sub-items, action, icon URLs, label, styling
 * and visibility states in one immutable value.
 */
package com.v18.gardarix.data.remote.model.config

import com.v18.gardarix.data.config.data.remote.model.ConstraintDto
import com.v18.gardarix.data.config.data.remote.model.IconPropertiesDto
import com.v18.gardarix.data.config.data.remote.model.LayoutPropertiesDto
import com.v18.gardarix.data.config.data.remote.model.TextPropertiesDto

/**
 * Every property has a default, so a partial payload still builds an item; reference fields
 * default to null and need null checks, while both drawable Ints default to 0.
 */
data class JVMenuItem(
    val type: String? = null,

    val refId: String? = null,

    val constraints: List<ConstraintDto>? = null,

    val menuItems: List<SubMenuItem>? = null,

    val action: JVAction? = null,

    val activeIconUrl: String? = null,

    val inactiveIconUrl: String? = null,

    val svgActiveIconUrl: String? = null,

    val svgInactiveIconUrl: String? = null,

    val label: String? = null,

    val badge: String? = null,

    val relativeViewPath: String? = null,

    val textProperties: TextPropertiesDto? = null,

    val iconProperties: IconPropertiesDto? = null,

    val layoutProperties: LayoutPropertiesDto? = null,

    val viewType: String? = null,

    val route: String? = null,

    val visibilityState: List<JVVisibilityStateDto>? = null,

    val activeDrawable: Int = 0,
    val inActiveDrawable: Int = 0,
)
