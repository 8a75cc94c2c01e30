/*
 * One entry: id, type, text and separator flag, all non-null.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class StreamingQualityItem(
    val description: String,
    val id: String,
    val separator: Boolean,
    val title: String,
    val type: String
)
