/*
 * Result of deleteFavourites, with a status code and message that are never null.
 */
package com.v18.gardarix.data.favourites.datasource.response

data class DeleteFavouriteResponse(
    val code: Int,
    val message: String
)
