/*
 * Pairs an optional list of trays with an optional scaffold id, both mutable.
 */
package com.v18.voot.common.data.model

data class JVTrayModelList(
    var trayList: List<TrayModel>? = null,
    var scaffoldId :String?=null,
    )
