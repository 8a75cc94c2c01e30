/*
 * Holds the styling values for a tray title in one immutable data class, so two instances with
 * equal values compare equal.
 */
package com.v18.gardarix.data.config.data.remote.model

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * values and the rest stay unset.
 */
data class TrayTitleDto(
    val show: Boolean? = null,
    val fontStyle: String? = null,
    val fontFamily: String? = null,
    val contentPadding: ContentPaddingDto? = null,
    val letterSpacing: Float? = null,
    val fontSize: Int? = null,
    val lineHeight: Int? = null,
    val fontWeight: Int? = null,
    val fontColor: String? = null,
    val maxLine: Int? = null,
    val overflow: String? = null,
    val alignment: String? = null
)
