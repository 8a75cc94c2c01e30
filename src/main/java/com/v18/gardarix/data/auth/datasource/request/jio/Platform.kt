/*
 * Wraps a single required name string as a value type.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class Platform(val name: String)
