/*
 * Names the two stream kinds, VOD and LIVE, that StreamDetails carries.
 */
package com.galsavik.jioads.jioreel.data

internal enum class StreamType {
    VOD, LIVE
}
