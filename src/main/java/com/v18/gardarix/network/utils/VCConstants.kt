/*
 * Shared numbers and strings for the network layer: cache sizes, timeouts, header names, a
 * preference key and platform values.
 */
package com.v18.gardarix.network.utils

object VCConstants {

    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes; the default below is 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    const val JIO_RESPONSE_CACHE_SIZE = 2L * 1024L * 1024L //in bytes | 2 MiB
    const val DEFAULT_RESPONSE_CACHE_SIZE = 10L * 1024L * 1024L //in bytes | 10 MiB
    const val KEY_DATE = "Date"
    const val DUMMY_BASE_URL = "http://dummy.example/"

    const val CONNECT_REQUEST_TIMEOUT = 3000
    const val READ_REQUEST_TIMEOUT = 8000
    const val WRITE_REQUEST_TIMEOUT = 8000
    const val REQUEST_TIMEOUT = 60

    const val HEADER_KEY_ACCESS_TOKEN = "accesstoken"
    const val HEADER_KEY_VOOT_TOKEN = "voottoken"

    /**
     * Preference key under which VCUtility stores and reads the server date.
     */
    const val PREFERENCE_SERVER_DATE = "preference_server_date"

    const val EMPTY = ""

    const val JIO_PLATFORM = "voot-tv-jio"
    const val PLATFORM_MOBILE = "voot-mobile1"

}
