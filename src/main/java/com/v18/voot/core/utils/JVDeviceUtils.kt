/*
 * Reads device facts from Android system services: RAM figures in MiB from ActivityManager,
 * manufacturer and model from Build, and the active network's transport mapped onto
 * ConnectivityType. The methods keep no state. Those that take a nullable Context return "0" or
 * NONE when it is null.
 */
package com.v18.voot.core.utils

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object JVDeviceUtils {
    const val UNKNOWN = "unknown"
    const val HTTP_AGENT = "http.agent"

    fun getTotalMemory(context: Context): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        // Integer division by 1024*1024 turns bytes into whole MiB and drops the remainder, so 3.5
        // GiB of RAM gives "3584".
        return (memoryInfo.totalMem / (1048576L)).toString()
    }

    fun getAvailableMemory(context: Context?): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager =
            context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        activityManager?.getMemoryInfo(memoryInfo)
        return (memoryInfo.availMem / (1048576L)).toString()
    }

    fun getDeviceManufacturerName(): String = Build.MANUFACTURER

    fun getDeviceModel(): String = Build.MODEL

    fun getConnectionType(context: Context?): ConnectivityType {
        var type = ConnectivityType.NONE
        val conManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val currentNetwork = conManager?.activeNetwork
            val networkCapabilities: NetworkCapabilities? =
                conManager?.getNetworkCapabilities(currentNetwork)
            if (networkCapabilities != null) {
                // Checks run in this order, so a network that reports several transports gets the
                // first matching type. Only this branch can return ETHERNET.
                type = when {
                    networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) -> ConnectivityType.WIFI
                    networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) -> ConnectivityType.MOBILE_DATA
                    networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_VPN
                    ) -> ConnectivityType.VPN
                    networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    ) -> ConnectivityType.ETHERNET
                    else -> ConnectivityType.NONE
                }
            }
        } else {
            // Before API 23 the legacy NetworkInfo type is used. Ethernet, other types and no
            // active network all map to NONE.
            val mNetwork = conManager?.activeNetworkInfo
            if (null != mNetwork) {
                type = when (mNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> ConnectivityType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> ConnectivityType.MOBILE_DATA
                    ConnectivityManager.TYPE_VPN -> ConnectivityType.VPN
                    else -> ConnectivityType.NONE
                }
            }
        }
        return type
    }

    enum class ConnectivityType {
        NONE, MOBILE_DATA, WIFI, VPN, ETHERNET
    }
}
