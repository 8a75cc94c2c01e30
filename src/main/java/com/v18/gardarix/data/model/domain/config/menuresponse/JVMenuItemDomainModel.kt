/*
 * Parcelable menu item from the menu config: action, icon URLs in both raster and SVG form, badge,
 * label, constraints, text, icon and layout properties, route, visibility states and nested
 * submenu items.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.Constraint
import com.v18.gardarix.data.config.domain.model.IconProperties
import com.v18.gardarix.data.config.domain.model.LayoutProperties
import com.v18.gardarix.data.config.domain.model.TextProperties
import kotlinx.parcelize.Parcelize

/**
 * activeDrawable and inActiveDrawable are the only var fields and default to 0, so callers may set
 * them after construction; as constructor parameters they still count in equals, hashCode and the
 * parcel. Entries of visibilityState may be null.
 */
@Parcelize
data class JVMenuItemDomainModel(
    val action: JVActionDomainModel? = null,
    val activeIconUrl: String? = null,
    val badge: String? = null,
    val constraints: List<Constraint>? = null,
    val inactiveIconUrl: String? = null,
    val label: String? = null,
    val menuItems: List<SubMenuItemDomainModel>? = null,
    val refId: String? = null,
    val relativeViewPath: String? = null,
    val svgActiveIconUrl: String? = null,
    val svgInactiveIconUrl: String? = null,
    val textProperties: TextProperties? = null,
    val type: String? = null,
    val iconProperties: IconProperties? = null,
    val layoutProperties: LayoutProperties? = null,
    val viewType: String? = null,
    val route: String? = null,
    val visibilityState: List<JVVisibilityStateDomainModel?>? = null,
    var activeDrawable: Int = 0,
    var inActiveDrawable: Int = 0
) : Parcelable
