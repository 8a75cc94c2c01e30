/*
 * Groups a title with a non-null Item list; equality covers both.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class Settings(
    val items: List<Item>,
    val title: String
)
