package com.v18.voot.analyticsevents

/**
 * Destinations an event's property map can be built for.
 */
enum class JVProviders {
    Generic,
    ClickStream,
    MixPanel
}
