/*
 * Holds one nullable verification flag, so callers must handle null too.
 */
package com.v18.gardarix.data.auth.domain.voot

data class VootVerifyOtpDomainModel(
    val isVerified: Boolean?
)
