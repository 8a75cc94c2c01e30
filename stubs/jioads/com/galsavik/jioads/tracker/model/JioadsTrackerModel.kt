// Stand-in for the ads SDK maker's tracker config (SDK core, not served): the tracker server's JSON
// as Gson reads it, default tracking URLs and the per-SCTE-35-event tracking URLs.
package com.galsavik.jioads.tracker.model

class JioadsTrackerModel {
    var configReadTime: Int = 0
    var jioAdsDefaultTrackerUrls1: TrackerUrls? = null
    var scteEvent: List<ScteEvent>? = null

    class TrackerUrls {
        var impressionUrl: MutableList<String>? = null
        var videoStartUrl: MutableList<String>? = null
        var video1stQuartileUrl: MutableList<String>? = null
        var videoMidQuartileUrl: MutableList<String>? = null
        var video3rdQuartileUrl: MutableList<String>? = null
        var videoEndUrl: MutableList<String>? = null
        var clickThrough: String? = null
        var clickTracking: MutableList<String>? = null
        var deeplinkurl: String? = null
    }

    class ScteEvent {
        var id: String? = null
        var adParameters: String? = null
        var jioAdsVideoTrackerUrls: TrackerUrls? = null
    }
}
