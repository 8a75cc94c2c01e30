/*
 * Chooses one media file per VAST ad and builds the rows of playable ads that the player consumes.
 * selectMediaFile narrows a creative's files by supported MIME type and preferred delivery. It
 * then picks one by bitrate, using either the bitrate the ad view asks for or a ceiling set by
 * network type and device mode, through a sort and a binary search. buildQualifiedAds walks the
 * ads given to setVastAds and turns mediation ads and linear ads with a chosen file into
 * fixed-column Any arrays. It can keep a cached copy that later calls return until
 * setShouldUpdateList(true) forces a rebuild, and getDeliveryType reads column 1 of those rows.
 */
package com.galsavik.jioads.instreamads.vastparser.model

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

/**
 * Keeps selection state between calls; buildQualifiedAds is synchronized, while the setters and
 * getDeliveryType are not.
 */
class MediaFileSelector {

    private var tagUrl: String? = null
    private var requestId: String = ""
    /**
     * Ads to evaluate, set through setVastAds; a null or empty list makes buildQualifiedAds add no
     * rows.
     */
    private var vastAds: MutableList<VastAd?>? = ArrayList()
    private var skipEnabled = false
    private var cacheEnabled = false
    /**
     * When true, the next buildQualifiedAds empties both row lists before building and then resets
     * this flag to false.
     */
    private var shouldUpdateList = false
    /**
     * Rows from the last build made with cacheEnabled; while it is non-empty, buildQualifiedAds
     * returns it without rebuilding.
     */
    private val cachedAds: MutableList<Array<Any?>> = ArrayList()
    /**
     * Rows built so far; set to null when cached rows are served, and while it is null no rows are
     * appended.
     */
    private var qualifiedAds: MutableList<Array<Any?>>? = ArrayList()
    /**
     * Overwritten with the delivery value of each linear row as it is added.
     */
    private var deliveryType: String? = "streaming"
    /**
     * Maps an ad id to one tracking event, and later assignments for the same id replace earlier
     * ones; every row stores this same map instance.
     */
    private var trackingByKey = HashMap<String, VastTrackingEvent>()


    /**
     * Orders two files by effective bitrate, which is the minimum bitrate when present and the
     * bitrate otherwise. A null file or a missing, empty or non-numeric value counts as 0.
     * Example: minBitrate "300" against bitrate "500" gives -200.
     */
    private fun compareByBitrate(first: MediaFile?, second: MediaFile?): Int {
        var bitrate1 = 0
        var bitrate2 = 0
        try {
            bitrate1 =
                if (!TextUtils.isEmpty(first?.getMinBitrate())) {
                    first?.getMinBitrate()!!.toInt()
                } else {
                    first?.getBitrate()!!.toInt()
                }
        } catch (e: Exception) {
        }
        try {
            bitrate2 =
                if (!TextUtils.isEmpty(second?.getMinBitrate())) {
                    second?.getMinBitrate()!!.toInt()
                } else {
                    second?.getBitrate()!!.toInt()
                }
        } catch (e: Exception) {
        }
        return bitrate1 - bitrate2
    }

    /**
     * Binary search over start..last inclusive on a list sorted ascending by effective bitrate. It
     * returns an exact match, otherwise the entry just below the request, or 0 when every entry is
     * above it. Example on [64, 128, 500] for 300: mid 1 (128) goes right, mid 2 (500) goes left,
     * the range empties at start 2 and 1 is returned. For 10 it returns 0, and for 1000 it returns
     * 2.
     */
    private fun findBitrateIndex(mediaFiles: List<MediaFile?>, start: Int, last: Int, bitrate: Int): Int {
        // For an empty range, start-1 is the last entry below the request; at start 0 nothing lies
        // below, so 0 is used.
        var index = start - 1
        if (start == 0) {
            index = start
        }
        if (last >= start) {
            index = start + (last - start) / 2
            return try {
                val bitrateValue = if (!TextUtils.isEmpty(mediaFiles[index]?.getMinBitrate())) {
                    mediaFiles[index]?.getMinBitrate()?.toInt()
                } else {
                    mediaFiles[index]?.getBitrate()?.toInt()
                }
                when {
                    bitrateValue != null && bitrateValue == bitrate -> {
                        index
                    }

                    // A null value reaches the else branch, so the search continues to the right.
                    bitrateValue != null && bitrateValue > bitrate -> {
                        findBitrateIndex(mediaFiles, start, index-1, bitrate)
                    }

                    else -> {
                        findBitrateIndex(mediaFiles, index+1, last, bitrate)
                    }
                }
            } catch (e: Exception) {
                // A value that fails to parse ends the search at the current midpoint.
                index
            }
        }
        return index
    }

