/*
 * Holds layout settings as an immutable value: card count and spacing as floats, aspect ratios as
 * strings, plus optional more-button, title and carousel settings.
 */
package com.v18.voot.common.data.model

import com.v18.gardarix.data.config.domain.model.Carousel
import com.v18.gardarix.data.config.domain.model.MoreButton
import com.v18.gardarix.data.config.domain.model.TrayTitle

data class JVLayoutConfig(
    val id: String,
    val numberOfCards: Float,
    val itemSpacing: Float,
    val imageAspectRatio: String,
    val cardAspectRatio: String,
    val noOfColumns: Int? = 4,
    val moreLayout: MoreButton? = null,
    val trayTitle: TrayTitle? = null,
    val carousel: Carousel? = null,
    val autoScrollDuration: Int? = 0,
    val autoScroll: Boolean? = false
)
