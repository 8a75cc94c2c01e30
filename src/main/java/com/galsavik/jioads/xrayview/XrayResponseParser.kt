/*
 * Turns two kinds of JSON text into app objects: an xray payload into an XrayContent with one slot
 * per entry under "slots", and an ad-server response into a list of AdData plus a map of image
 * requests. Both are stateless companion functions, and each call builds fresh collections.
 * parseXrayData turns any exception into a null result, while parseAdResponse wraps each asi, dd
 * and ad entry in its own try/catch so that a bad entry is logged and skipped and the rest are
 * still read. For each ad, AdJsonParser builds the AdData, ImageSizeSelector picks a size from the
 * keys of the ad's JSON, and the "WxH" key for that size supplies the image URL.
 */
package com.galsavik.jioads.xrayview

import android.text.TextUtils
import com.galsavik.jioads.nativeads.ImageRequest2
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.models.XrayContent
import com.galsavik.jioads.xrayview.models.XrayContent.XraySlot
import org.json.JSONObject

internal class XrayResponseParser {
    companion object {
        /**
         * Returns null for null or empty input and for any parse failure; the stack trace is
         * printed and nothing is rethrown.
         */
        fun parseXrayData(data: String?): XrayContent? {
            if (TextUtils.isEmpty(data))
                return null
            else {
                try {
                    val content = XrayContent()
                    val jsonObject = JSONObject(data)
                    // Keys map to setters by position, not by name: primaryContentId sets the
                    // title, contentId the subtitle and contentSource the type; absent keys leave
                    // those fields unset.
                    if (jsonObject.has("primaryContentId")) {
                        content.setTitle(jsonObject.optString("primaryContentId"))
                    }
                    if (jsonObject.has("contentId")) {
                        content.setSubtitle(jsonObject.optString("contentId"))
                    }
                    if (jsonObject.has("contentSource")) {
                        content.setType(jsonObject.optString("contentSource"))
                    }
                    if (jsonObject.has("slots")) {
                        // optJSONObject gives null when "slots" is not an object (for example an
                        // array), so no items are set but the content is still returned.
                        val slotsJsonObject = jsonObject.optJSONObject("slots")
                        slotsJsonObject?.let { slotsList ->
                            val slotIds = slotsJsonObject.keys()
                            val slots: ArrayList<XraySlot> = ArrayList()
                            // Slots follow the JSONObject's key iteration order, and each key
                            // becomes the slot label; entries that are not objects are skipped
                            // silently.
                            while (slotIds.hasNext()) {
                                val slotId = slotIds.next()
                                val slot = slotsList.optJSONObject(slotId)
                                slot?.let {
                                    // optLong yields 0 for a missing or non-numeric timestamp, so
                                    // a slot without startTimeStamp starts at 0; a missing
                                    // "product" array is passed on as null.
                                    val timings = slot.optLong("startTimeStamp")
                                    val timingsEnd = slot.optLong("endTimeStamp")
                                    val jsonArray = slot.optJSONArray("product")
                                    val timing = XraySlot.SlotTiming()
                                    timing.setStartTime(timings)
                                    timing.setEndTime(timingsEnd)
                                    val slotBean = XraySlot()
                                    slotBean.setLabel(slotId)
                                    slotBean.setTimeRange(timing)
                                    slotBean.setValues(jsonArray)
                                    slots.add(slotBean)
                                }
                            }
                            content.setItems(slots)
                        }
                    }
                    // Also reached when none of the keys are present, giving an XrayContent with
                    // nothing set.
                    return content
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            return null
        }

        /**
         * Parses the ad response and returns a pair containing:
         * - A list of AdData objects and
         * - A dictionary of ImageRequest2 objects for the selected image size.
         *
         * @param adsData The raw ad response data.
         * @param imageSizes The requested image size as (width, height); must not be null.
         * @return A pair with the list of AdData objects and the dictionary of ImageRequest2 objects.
         */
        fun parseAdResponse(
            adsData: String, imageSizes: IntArray?
        ): Pair<ArrayList<AdData>, HashMap<String, ImageRequest2>> {
            // imageSizes is dereferenced with !!, so null throws NullPointerException before any
            // parsing, and an array shorter than two throws ArrayIndexOutOfBoundsException; index
            // 0 is the width, index 1 the height.
            var weight: Int = imageSizes!![0]
            var height: Int = imageSizes[1]
            val selectedSize: Pair<Int, Int> = Pair(weight, height)
            val adLocal: ArrayList<AdData> = ArrayList()
            val imagesDic: HashMap<String, ImageRequest2> = HashMap()

            // Malformed adsData throws JSONException here, outside every try, so it reaches the
            // caller.
            val rootJsonObject = JSONObject(adsData)

            if (rootJsonObject.has("success")) {
                val successMsg = rootJsonObject.optString("success")
                // parseBoolean is case-insensitive, so "true" or "TRUE" passes; optString turns a
                // JSON boolean true into "true", so both forms work. Any other value returns an
                // empty list and map.
                if (!TextUtils.isEmpty(successMsg) && java.lang.Boolean.parseBoolean(successMsg)) {
                    if (rootJsonObject.has("result")) {
                        // getJSONObject throws if "result" is not an object; this is outside the
                        // try blocks and propagates.
                        val resultJsonObject = rootJsonObject.getJSONObject("result")
                        if (resultJsonObject.has("asi")) {
                            val asiJsonObject =
                                resultJsonObject.optJSONObject("asi")
                            val asiKeysIterator = asiJsonObject.keys()
                            // Walks result.asi.{key}.cmps.dd.{ddKey}.ads.{adId}.ad; at each level,
                            // a value that is not an object is skipped with continue.
                            while (asiKeysIterator.hasNext()) {
                                try {
                                    val key: String = asiKeysIterator.next()
                                    val adData = asiJsonObject.optJSONObject(key) ?: continue

                                    val cmpsJsonObject =
                                        adData.optJSONObject("cmps") ?: continue
                                    val ddObject =
                                        cmpsJsonObject.optJSONObject("dd") ?: continue
                                    val ddKeysIterator = ddObject.keys()
                                    while (ddKeysIterator.hasNext()) {
                                        try {
                                            val ddKey = ddKeysIterator.next()
                                            val ddJsonObject = ddObject.optJSONObject(ddKey) ?: continue
                                            val adsJSONObject = ddJsonObject.optJSONObject(
                                                "ads"
                                            ) ?: continue
                                            val adsKeysIterator = adsJSONObject.keys()
                                            while (adsKeysIterator.hasNext()) {
                                                val addKey = adsKeysIterator.next()
                                                Logger.logError("AdId: $addKey")

                                                val addJSONObject = adsJSONObject.optJSONObject(addKey) ?: continue

                                                // A failure while logging here is handled by the enclosing dd-level catch
                                                try {
                                                    // The "ad" field holds JSON encoded as a string, so
                                                    // it is parsed a second time here.
                                                    val adStr = addJSONObject.optString("ad")
                                                    if (!TextUtils.isEmpty(adStr)) {
                                                        val adJsonObject = JSONObject(adStr)
                                                        val adDataProcessor = AdJsonParser()
                                                        val localAdData = adDataProcessor.parse(adJsonObject)
                                                        // The key of the entry in the ads map becomes the ad
                                                        // id.
                                                        localAdData.setAdId(addKey)
                                                        val adStrLocal = localAdData.getAdJson()
                                                        val newLevelAdData = JSONObject(adStrLocal)
                                                        // The keys of the ad's JSON are the candidate sizes;
                                                        // the chosen pair is turned back into a "WxH" key
                                                        // below, so only keys in that form can yield a URL.
                                                        val keysItr = newLevelAdData.keys()
                                                        val keysList: MutableList<Any> = ArrayList()
                                                        while (keysItr.hasNext()) {
                                                            keysList.add(keysItr.next())
                                                        }
                                                        Logger.logDebug("Available List = $keysList")
                                                        val allAdSizes =
                                                            selectedSize.let { it1 ->
                                                                ImageSizeSelector.selectSize(
                                                                    it1,
                                                                    keysList
                                                                )
                                                            }
                                                        // Ads for which the selector returns null are left
                                                        // out of both results.
                                                        if (allAdSizes != null) {
                                                            Logger.logDebug("Selected Size: ${allAdSizes.first} X ${allAdSizes.second}")
                                                            // Example: a selected pair (300, 250) gives the key
                                                            // "300x250", whose string value becomes the image
                                                            // URL; optString returns an empty string if that key
                                                            // is absent.
                                                            val mainByteArrayUrlKey =
                                                                "${allAdSizes.first}x${allAdSizes.second}"
                                                            localAdData.setImageUrl(
                                                                newLevelAdData.optString(
                                                                    mainByteArrayUrlKey
                                                                )
                                                            )
                                                            adLocal.add(localAdData)
                                                            // Every accepted ad writes the same
                                                            // "mainImageByteArray" key, so the map ends up
                                                            // holding only the request for the last accepted ad,
                                                            // while the list keeps all of them.
                                                            imagesDic["mainImageByteArray"] = ImageRequest2(
                                                                localAdData.getAdJson(),
                                                                null,
                                                                allAdSizes.first,
                                                                allAdSizes.second,
                                                                false
                                                            )
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    // A failure for one ad is logged and the loop moves
                                                    // on to the next ad in the same dd entry.
                                                    Logger.logError(Utility.printStacktrace(e))
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Catches failures outside the per-ad try, such as
                                            // reading the dd key or the ads object, and moves on
                                            // to the next dd entry.
                                            Logger.logError(Utility.printStacktrace(e).toString())
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Catches failures for one asi entry and moves on to the next
                                    // key.
                                    Logger.logError(Utility.printStacktrace(e).toString())
                                }
                            }
                        }
                    }
                }

            }

            // Both collections are returned even when empty, for example when "success" is false
            // or no ad had a selectable size.
            return kotlin.Pair(adLocal, imagesDic)
        }
    }
}
