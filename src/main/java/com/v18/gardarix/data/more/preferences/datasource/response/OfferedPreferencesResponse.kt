/*
 * Offered genres as plain strings and languages as Language objects; either list may be null.
 */
package com.v18.gardarix.data.more.preferences.datasource.response

data class OfferedPreferencesResponse(
    val genre: List<String>?,
    val language: List<Language>?
)
