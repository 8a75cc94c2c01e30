/*
 * Result returned by setFavourite; every field is nullable, so callers must null-check each.
 */
package com.v18.gardarix.data.favourites.datasource.response

data class AddFavouriteResponse(
    val code: Int?,
    val message: String?,
    val profileId: String?,
    val updatedat: String?
)
