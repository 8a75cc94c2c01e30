/*
 * Wraps one nullable message string as an immutable value with data-class equality.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVSendOtpDomainModel(
    val message: String?
)
