/*
 * Holds the message from logging a user out, which may be null.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVLogoutUserDomainModel(val message: String?)
