/*
 * Converts bytes to single-line Base64 text and back with Android's Base64. Malformed text makes
 * decode throw IllegalArgumentException.
 */
package com.v18.gardarix.data.local.datastore.security.toolbox

import android.util.Base64

/**
 * Base64 text without line breaks, so an encoded value fits one preference string.
 */
class Base64Encoder {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
