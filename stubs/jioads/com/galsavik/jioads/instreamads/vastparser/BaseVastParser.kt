// Stand-in for the ads SDK maker's BaseVastParser (SDK core, not served): the base of the SDK's
// VAST parsers.
package com.galsavik.jioads.instreamads.vastparser

open class BaseVastParser