    /**
     * Returns the file whose effective bitrate is the closest one at or below the request, or the
     * lowest file when all are higher. The list must be non-empty, since index 0 is read even when
     * the search range is empty.
     */
    private fun selectByBitrate(
        requestedBitRate: Int,
        mediaFiles: MutableList<MediaFile>
    ): MediaFile? {
        Logger.logDebug("Checking for requestedBitRate: $requestedBitRate")
        var selected: MediaFile?
        // Logs the entire list as one log
        logBitrates(mediaFiles)
        // The binary search needs the list sorted first; callers pass a fresh copy, so their own
        // list keeps its order.
        sortByBitrate(mediaFiles)
        logBitrates(mediaFiles)
        val index = findBitrateIndex(mediaFiles, 0, mediaFiles.size - 1, requestedBitRate)
        selected = mediaFiles[index]
        Logger.logDebug("BitRate at index: $index bitrate: ${selected?.getBitrate()} minbitrate: ${selected?.getMinBitrate()}")
        // If the found entry still exceeds the request and is not the first, the lower previous
        // entry is taken; an entry at index 0 is kept even when it is above the request.
        if (selected?.getBitrate()?.isNotEmpty() == true) {
            val bitrate = if (!TextUtils.isEmpty(selected.getMinBitrate())) {
                selected.getMinBitrate()?.toInt()
            } else {
                selected.getBitrate()?.toInt()
            }
            if (bitrate != null && bitrate > requestedBitRate && index != 0) {
                selected = mediaFiles[index - 1]
                Logger.logDebug("Bitrate at index: ${index - 1} : ${selected.getBitrate()} and url: ${selected.getDelivery()}")
            }
        }
        return selected
    }

    // Step 1: Filter out media files whose MIME type is not supported
    private fun filterSupportedTypes(allMediaFiles: List<MediaFile?>?): List<MediaFile> {
        // Null entries and files without a MIME type are dropped; null or empty input yields an
        // empty list.
        val supportedFiles = mutableListOf<MediaFile>()
        if (allMediaFiles != null) {
            for (mediaFile in allMediaFiles) {
                // Matching is exact against the entries of Constants.SupportedMimeTypes.
                if (mediaFile?.getMimeType() != null && Constants.SupportedMimeTypes.contains(mediaFile.getMimeType()!!)) {
                    supportedFiles.add(mediaFile)
                } else {
                    Logger.logDebug("Unsupported type: ${mediaFile?.getMimeType()}")
                }
            }
        }
        return supportedFiles.toList()
    }

    // Step 2: Filter by streaming or progressive
    private fun filterByDelivery(
        allMediaFiles: List<MediaFile?>?,
        isStreaming: Boolean
    ): List<MediaFile> {
        // Keeps non-null files whose delivery equals the exact lowercase text for the chosen mode;
        // files with other values, including null, are dropped in both modes.
        val filteredFiles = mutableListOf<MediaFile>()

        if (allMediaFiles != null) {
            for (mediaFile in allMediaFiles) {
                if (mediaFile != null) {
                    if (isStreaming && "streaming" == mediaFile.getDelivery()) {
                        filteredFiles.add(mediaFile)
                    } else if (!isStreaming && "progressive" == mediaFile.getDelivery()) {
                        filteredFiles.add(mediaFile)
                    }
                }
            }
        }
        return filteredFiles.toList()
    }

