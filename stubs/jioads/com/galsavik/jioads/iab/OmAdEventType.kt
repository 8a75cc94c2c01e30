// Stand-in for the ads SDK maker's OmAdEventType (its Open Measurement bridge, not served): the
// playback events the renderers report to the measurement session.
package com.galsavik.jioads.iab

enum class OmAdEventType {
    START, FIRST_QUARTILE, MID_POINT, THIRD_QUARTILE, COMPLETE, PAUSE, RESUME, SKIPPED
}
