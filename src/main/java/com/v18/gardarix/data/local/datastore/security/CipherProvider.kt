/*
 * Defines the two-way transform for string properties, with null handled before any encoding.
 */
package com.v18.gardarix.data.local.datastore.security

/**
 * Turns a stored string property into its encoded form and back. A null value stays null.
 */
interface CipherProvider {
    fun encodeStringProperty(value: String?): String?

    /**
     * Returns null for a missing, empty or undecodable value.
     */
    fun decodeStringProperty(value: String?): String?
}
