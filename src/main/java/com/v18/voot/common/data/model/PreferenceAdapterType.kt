/*
 * Two preference adapter kinds, LANGUAGES and GENRE, as enum constants.
 */
package com.v18.voot.common.data.model

enum class PreferenceAdapterType {
    LANGUAGES,
    GENRE


}
