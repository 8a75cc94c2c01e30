/*
 * Holds an optional Context and device ID, both null unless given.
 */
package com.gardarix.partner.jiostb

import android.content.Context

data class JVPartnerConfigParams(
    val context: Context? = null,
    val deviceId: String? = null
)
