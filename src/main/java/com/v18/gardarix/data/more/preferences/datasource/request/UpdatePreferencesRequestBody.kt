/*
 * Request body holding the language and genre lists sent when updating preferences.
 */
package com.v18.gardarix.data.more.preferences.datasource.request

data class UpdatePreferencesRequestBody(
    val languages: List<String>,
    val genres: List<String>
)
