// Stand-in for the Mux QoE analytics SDK (not served): the metadata groups sent with a view.
package com.mux.stats.sdk.core.model

/** Key/value metadata of one group. */
open class BaseQueryData {
    val query = HashMap<String, String>()

    fun put(key: String, value: String) {
        query[key] = value
    }
}

class CustomerPlayerData : BaseQueryData()
class CustomerVideoData : BaseQueryData()
class CustomerViewData : BaseQueryData()
class CustomerViewerData : BaseQueryData()
class CustomData : BaseQueryData()

class CustomerData {
    var customerPlayerData: CustomerPlayerData? = null
    var customerVideoData: CustomerVideoData? = null
    var customerViewData: CustomerViewData? = null
    var customerViewerData: CustomerViewerData? = null
    var customData: CustomData? = null
}
