/*
 * One notification entry with a title, a description, a type and a separator flag.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class NotificationItem(
    val description: String,
    val separator: Boolean,
    val title: String,
    val type: String
)
