/*
 * Holds one language entry as three non-null strings: id, name and native.
 */
package com.v18.gardarix.data.more.preferences.domain

data class LanguageDomainModel(
    val id: String,
    val name: String,
    val native: String
)
