/*
 * Ranks config sources by number, Firebase at zero, platform at one.
 */
package com.v18.gardarix.featuregating.providers

enum class JVPriority(val priority: Int) {
    SOURCE_FIREBASE(0),
    SOURCE_PLATFORM(1),
}
