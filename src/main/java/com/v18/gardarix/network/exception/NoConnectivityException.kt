/*
 * An IOException whose message always reads "No internet connection".
 */
package com.v18.gardarix.network.exception

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No internet connection"
}
