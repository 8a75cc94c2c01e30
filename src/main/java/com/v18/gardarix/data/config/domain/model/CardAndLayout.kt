/*
 * Domain card and layout templates, as nullable mutable lists.
 */
package com.v18.gardarix.data.config.domain.model

data class CardAndLayout(
    val cardTemplates: MutableList<CardTemplate>? = null,
    val layoutTemplates: MutableList<LayoutTemplate>? = null
)
