/*
 * Pairs offered language entries with genre strings, and either list may be null.
 */
package com.v18.gardarix.data.more.preferences.domain

data class OfferedPreferencesDomainModel(
    val languages: List<LanguageDomainModel>?,
    val genres: List<String>?
)
