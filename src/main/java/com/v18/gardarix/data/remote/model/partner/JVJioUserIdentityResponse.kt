/*
 * The identity data source parses responses into this type. The user block sits two levels down,
 * at sessionAttributes.user.
 */
package com.v18.gardarix.data.remote.model.partner

/**
 * The set-top box identity service's answer: the SSO token, the mobile number and the session's
 * user block.
 */
data class JVJioUserIdentityResponse(
    val ssoToken: String? = null,
    val mobileNumber: String? = null,
    val sessionAttributes: SessionAttributes? = null
) {
    data class SessionAttributes(
        val user: User? = null
    )

    /**
     * Any of these fields is null when the response leaves it out.
     */
    data class User(
        val subscriberId: String? = null,
        val unique: String? = null,
        val commonName: String? = null
    )
}
