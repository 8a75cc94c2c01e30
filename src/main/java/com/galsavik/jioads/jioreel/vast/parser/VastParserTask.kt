/*
 * Parses raw VAST XML on a background thread and reports the outcome to a listener. execute builds
 * a Runnable that runs VastParser on rawXML and checks the resulting model's ads against a schema
 * rule. It then passes either the model or null, together with the stored redirect ID and URL, to
 * onParseComplete. Parse exceptions and schema failures both produce a null model. Each instance
 * owns its own single-thread executor, so its task runs off the caller's thread.
 */
package com.galsavik.jioads.jioreel.vast.parser

import android.text.TextUtils
import com.galsavik.jioads.instreamads.vastparser.VastParser
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.jioreel.vast.interfaces.VastParseListener
import com.galsavik.jioads.util.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VastParserTask(
    private val listener: VastParseListener?,
    private val redirectID: String?,
    private val redirectUrl: String?,
    private val adSpotId: String?,
    private val advertisingId: String?,
    private val uid: String?,
    private val metaData: Map<String, String>?,
    private val rawXML: String
) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var task: Runnable? = null


    fun execute() {
        task = Runnable {
            var vastModel: MediaFileSelector?
            val vastParser = VastParser()
            if (adSpotId != null) {
                vastParser.setAdSpotId(adSpotId)
            }

            // Any exception from parsing becomes a null model instead of escaping the worker
            // thread.
            vastModel = try {
                vastParser.parseVast(rawXML, null, null, null, 0)
            } catch (e: Exception) {
                // The error is logged only when adSpotId, advertisingId and metaData are all
                // non-null. Null is returned either way.
                if (adSpotId != null
                    && advertisingId != null
                    && metaData != null
                ) {
                    Logger.printer.logDebug("Error in parsing Vast Ad: ${e.message}")
                }
                null
            }

            // Exceptions thrown by the listener are caught and logged here, because the Future
            // returned by submit is not kept.
            try {
                if (isVastValid(vastModel)) {
                    listener?.onParseComplete(vastModel, redirectID, redirectUrl)
                } else {
                    listener?.onParseComplete(null, redirectID, redirectUrl)
                }
            } catch (e: Exception) {
                Logger.printer.logDebug("VastParserTask onPostExecute exception")
            }
        }

        task?.let { executor.submit(it) }
    }

    /**
     * A null model counts as valid, so the listener still receives null. Only a non-null model is
     * checked with hasValidSchema.
     */
    private fun isVastValid(vastModel: MediaFileSelector?): Boolean {
        var isVastIsValid = true

        if (vastModel != null) {
            isVastIsValid = hasValidSchema(vastModel)
        }

        return isVastIsValid
    }

    // Every ad must be either an inline ad with a non-empty value or a wrapper with an ad tag URI
    private fun hasValidSchema(vastModel: MediaFileSelector): Boolean {
        var isSchemaIsValid = true
        val vastAds = vastModel.getVastAds()
        var i = 0
        // A null or empty ad list leaves the result true.
        if (vastAds != null) {
            if (vastAds.size > 0) {
                val length = vastAds.size
                while (i < length) {
                    // An ad with a linear ad and no wrapper tag URL fails if its value is null or
                    // empty. Every other ad, including a null one, needs both a wrapper ad and a
                    // wrapper tag URL. For example, an ad with neither a linear ad nor a tag URL
                    // fails. The loop continues after a failure, logging once per bad ad.
                    if (vastAds[i] != null && vastAds[i]?.getWrapperTagUrl() == null && vastAds[i]?.getLinearAd() != null) {
                        if (vastAds[i]?.getLinearAd()?.getValue() == null || TextUtils.isEmpty(vastAds[i]?.getLinearAd()?.getValue())) {
                            Logger.printer.logError("Invalid vast schema")
                            isSchemaIsValid = false
                        }
                    } else if (vastAds[i] == null || vastModel.getWrapperAd(vastAds[i]) == null || (vastAds[i]?.getWrapperTagUrl() == null)
                    ) {
                        Logger.printer.logError("Invalid vast schema")
                        isSchemaIsValid = false
                    }

                    i += 1
                }
            }
        }
        return isSchemaIsValid
    }
}
