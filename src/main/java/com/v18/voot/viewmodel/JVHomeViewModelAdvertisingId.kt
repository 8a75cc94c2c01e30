package com.v18.voot.viewmodel

import com.v18.voot.core.utils.JVAppUtils

/**
 * Reads the property without keeping it, so any effect comes from the getter.
 */
private fun JVHomeViewModel.loadAdvertisingId() {
    JVAppUtils.advertisingId
}
