/*
 * Wraps one required UserData value; unlike the other response classes, it has no default.
 */
package com.v18.gardarix.data.auth.datasource.response.voot

data class VootUserSignUpResponse(
    val data: UserData
)
