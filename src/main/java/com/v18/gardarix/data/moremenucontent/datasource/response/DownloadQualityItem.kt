/*
 * One download quality entry; the snake_case property names match JSON keys, which Gson maps by
 * default.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class DownloadQualityItem(
    val id: String,
    val separator: Boolean,
    val sub_title: String,
    val title: String,
    val type: String
)
