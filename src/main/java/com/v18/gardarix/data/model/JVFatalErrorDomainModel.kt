/*
 * Fatal error holding the code and the unparsed raw error body.
 */
package com.v18.gardarix.data.model

data class JVFatalErrorDomainModel(val code: Int, var errorBody: String?)
