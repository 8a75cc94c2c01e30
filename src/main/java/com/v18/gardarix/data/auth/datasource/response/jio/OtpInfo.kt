/*
 * Holds one nullable provider string with no default, so it must be passed.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class OtpInfo(
    val provider: String?
)
