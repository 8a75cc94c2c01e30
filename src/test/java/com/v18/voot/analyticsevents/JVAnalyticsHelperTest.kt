/*
 * Checks that the analytics helper's map filter keeps non-empty strings and positive ints, and
 * drops empty strings, null, zero, negative numbers and Booleans.
 */
package com.v18.voot.analyticsevents

import org.junit.Assert.assertEquals
import org.junit.Test

class JVAnalyticsHelperTest {

    @Test
    fun onlyNonEmptyStringsAndPositiveIntsReachTheMap() {
        val map = HashMap<String, Any>()
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, "midroll", "adPodType")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, 3, "adPodCount")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, "", "adServerName")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, null, "adLocation")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, 0, "adDuration")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, -1, "adPodCuePoint")
        // A Boolean is dropped even when true.
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, true, "adSkipAvailable")

        // Only the two passing entries remain, under the keys they were given.
        assertEquals(mapOf("adPodType" to "midroll", "adPodCount" to 3), map)
    }
}