    // Step 3: Log bitrates (for debugging)
    private fun logBitrates(mediaFiles: List<MediaFile?>) {
        // Each entry shows the same effective bitrate that sorting uses, so the logs before and
        // after sorting can be compared.
        val stringbuilder = StringBuilder()
        for (mediaFile in mediaFiles) {
            if (mediaFile != null) {
                if (!TextUtils.isEmpty(mediaFile.getMinBitrate())) {
                    stringbuilder.append(mediaFile.getMinBitrate()).append(" - ")
                } else {
                    stringbuilder.append(mediaFile.getBitrate()).append(" - ")
                }
            }
        }
        Logger.logDebug("BitrateList-->$stringbuilder")
    }

    // Helper function to retrieve the video URL safely
    private fun getVideoUrl(ad: VastAd?): String? {
        // Falls back to an empty string when the ad, its linear ad or the URL is missing or empty.
        return if (ad?.getLinearAd()?.getVideoUrl() != null && !TextUtils.isEmpty(ad.getLinearAd()?.getVideoUrl())) {
            ad.getLinearAd()?.getVideoUrl()
        } else ""
    }

    /**
     * Sorts a list of MediaFile objects in ascending order of bitrate,
     * using the minimum bitrate of a file when it is present.
     *
     * @param mediaFiles The list of MediaFile objects to be sorted.
     */
    private fun sortByBitrate(mediaFiles: MutableList<MediaFile>) {
        // The sort is stable, so files with equal effective bitrate keep their relative order.
        mediaFiles.sortWith { first, second ->
            compareByBitrate(first, second)
        }
    }

