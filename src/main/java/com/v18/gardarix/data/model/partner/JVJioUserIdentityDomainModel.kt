/*
 * Plain data classes, not Parcelable, for a partner user identity: an SSO token, a mobile number,
 * and session attributes whose user holds a subscriber id, a unique value and a common name.
 */
package com.v18.gardarix.data.model.partner

data class JVJioUserIdentityDomainModel(
    val ssoToken: String? = null,
    val mobileNumber: String? = null,
    val sessionAttributes: SessionAttributesDomainModel? = null
) {
    data class SessionAttributesDomainModel(
        val user: UserDomainModel? = null
    )

    data class UserDomainModel(
        val subscriberId: String? = null,
        val unique: String? = null,
        val commonName: String? = null
    )
}
