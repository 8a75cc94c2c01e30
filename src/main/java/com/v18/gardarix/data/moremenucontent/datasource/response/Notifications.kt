/*
 * Holds the notifications section: a title, a description and its list of notification entries.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class Notifications(
    val description: String,
    val notification_items: List<NotificationItem>,
    val title: String
)
