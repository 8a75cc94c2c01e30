/*
 * Card settings: an id and a shape string, with UI elements and corner radius that default to
 * null.
 */
package com.v18.voot.common.data.model

import com.v18.gardarix.data.config.domain.model.UiElement
import com.v18.gardarix.data.config.domain.model.common.CornerRadius

data class JVCardConfig(
    val id: String,
    val shape: String,
    val uiElements: List<UiElement>? = null,
    val cornerRadius: CornerRadius? = null
)
