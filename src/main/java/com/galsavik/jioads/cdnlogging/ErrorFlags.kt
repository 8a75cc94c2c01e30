/*
 * Severity switches read by CdnErrorLogger.syncError2; all false disables error logging.
 */
package com.galsavik.jioads.cdnlogging

class ErrorFlags {
    var medEnabled = false
    var allEnabled = false
    var highEnabled = false
    var lowEnabled = false
}
