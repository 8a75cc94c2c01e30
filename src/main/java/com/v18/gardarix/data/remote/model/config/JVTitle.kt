/*
 * Text and font settings of a title; any field may be null.
 */
package com.v18.gardarix.data.remote.model.config

data class JVTitle(
    val text: String? = null,
    val fontFamily: String? = null,
    val fontSize: Int? = null,
    val fontColor: String? = null
)
