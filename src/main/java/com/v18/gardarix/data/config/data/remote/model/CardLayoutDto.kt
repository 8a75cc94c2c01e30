/*
 * Config lists of card templates and layout templates, both nullable.
 */
package com.v18.gardarix.data.config.data.remote.model

data class CardLayoutDto(
    val cardTemplates: List<CardTemplateDto>? = null,
    val layoutTemplates: List<LayoutTemplateDto>? = null
)
