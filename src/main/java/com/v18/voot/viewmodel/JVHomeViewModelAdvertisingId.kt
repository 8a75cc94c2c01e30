package com.v18.voot.viewmodel

import com.v18.voot.core.utils.JVAppUtils

/**
 * Reads the advertising id without keeping it, so any effect comes from the read.
 */
private fun JVHomeViewModel.loadAdvertisingId() {
    JVAppUtils.getAdvertisingId()
}
