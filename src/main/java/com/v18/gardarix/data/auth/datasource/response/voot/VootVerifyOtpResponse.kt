/*
 * Holds one nullable verification flag with no default, so callers must pass it, even as null.
 */
package com.v18.gardarix.data.auth.datasource.response.voot

data class VootVerifyOtpResponse(
    val isVerified: Boolean?
)
