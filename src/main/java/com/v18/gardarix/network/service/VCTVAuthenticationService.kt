/*
 * Adds a user-identity request, a login check and a response hook to the authentication contract.
 */
package com.v18.gardarix.network.service

import okhttp3.Request
import okhttp3.ResponseBody

interface VCTVAuthenticationService : VCAuthenticationService {
    fun getJioUserIdentityRequest(): Request?

    fun isJioUserLoggedIn(): Boolean

    fun saveJioUserIdentityResponse(responseBody: ResponseBody?)
}
