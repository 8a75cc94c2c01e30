/*
 * Tab with a label and two icon URLs; id is the only var, so reassigning it changes equals and
 * hashCode.
 */
package com.v18.gardarix.data.model.view

data class JVScreenTabDomain(
    var id: String? = null,
    val label: String? = null,
    val activeIconUrl: String? = null,
    val inactiveIconUrl: String? = null,


)
