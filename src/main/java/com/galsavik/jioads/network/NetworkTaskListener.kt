/*
 * Callback contract: body and headers on success, status code and payload on failure.
 */
package com.galsavik.jioads.network

interface NetworkTaskListener {
    fun onError(responseCode: Int, error: Any?)

    fun onSuccess(response: String?, headers: Map<String, String>?)
}