    /**
     * Picks one media file for a creative, or returns null when no file has a supported MIME type.
     * Delivery is only a preference: when no file matches it, all supported files stay candidates.
     * With a single candidate, or with no context, the first candidate in input order is returned
     * without any bitrate check.
     */
    fun selectMediaFile(
        allMediaFiles: List<MediaFile?>?,
        context: Context?,
        jioAdView: JioAdView?,
        isStreamingPreferred: Boolean
    ): MediaFile? {
        var selectedFile: MediaFile? = null

        // Filter supported and valid media files
        val supportedMediaFiles = filterSupportedTypes(allMediaFiles)

        // Filter by delivery type (e.g., streaming or progressive)
        val filteredFiles = filterByDelivery(supportedMediaFiles, isStreamingPreferred)

        // Determine the files to process (use filtered if non-empty, otherwise fall back to supported)
        val processedFiles = filteredFiles.takeIf { it.isNotEmpty() } ?: supportedMediaFiles

        // Continue with bitrate logic
        if (processedFiles.isNotEmpty()) {
            // Both network type and UI mode need the context, so without one the bitrate logic is
            // skipped.
            if (processedFiles.size > 1 && context != null) {
                val connectionType = Utility.getNetworkConnectionType(context)
                // Stays 0 for an unmatched connection code, which makes selectByBitrate return the
                // lowest-bitrate file.
                var maxBitrate = 0
                val requestedBitRate = jioAdView?.getVideoBitRate()

                // A missing ad view, or a requested bitrate of 1 or less, falls back to the
                // network table.
                if (requestedBitRate != null && requestedBitRate > 1) {
                    Logger.logDebug("Developer requested bitrate: $requestedBitRate")
                    selectedFile = selectByBitrate(requestedBitRate, processedFiles.toMutableList())
                } else {
                    // Bitrate selection based on connection type
                    when (connectionType) {
                        // LAN
                        "1", "7" -> {
                            // Television mode gets the highest ceiling in every branch; only 2G
                            // and 3G give tablets their own value, and LAN, 4G and 5G treat
                            // tablets like phones.
                            maxBitrate = if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                3500
                            } else {
                                640
                            }
                            Logger.logDebug("Connection type is LAN/wifi and max bit " +
                                    "rate is: $maxBitrate")
                        }

                        // 2G
                        "3" -> {
                            maxBitrate = if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                160
                            } else if (Utility.isDeviceTypeTablet(context)) {
                                128
                            } else {
                                64
                            }
                            Logger.logDebug("Connection type is 2G and max bit " +
                                    "rate is: $maxBitrate")
                        }

                        // 3G
                        "4" -> {
                            maxBitrate = if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                320
                            } else if (Utility.isDeviceTypeTablet(context)) {
                                160
                            } else {
                                128
                            }
                            Logger.logDebug("Connection type is 3G and max bit " +
                                    "rate is: $maxBitrate")
                        }

                        // 4G
                        "5" -> {
                            // Example: a phone gets 500 here, so files sorted as [300, 500, 800]
                            // yield the exact match 500, and [300, 800] yield 300.
                            maxBitrate = if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                2000
                            } else {
                                500
                            }
                            Logger.logDebug("Connection type is 4G and max bit " +
                                    "rate is: $maxBitrate")
                        }

                        // 5G
                        "6" -> {
                            maxBitrate = if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                3500
                            } else {
                                1200
                            }
                            Logger.logDebug("Connection type is 5G and max bit " +
                                    "rate is: $maxBitrate")
                        }
                    }
                    selectedFile = selectByBitrate(maxBitrate, processedFiles.toMutableList())
                }

            } else {
                Logger.logDebug("only 1 media file present")
                // Also reached when several files exist but context is null; the first file in
                // input order is used.
                selectedFile = processedFiles[0] // If only one file, return it
            }
        }

        return selectedFile
    }

    /**
     * Returns column 1 of the row at index, reading cachedAds when it holds that many rows and
     * qualifiedAds otherwise. An index past both lists, a negative index, an empty value or any
     * exception gives "progressive".
     */
    fun getDeliveryType(index: Int): String {
        var deliveryType: String? = null
        try {
            deliveryType = if(cachedAds.isNotEmpty() && cachedAds.size > index){
                cachedAds[index][1].toString()
            } else if(qualifiedAds != null && qualifiedAds?.size!! > index) {
                qualifiedAds?.get(index)?.get(1).toString()
            } else {
                null
            }
        } catch (e: Exception) {
        }
        return if(deliveryType == null || TextUtils.isEmpty(deliveryType)) {
            "progressive"
        } else {
            deliveryType
        }
    }
    /**
     * Builds or returns the rows for the current ads. Each row has these columns: 0 media URL, 1
     * delivery, 2 ad id, 3 linear video URL, 4 width, 5 height, 6 sequence, 7 reco text, 8
     * secondary URL, 9 mediation flag, 10 mediation info, 11 mediation config, 12 wrapper flag, 13
     * campaign id, 14 skip offset, 15 ad source, 16 ad system, 17 ad title, 18 tracking map.
     */
    @Synchronized
    fun buildQualifiedAds(context: Context?, jioAdView: JioAdView?): MutableList<Array<Any?>>? {
        try {
            // A forced update empties both lists, so every ad is evaluated again from an empty
            // result.
            if (shouldUpdateList) {
                if (qualifiedAds == null) {
                    qualifiedAds = ArrayList()
                } else {
                    qualifiedAds!!.clear()
                }
                cachedAds.clear()
                shouldUpdateList = false
            }

            // Cached rows take precedence over a rebuild; qualifiedAds is set to null here and is
            // recreated only by a forced update.
            if(cachedAds.size != 0){
                qualifiedAds?.clear()
                qualifiedAds = null
                return cachedAds
            }
            if (vastAds != null && vastAds!!.size > 0) {
                // j counts ads that yield a row so far. Only ads at positions beyond the current
                // qualifiedAds size get appended, so a repeated call adds just the newly qualified
                // ads and does not duplicate earlier ones.
                var j = 0
                var i = 0
                var isStreamingPreferred: Boolean

                while (i < vastAds!!.size) {
                    // Mediation ads always advance j and need no media file; their row carries
                    // mediation data in place of file details.
                    if (vastAds!![i]?.isMediation() == true) {
                        j++
                        if (qualifiedAds != null && qualifiedAds!!.size < j) {
                            // A mediation ad with no linear ad or no tracking list counts as having
                            // no tracking events.
                            if ((vastAds!![i]!!.getLinearAd()?.getTrackingEvents()?.size ?: 0) > 0) {
                                // Linear tracking events are used when present, and each
                                // assignment replaces the map value for this ad id, so the last
                                // event wins.
                                if (vastAds!![i]!!.getLinearAd()?.getTrackingEvents() != null) {
                                    for (trackingEvent in vastAds!![i]!!.getLinearAd()?.getTrackingEvents()!!) {
                                        trackingByKey[vastAds!![i]!!.getAdId()!!] = trackingEvent
                                    }
                                }
                            } else if ((vastAds!![i]!!.getLinearAd()?.getCompanionCreatives()?.size ?: 0) > 0) {
                                // Read only when the linear tracking list is empty or missing; the
                                // events of every companion go under the same ad id key.
                                if (vastAds!![i]!!.getLinearAd()?.getCompanionCreatives() != null) {
                                    for (companions in vastAds!![i]!!.getLinearAd()?.getCompanionCreatives()!!) {
                                        for (companion in companions.getTrackingEvents()!!) {
                                            trackingByKey[vastAds!![i]!!.getAdId()!!] = companion
                                        }
                                    }
                                }
                            }
                            // Mediation row: column 9 is true, column 15 is "Mediation", column 14
                            // is the unconverted skip offset, column 17 is 0, and the file columns
                            // stay null.
                            val item = arrayOf<Any?>(
                                vastAds!![i]!!.getMediaUrl(),
                                null,
                                null,
                                null,
                                vastAds!![i]!!.getWidth(),
                                vastAds!![i]!!.getHeight(),
                                null,
                                null,
                                null,
                                true,
                                vastAds!![i]!!.getMediationInfo(),
                                vastAds!![i]!!.getMediationConfig(),
                                false,
                                null,
                                vastAds!![i]!!.getSkipOffset(),
                                "Mediation",
                                null,
                                0,
                                trackingByKey
                            )
                            Logger.logDebug(" added in qualifiedVideoUrlList " + vastAds!![i]!!.getMediaUrl())
                            qualifiedAds?.add(item)
                        }
                        // The continue skips the shared i++ at the end of the loop, so the index
                        // is advanced here.
                        i++
                        continue
                    }
                    // An ad qualifies only if its first creative, or the fallback second one, has
                    // a non-empty media file list; other ads add no row and leave j unchanged.
                    val creativeDetail = getWrapperAd(vastAds!![i])
                    //Check if the ad is qualified
                    if (vastAds!![i] != null && creativeDetail?.getMediaFiles() != null && creativeDetail.getMediaFiles()!!.isNotEmpty()) {

                        // to maintain the count of inline ads previously present in the list, only now adding the new linear ads in the list
                        isStreamingPreferred = jioAdView?.getAdViewController()
                            ?.isStreamingEnabled(vastAds!![i]?.getAdId(), vastAds!![i]?.getCampaignId()) ?: false

                        // Get the MediaFile based on the filters
                        val selectedMediaFile = selectMediaFile(
                            creativeDetail.getMediaFiles(),
                            context,
                            jioAdView,
                            isStreamingPreferred
                        )
                        // j advances only when a file was chosen, so ads without one do not shift
                        // the positions of later rows.
                        if (selectedMediaFile != null) j++
                        if (qualifiedAds != null && qualifiedAds!!.size < j) {
                            if (selectedMediaFile != null) {
                                val selectedVideoUrl = selectedMediaFile.getUrl()
                                // A missing or empty delivery is stored as progressive, which is
                                // also what getDeliveryType reports for an empty value.
                                deliveryType = if (selectedMediaFile.getDelivery() != null && !TextUtils.isEmpty(selectedMediaFile.getDelivery())) {
                                    selectedMediaFile.getDelivery()
                                } else {
                                    "progressive"
                                }
                                // Reco text and the secondary URL go into the row as empty
                                // strings, not null, when they are absent.
                                var secondaryvideourl: String = ""
                                var recotxt: String = ""
                                if (vastAds!![i]!!.getLinearAd()?.getRecoText() != null && vastAds!![i]!!.getLinearAd()?.getRecoText()!!.isNotEmpty()
                                ) {
                                    recotxt = vastAds!![i]!!.getLinearAd()?.getRecoText().toString()
                                }
                                if (vastAds!![i]!!.getLinearAd()?.getCreatives() != null && vastAds!![i]!!.getLinearAd()?.getCreatives()!!
                                        .isNotEmpty()
                                ) {
                                    // Only the first creative's secondary URL is read, even when
                                    // the media files came from the second creative.
                                    if (vastAds!![i]!!.getLinearAd()?.getCreatives()
                                            ?.get(0)?.getSecondaryVideoUrl() != null && vastAds!![i]!!.getLinearAd()?.getCreatives()
                                            ?.get(0)?.getSecondaryVideoUrl()!!.isNotEmpty()
                                    ) {
                                        secondaryvideourl =
                                            vastAds!![i]!!.getLinearAd()?.getCreatives()?.get(0)?.getSecondaryVideoUrl().toString()
                                    }
                                }

                                // Same creative detail as above, looked up again;
                                // Utility.convertTimeToSec turns its skip offset into the value
                                // stored in column 14.
                                val cd = getWrapperAd(vastAds!![i])
                                val skipoffset =
                                    Utility.convertTimeToSec(cd?.getSkipOffset())
                                // An ad counts as a wrapper when it has a non-empty wrapper tag
                                // URL.
                                val isVastWrapper = !TextUtils.isEmpty(vastAds!![i]!!.getWrapperTagUrl())
                                // Uses the same tracking selection as mediation ads: linear events
                                // first, companion events only when there are none.
                                if ((vastAds!![i]!!.getLinearAd()?.getTrackingEvents()?.size ?: 0) > 0) {
                                    if (vastAds!![i]!!.getLinearAd()?.getTrackingEvents() != null) {
                                        for (trackingevent in vastAds!![i]!!.getLinearAd()?.getTrackingEvents()!!) {
                                            trackingByKey[vastAds!![i]!!.getAdId()!!] = trackingevent
                                        }
                                    }
                                } else if ((vastAds!![i]!!.getLinearAd()?.getCompanionCreatives()?.size ?: 0) > 0) {
                                    if (vastAds!![i]!!.getLinearAd()?.getCompanionCreatives() != null) {
                                        for (companions in vastAds!![i]!!.getLinearAd()?.getCompanionCreatives()!!) {
                                            for (companion in companions.getTrackingEvents()!!) {
                                                trackingByKey[vastAds!![i]!!.getAdId()!!] = companion
                                            }
                                        }
                                    }
                                }
                                val item = arrayOf<Any?>(
                                    selectedVideoUrl,
                                    deliveryType,
                                    vastAds!![i]!!.getAdId(),
                                    getVideoUrl(vastAds!![i]),
                                    selectedMediaFile.getWidth(),
                                    selectedMediaFile.getHeight(),
                                    vastAds!![i]!!.getSequence().toString(),
                                    recotxt,
                                    secondaryvideourl,
                                    false,
                                    null,
                                    null,
                                    isVastWrapper,
                                    vastAds!![i]!!.getCampaignId(),
                                    skipoffset,
                                    vastAds!![i]!!.getAdSource(),
                                    vastAds!![i]!!.getAdSystem(),
                                    vastAds!![i]!!.getAdTitle(),
                                    trackingByKey
                                )
                                Logger.logDebug("added in qualifiedVideoUrlList $selectedVideoUrl")
                                // Rows are appended in ad order, so a row's position equals the
                                // number of qualifying ads before it.
                                qualifiedAds?.add(item)
                            }
                        }
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            // An exception stops the walk; rows added before it stay in qualifiedAds and are still
            // cached below.
            Logger.logError(Utility.printStacktrace(e))
        }
        // The cache receives the same row arrays, not copies, so cachedAds and qualifiedAds share
        // them.
        if (cacheEnabled) {
            if (qualifiedAds != null) {
                cachedAds.clear()
                cachedAds.addAll(qualifiedAds!!)
            }
        }
        return qualifiedAds
    }

    /**
     * Returns the first creative's companion ads, or the second creative's when the first has none
     * or an empty list.
     */
    fun getTrackers(vastAd: VastAd?): MutableList<CompanionAd>? {
        var companionAds: MutableList<CompanionAd>? = null

        if (vastAd?.getLinearAd()?.getCreatives() != null
            && vastAd.getLinearAd()?.getCreatives()!!.isNotEmpty()
            && vastAd.getLinearAd()?.getCreatives()!![0].getCompanionAds() != null) {
            companionAds = vastAd.getLinearAd()?.getCreatives()!![0].getCompanionAds()

        }

        // When the second creative has no companion list, the first creative's empty list is
        // returned unchanged.
        if ((companionAds == null || companionAds.isEmpty()) && vastAd != null && vastAd.getLinearAd() != null) {
            if (vastAd.getLinearAd()?.getCreatives() != null && vastAd.getLinearAd()?.getCreatives()!!.size > 1 && vastAd.getLinearAd()?.getCreatives()!![1].getCompanionAds() != null) {
                companionAds = vastAd.getLinearAd()?.getCreatives()!![1].getCompanionAds()
            }
        }
        return companionAds
    }

    fun setRequestId(reqId: String){
        requestId = reqId
    }

    /**
     * Takes effect on the next buildQualifiedAds call, which clears both lists and resets the
     * flag.
     */
    fun setShouldUpdateList(updateList: Boolean){
        shouldUpdateList = updateList
    }

    fun getSkipEnabled(): Boolean {
        return skipEnabled
    }

    // Returns the creative detail of the first creative, falling back to the second one
    fun getWrapperAd(vastAd: VastAd?): CreativeDetail? {
        var creativeDetail: CreativeDetail? = null
        if (vastAd?.getLinearAd()?.getCreatives() != null
            && vastAd.getLinearAd()?.getCreatives()!!.isNotEmpty()
            && vastAd.getLinearAd()?.getCreatives()!![0].getCreativeDetail() != null)
        {
            creativeDetail = vastAd.getLinearAd()?.getCreatives()!![0].getCreativeDetail()
        }

        // The second creative is tried only when the first yields no detail; with fewer creatives,
        // or no detail in either, null is returned.
        if (creativeDetail==null && vastAd != null && vastAd.getLinearAd() != null) {
            if (vastAd.getLinearAd()?.getCreatives() != null
                && vastAd.getLinearAd()?.getCreatives()!!.size > 1
                && vastAd.getLinearAd()?.getCreatives()!![1].getCreativeDetail() != null)
            {
                creativeDetail = vastAd.getLinearAd()?.getCreatives()!![1].getCreativeDetail()
            }
        }
        return creativeDetail
    }

    fun getVastAds(): MutableList<VastAd?>? {
        return vastAds
    }


    fun setTagUrl(tagUrl: String?) {
        this.tagUrl = tagUrl
    }

    fun setSkipEnabled(skipEnabled: Boolean) {
        this.skipEnabled = skipEnabled
    }

    fun getCacheEnabled(): Boolean {
        return cacheEnabled
    }

    /**
     * Replaces the ad list by reference; rows already cached are still returned until
     * setShouldUpdateList(true) is called.
     */
    fun setVastAds(vastAds: MutableList<VastAd?>?) {
        this.vastAds = vastAds
    }

    /**
     * Only controls copying at the end of buildQualifiedAds; turning it off does not clear rows
     * already cached, and they keep being returned.
     */
    fun setCacheEnabled(cacheEnabled: Boolean) {
        this.cacheEnabled = cacheEnabled
    }
    // Returns the creative detail of the first non-linear creative, falling back to the second one
    fun getNonLinearWrapper(vastAd: VastAd?): CreativeDetail? {
        var creativeDetail: CreativeDetail? = null
        if (vastAd?.getNonLinearAd()?.getCreatives() != null
            && vastAd.getNonLinearAd()?.getCreatives()!!.isNotEmpty()
            && vastAd.getNonLinearAd()?.getCreatives()!![0].getCreativeDetail() != null) {
            creativeDetail = vastAd.getNonLinearAd()?.getCreatives()!![0].getCreativeDetail()
        }

        // Uses the same null-only fallback to the second creative as getWrapperAd, applied to the
        // non-linear ad.
        if (creativeDetail==null && vastAd != null && vastAd.getNonLinearAd() != null) {
            if (vastAd.getNonLinearAd()?.getCreatives() != null
                && vastAd.getNonLinearAd()?.getCreatives()!!.size > 1
                && vastAd.getNonLinearAd()?.getCreatives()!![1].getCreativeDetail() != null) {
                creativeDetail = vastAd.getNonLinearAd()?.getCreatives()!![1].getCreativeDetail()
            }
        }
        return creativeDetail
    }

}
