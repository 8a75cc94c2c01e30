/*
 * One offered language, holding its id, name and native strings.
 */
package com.v18.gardarix.data.more.preferences.datasource.response

data class Language(
    val id: String,
    val name: String,
    val native: String
)
