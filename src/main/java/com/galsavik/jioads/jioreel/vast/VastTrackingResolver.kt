/*
 * Gathers, for each VAST ad, click-tracking URLs, tracking events and deeplink, fallback and
 * click-through URLs, and rewrites the ADSERVINGID and UNIVERSALADID macros in them before storing
 * them in maps keyed by ad id. The collect methods read the ad itself and, when a
 * MediaFileSelector is given, the wrapper or non-linear wrapper it returns for that ad. Tracker
 * URLs and tracking events already stored under the ad's trackingKey are appended to the new entry
 * under its adId, so the entry for that key must be collected first to be included. The getters
 * read the maps afterwards.
 */
package com.galsavik.jioads.jioreel.vast

import android.text.TextUtils
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.instreamads.vastparser.model.TrackingEvent
import com.galsavik.jioads.instreamads.vastparser.model.VastAd
import com.galsavik.jioads.jioreel.data.VodClips
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

/**
 * Collects per-ad tracking artifacts (tracker URLs, tracking events,
 * click-through/deeplink/fallback URLs), resolves VAST macros on them,
 * and exposes APIs to fetch them by ad id.
 */
class VastTrackingResolver {

    /**
     * Keyed by adId, but also read by trackingKey; collectTrackingEvents returns this map itself,
     * not a copy.
     */
    private val trackingEvents = HashMap<String, List<TrackingEvent?>?>()
    /**
     * Keyed by adId and read back by trackingKey in collectTrackerUrls.
     */
    private var trackerUrls = HashMap<String, List<String>>()
    private val fallbackUrls = HashMap<String, String?>()
    private var deeplinkUrls = HashMap<String, String?>()
    private var clickThroughUrls = HashMap<String, String?>()
    /**
     * Only exposed through getPendingAds, which hands out this same list, so changes made by
     * callers show up here.
     */
    private val pendingAds = ArrayList<VodClips?>()

    // Replaces the ADSERVINGID and UNIVERSALADID macros; the universal ad id of the wrapper is used when the ad has none
    private fun resolveMacros(vastAd: VastAd?, url: String) : String {
        // Shadows the parameter so that each replacement can be applied to the previous result.
        var url: String = url
        if (!TextUtils.isEmpty(vastAd?.linearAd?.adServingId)) {
            url = Utility.replaceKey(
                url,
                "ADSERVINGID",
                vastAd?.linearAd?.adServingId,
                true
            )
        }
        // The first linear creative's universal ad id wins; the first non-linear creative's is
        // used only when that one is null or empty. For example, linear "" and non-linear "U1"
        // gives "U1".
        val adUuid = if (TextUtils.isEmpty(vastAd?.linearAd?.creatives?.firstOrNull()?.universalAdId)) {
            vastAd?.nonLinearAd?.creatives?.firstOrNull()?.universalAdId
        } else {
            vastAd?.linearAd?.creatives?.firstOrNull()?.universalAdId
        }
        // The null check narrows adUuid to a non-null String for replaceKey.
        if (!TextUtils.isEmpty(adUuid) && adUuid != null) {
            url = Utility.replaceKey(url, "UNIVERSALADID", adUuid, true)
        }
        return url
    }

    private fun resolveTrackerUrls(vastAd: VastAd?, trackers: List<String>?): List<String>? {
        // Returns null for a null ad or list, and collectTrackerUrls then keeps its unresolved
        // list.
        if (vastAd == null || trackers == null) return null
        val resolvedUrls = ArrayList<String>()
        for (url in trackers) {
            resolvedUrls.add(resolveMacros(vastAd, url))
        }
        return resolvedUrls
    }

    private fun resolveTrackingEvents(vastAd: VastAd?, trackingEvents: List<TrackingEvent?>): List<TrackingEvent?> {
        val resolvedEvents = ArrayList<TrackingEvent?>()
        for (event in trackingEvents) {
            if (!TextUtils.isEmpty(event?.url)) {
                // Builds a new TrackingEvent with the resolved URL instead of changing the stored
                // one; null events and events with an empty URL are passed through unchanged.
                resolvedEvents.add(TrackingEvent(event?.eventName, event?.url?.let { resolveMacros(vastAd, it) }))
            } else {
                resolvedEvents.add(event)
            }
        }
        return resolvedEvents
    }

