/*
 * A screen tab with an id, a label, and active and inactive icons.
 */
package com.v18.gardarix.data.remote.model.content

data class JVScreenTab(
    val id: String? = null,
    val label: String? = null,
    val activeIcon: String? = null,
    val inactiveIcon: String? = null
)
