/*
 * Declares suspend functions that store and read common and user properties, each kept as one
 * string.
 */
package com.v18.gardarix.analytics.preferences

internal interface CommonPropsPrefRepository {

    suspend fun getSuperProperties(): String?

    suspend fun registerSuperProperties(superProperty: String)

    suspend fun getUserProperties(): String?

    suspend fun registerUserProperties(superProperty: String)
}