    fun getClickThroughUrl(adId: String): String? {
        return clickThroughUrls[adId]
    }
    

    fun getPendingAds(): ArrayList<VodClips?> {
        return pendingAds
    }

    fun getTrackingUrls(event: String, adId: String): List<String?> {
        val list = ArrayList<String?>()
        try {
            if (trackingEvents?.isNotEmpty() == true) {
                trackingEvents[adId]?.let { it1 ->
                    for (i in it1.indices) {
                        // Event names are matched ignoring case, so "Start" matches "start";
                        // matching events with a null URL add a null entry, and an unknown ad id
                        // gives an empty list.
                        if (it1[i]?.eventName.equals(event,true)) {
                            list.add(it1[i]?.url)
                    }
                }
                }
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
        return list
    }

    /**
     * Stores the CTA deeplink and fallback URLs of the ad's first creative, or, when it has no CTA URL,
     * the deeplink and click-through URLs of its companions, with VAST macros resolved, keyed by the ad id.
     */
    fun collectCtaUrls(vastAd: VastAd?) {
        try {
            if (vastAd?.linearAd != null) {
                val adParams = vastAd.linearAd?.creatives?.firstOrNull()?.creativeDetail?.adParams
                val ctaUrl = adParams?.ctaUrl
                // When a CTA URL exists, companions are skipped even if its deeplink and fallback
                // are both empty.
                if (ctaUrl != null) {
                    val deeplinkUrl = ctaUrl.deeplink
                    if (!deeplinkUrl.isNullOrEmpty()) {
                        deeplinkUrls[vastAd.adId] = resolveMacros(vastAd, deeplinkUrl)
                    }
                    val fallbackUrl = ctaUrl.fallback
                    if (!fallbackUrl.isNullOrEmpty()) {
                        fallbackUrls[vastAd.adId] = resolveMacros(vastAd, fallbackUrl)
                    }
                } else { // no CTA URL: use the companions
                    val companions = vastAd.linearAd?.companionCreatives
                    // Each companion overwrites the previous value, so the last companion with a
                    // non-empty URL is the one stored.
                    companions?.forEach { companion ->
                        companion.deeplinkUrl?.takeIf { it.isNotEmpty() }?.let {
                            deeplinkUrls[vastAd.adId] = resolveMacros(vastAd, it)
                        }
                        companion.clickThroughUrl?.takeIf { it.isNotEmpty() }?.let {
                            clickThroughUrls[vastAd.adId] = resolveMacros(vastAd, it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
    }

    fun collectFallbackUrl(vastAd: VastAd?, finalVastModel: MediaFileSelector?) {
        var fallbackUrl: String? = null
        val wrapperAd = finalVastModel?.getWrapperAd(vastAd)
        val nonLinearWrapper = finalVastModel?.getNonLinearWrapper(vastAd)
        try {
            when {
                // The non-linear wrapper's click-tracking text takes precedence over the linear
                // wrapper's; with neither, nothing is stored.
                nonLinearWrapper?.clickTrackingContainer != null -> {
                    fallbackUrl = nonLinearWrapper.clickTrackingContainer?.text
                }
                wrapperAd?.clickTrackingContainer != null -> {
                    fallbackUrl = wrapperAd.clickTrackingContainer?.text
                }
            }
            if (!fallbackUrl.isNullOrEmpty() && vastAd != null) {
                // Line breaks in the container text are removed before macro resolution, and the
                // result replaces any fallback stored by collectCtaUrls.
                fallbackUrls[vastAd.adId] = resolveMacros(vastAd,fallbackUrl.replace("\n","",false))
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
    }


    fun getFallbackUrl(adId:String): String? {
        return fallbackUrls[adId]
    }
    fun collectTrackerUrls(vastAd: VastAd?, finalVastModel: MediaFileSelector?) {
        val finalTrackerUrls = ArrayList<String>()
        val wrapperAd = finalVastModel?.getWrapperAd(vastAd)
        val nonLinearWrapper = finalVastModel?.getNonLinearWrapper(vastAd)
        try {
            // The source is chosen by whether the ad has a non-linear part, whereas
            // collectFallbackUrl picks whichever wrapper has a container.
            val clickTrackingContainer = if (vastAd?.nonLinearAd != null) {
                nonLinearWrapper?.clickTrackingContainer
            } else {
                wrapperAd?.clickTrackingContainer
            }

            // If the container has no click-tracking URL list, nothing is stored, even when
            // trackingKey already has URLs.
            clickTrackingContainer?.clickTrackingUrls?.let { clickTrackingUrls ->
                for (clickTrackingUrl in clickTrackingUrls) {
                    finalTrackerUrls.add(clickTrackingUrl.url)
                }
                if (vastAd != null) {
                    // Merges earlier URLs for the tracking key; for example, wrapper [a] plus
                    // stored [b] stores resolved [a, b] under adId.
                    val trackerUrlsList: List<String>? =
                        trackerUrls.takeIf { it.containsKey(vastAd.trackingKey) }?.get(vastAd.trackingKey)

                    if (!trackerUrlsList.isNullOrEmpty()) {
                        finalTrackerUrls.addAll(trackerUrlsList)
                    }
                    if (finalTrackerUrls.size > 0) {
                        trackerUrls[vastAd.adId] = resolveTrackerUrls(vastAd,finalTrackerUrls)?: finalTrackerUrls
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
    }


    /**
     * Copies the stored list, so callers can't change it; an unknown id gives an empty list.
     */
    fun getTrackerUrls(adId:String): ArrayList<String?> {
        val list = ArrayList<String?>()
        try {
            if (trackerUrls?.isNotEmpty() == true && trackerUrls[adId] != null) {
                trackerUrls[adId]?.let { it1 ->
                    for (i in it1.indices) {
                        list.add(it1[i])
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
        return list
    }

    fun collectTrackingEvents(vastAd: VastAd?, finalVastModel: MediaFileSelector?): HashMap<String, List<TrackingEvent?>?> {
        val fetchedTrackingEvents: HashMap<String,List<TrackingEvent?>?> = HashMap()
        val finalTrackerUrls = ArrayList<TrackingEvent?>()
        val wrapperAd = finalVastModel?.getWrapperAd(vastAd)
        val nonLinearWrapper = finalVastModel?.getNonLinearWrapper(vastAd)
        try {

            // A non-linear ad with at least one creative takes the non-linear wrapper's events;
            // otherwise the linear wrapper's events are taken only when the ad has at least one
            // linear creative.
            if (vastAd?.nonLinearAd?.creatives!=null && vastAd?.nonLinearAd?.creatives!!.size >= 1) {//from wrapper
                nonLinearWrapper?.trackingEvents?.let {
                    finalTrackerUrls.addAll(it)
                }
            }else{//final tag
                if (vastAd?.linearAd?.creatives != null && vastAd?.linearAd?.creatives!!.size >= 1) {
                    wrapperAd?.trackingEvents?.let {
                        finalTrackerUrls.addAll(it)
                    }
                }
            }

            if (vastAd != null) {
                // Events stored earlier under trackingKey go after the wrapper's events in the new
                // list.
                val trackingEventUrlList =
                    trackingEvents.takeIf { it.containsKey(vastAd.trackingKey) }?.get(vastAd.trackingKey) ?: listOf()
                if (!trackingEventUrlList.isNullOrEmpty()) {
                    finalTrackerUrls.addAll(trackingEventUrlList)
                }
                val resolvedTrackingEvents = resolveTrackingEvents(vastAd, finalTrackerUrls)
                // Stored even when the list is empty, replacing any earlier events for this adId.
                fetchedTrackingEvents[vastAd.adId] = resolvedTrackingEvents
            }
            if(fetchedTrackingEvents.size > 0){
                trackingEvents.putAll(fetchedTrackingEvents)
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
        // Returns the shared map holding every collected ad, not only this ad's events.
        return trackingEvents
    }

    // Falls back to the fallback URL when no deeplink is stored; null if that fallback URL is empty
    fun getDeeplinkUrl(adId:String?): String? {
        // A missing deeplink becomes "", so when no fallback is stored either, the result is ""
        // rather than null.
        var deeplinkUrl = deeplinkUrls[adId] ?: ""
        if (deeplinkUrl.isEmpty() && fallbackUrls[adId] != null) {
            deeplinkUrl = fallbackUrls[adId].toString()
            if (deeplinkUrl.isEmpty()) {
                return null
            }
        }
        return deeplinkUrl
    }
}
