/*
 * The HTTP verbs a request can be issued with.
 */
package com.v18.gardarix.data.util

enum class RestMethod {
    POST,
    GET,
    PUT,
    DELETE,
    PATCH,
}
