// Stand-in for the Mux QoE analytics SDK (not served): view orientation values.
package com.mux.stats.sdk.core

enum class MuxSDKViewOrientation {
    PORTRAIT, LANDSCAPE
}
