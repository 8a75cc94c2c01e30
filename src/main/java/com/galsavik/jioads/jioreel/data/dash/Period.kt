/*
 * Describes one DASH period by id, start, end, duration, optional vastId and PeriodType.
 */
package com.galsavik.jioads.jioreel.data.dash

internal data class Period(
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val vastId: String?,
    val type: PeriodType
)
