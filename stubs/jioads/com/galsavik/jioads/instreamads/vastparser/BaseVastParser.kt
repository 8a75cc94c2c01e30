// Stand-in for the ads SDK maker's BaseVastParser (SDK core, not served): the base of the SDK's
// VAST parsers. No VAST parsing stands behind it: a response parses to no ads.
package com.galsavik.jioads.instreamads.vastparser

open class BaseVastParser {
    open fun parse(response: String?, adData: Any?, adView: Any?, requestType: String?, index: Int) {}
}
