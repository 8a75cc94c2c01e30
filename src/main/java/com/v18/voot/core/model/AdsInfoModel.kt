/*
 * Pairs optional ad metadata with an optional tray ID; either may be null.
 */
package com.v18.voot.core.model

data class AdsInfoModel(
    val adsMeta: AdMetaModel?,
    val trayID: String?
)
