/*
 * Callbacks the host app supplies so the data layer can report token expiry, API errors and new
 * access tokens, and fetch the user type and guest-login request data.
 */
package com.v18.gardarix.data

import com.google.gson.JsonObject
import com.v18.gardarix.data.model.JVFatalErrorDomainModel

public interface JVClientInteractor {
    public fun doLogoutOnTokenExpiry(value : Boolean, body : String)

    public fun onApiError(method : String?, url : String?, code : Int?, error : JVFatalErrorDomainModel?)

    public fun saveAccessToken(accessToken: String)

    public fun getUserType(): String

    public fun getGuestLoginBody(): JsonObject

    public fun getGuestLoginHeaders(): MutableMap<String, String>
}
