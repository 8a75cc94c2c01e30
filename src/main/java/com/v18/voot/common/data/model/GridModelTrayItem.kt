/*
 * Holds image base URLs and layout settings for a grid tray; card settings are optional.
 */
package com.v18.voot.common.data.model

data class GridModelTrayItem(
    val imageBaseUrl: String,
    val imageBaseUrl16x9: String,
    val layoutConfig: JVLayoutConfig,
    val cardConfig: JVCardConfig? = null
)
