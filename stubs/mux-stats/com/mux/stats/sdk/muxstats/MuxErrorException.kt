// Stand-in for the Mux QoE analytics SDK (not served): a playback error reported to analytics.
package com.mux.stats.sdk.muxstats

class MuxErrorException(val code: Int, message: String?, val context: String?) : Exception(message)
