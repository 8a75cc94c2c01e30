/*
 * Pairs a consumption device name with its nested Info of platform and identifiers.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class DeviceInfo(
    val consumptionDeviceName: String, val info: Info
)
