// Stand-in for the live-ads plugin (not served): one SCTE-35 marker of the live stream, times in ms.
package com.tv.v18.viola.jioadsplugin.model

data class LiveSCTE35EventData(
    var Id: String?,
    var PresentationTime: Long?,
    var PresentationEndTime: Long?,
    var duration: Long?,
    var SCTEType: String
)
