/*
 * Converts a screen tab into its domain form by copying the id, label and both icons.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.view.JVScreenTabDomain
import com.v18.gardarix.data.remote.model.content.JVScreenTab

internal class JVTabItemMapper : IJVDataMapper<JVScreenTab, JVScreenTabDomain> {

    override fun mapNetworkToDomainModel(entity: JVScreenTab): JVScreenTabDomain {
        // Positional order is id, label, activeIcon, inactiveIcon; swapping the two icons would
        // compile without error.
        return JVScreenTabDomain(entity.id, entity.label, entity.activeIcon, entity.inactiveIcon)
    }
}
