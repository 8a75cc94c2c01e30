/*
 * Numeric success and error result codes for the network layer.
 */
package com.v18.gardarix.network.utils

object VCResponseConstants {

    //Success
    const val SUCCESS_MEDIA_RESULTS = 100

    //Error
    const val ERROR_NOT_FOUND = 110
    const val ERROR_INVALID_MEDIA_ID = 111
    const val ERROR_UNAUTHORIZED = 112
    /**
     * Codes 120 to 123 are repeated as private constants in VCUtility, so changing them here does
     * not change its error mapping.
     */
    const val ERROR_NETWORK_CONNECTION = 120
    const val ERROR_TIMEOUT = 121
    const val ERROR_ILLEGAL_STATE = 122
    const val ERROR_UN_DEFINED = 123
    const val ERROR_INVALID_URL = 124
    const val ERROR_INVALID_RESPONSE_TYPE = 125
    const val ERROR_INVALID_RESPONSE = 126
}
