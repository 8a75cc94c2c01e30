/*
 * Carries one optional filters string, which is null unless given.
 */
package com.v18.gardarix.data.model.view

data class Params(
    val filters: String? = null
)
