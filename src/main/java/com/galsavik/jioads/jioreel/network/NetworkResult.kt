/*
 * Sealed result of a network call: Success with a nullable response, or Error with nullable
 * errorCode and exception strings.
 */
package com.galsavik.jioads.jioreel.network

sealed class NetworkResult {
    class Success(val response: String?) : NetworkResult()
    class Error(val errorCode: String?, val exception: String?) : NetworkResult()
}
