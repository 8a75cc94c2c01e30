/*
 * Carries one SCTE-35 event's ID, presentation times, duration and type.
 */
package com.media.jvplayer.model

data class SCTE35EventData(
    var Id: String?,
    var PresentationTime: Long?,
    var PresentationEndTime: Long?,
    var duration: Long?,
    var SCTEType: String
)
