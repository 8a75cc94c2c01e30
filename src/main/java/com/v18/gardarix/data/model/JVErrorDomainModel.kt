/*
 * Error value holding a code plus optional, mutable id and message.
 */
package com.v18.gardarix.data.model

data class JVErrorDomainModel(val code: Int, var id: String? = "", var message: String? = "")
