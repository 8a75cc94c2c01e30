/*
 * Manages instream video ads for a screensaver through two ad views. An online JioAdView is cached
 * and then played in a FrameLayout supplied by the caller. A separate offline JioAdView fetches ad
 * data whose media files DownloadManager saves into the public Downloads folder; once every item
 * in mediaList is marked downloaded, the list is stored as JSON under "mediaTrackers". When the
 * online ad fails to load, playOfflineAd2 reads that list back and plays it with AdVideoPlayer,
 * then returns to the online view through playVideo. The expected call order is
 * setAdLoaderListener and the container setters, then cacheAd, then loadAd, while loadOfflineAds
 * runs the download pipeline separately.
 */
package com.galsavik.jioads.screensaver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.galsavik.jioads.adinterfaces.AdCompletionListener
import com.galsavik.jioads.adinterfaces.JioAd
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Its fields are shared state, written from ad listener callbacks, from the download broadcast
 * receiver and from offline player callbacks, so the flags below decide which path a later
 * callback takes.
 */
class JioAdVideoManager(
    private val context: Context,
    val adspotId: String
) {
    // Serialized names match the stored tracker stats
    class TrackerStat(
        @SerializedName("a")
        val mediaUrl: String,
        @SerializedName("b")
        val ccb: String
    ) {
        /**
         * Starts empty; fireOfflineTrackers reads only mediaUrl and ccb from each stat.
         */
        @JvmField
        @SerializedName("c")
        var trackerIds = ArrayList<Int>()

        companion object
    }
    /**
     * Called by the receiver in downloadVideo only when completedDownloads reaches the size of the
     * media list.
     */
    interface OfflineDownloadListener {
        fun onDownloadComplete()
    }

    /**
     * playOfflineAd2 reports through this; onAdError gets titles such as "EMPTY MEDIA" or
     * "PLAYBACK ERROR", and cacheAd turns those into a no-fill error.
     */
    interface OfflinePlaybackListener {
        fun onMediaCompleted()
        fun onAdError(title: String, description: String)
    }
    /**
     * Set after the offline player is started and cleared on completion or idle state; while true,
     * a further online load failure does not start a second offline playback.
     */
    private var offlineVideoPlaying: Boolean = false
    /**
     * Holds the most recent ad data prepared by the offline view.
     */
    private var currentAd: JioAd? = null
    private var onlineAdView: JioAdView? = null
    private var offlineAdView: JioAdView? = null
    private var adLoaderListener: JioAdVideoListener? = null
    private var jioAdListener: JioAdListener? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Counts receiver calls that found the whole batch downloaded; it is compared with the list
     * size before the download listener fires.
     */
    private var completedDownloads: Int = 0
    private var adLayout: FrameLayout? = null
    private var videoController: AdVideoPlayer? = null
    /**
     * Zero means no custom container, so cacheAd passes it on only when it is non-zero.
     */
    private var customContainer: Int = 0
    private var adPodVariant: Constants.AdPodVariant? = null
    /**
     * Layout id handed to AdVideoPlayer when offline playback starts.
     */
    private var offlineContainer: Int = 0
    /**
     * Gate for onAdPrepared: only a prepared ad that arrives while this is false is forwarded to
     * the listener.
     */
    private var isVideoPlaying: Boolean = false
    /**
     * Selects whether the getters below read from the offline player or from the online view;
     * playOfflineAd2 sets it and playVideo clears it when it starts an online ad.
     */
    private var isOfflineMode: Boolean = false
    /**
     * Starts as adspotId; it names the online ad view and tags log lines.
     */
    private var adspotName: String = adspotId
    /**
     * Starts true and is overwritten by each onAdDataPrepared; while false, each prepared offline
     * ad requests the next one instead of starting downloads.
     */
    private var isLastAd: Boolean = true
    /**
     * Shared by the download pipeline and offline playback; playOfflineAd2 replaces it with the
     * stored list and onDestory clears it.
     */
    private var mediaList: ArrayList<AdMediaItem> = ArrayList()
    /**
     * Overwritten on a background thread by fireOfflineTrackers.
     */
    private var trackerStats = ArrayList<TrackerStat>()



    /**
     * Builds the offline ad view, whose callbacks drive the download pipeline: each prepared ad's
     * data goes to prepareAdForDownload, each onAdPrepared fetches the next ad until the last one,
     * and exhaustion of all ads starts the downloads.
     */
    private fun initOfflineAdView() {

        Logger.printer.logDebug("Offline: Initiating AdView for Offline Video Download")
        offlineAdView = JioAdView(
            context,
            adspotId,
            JioAdView.AD_TYPE.INSTREAM_VIDEO
        ).apply {
            setAdListener(object : JioAdListener() {
                override fun onAdClosed(
                    jioAdView: JioAdView?,
                    bolVideoCompleted: Boolean,
                    isEligibeForReward: Boolean
                ) {
                    Logger.printer.logDebug("Offline: $adspotName: onAdClosed")
                }
                override fun onAdDataPrepared(jAds: JioAd?, isLastAd: Boolean) {
                    Logger.printer.logDebug("Offline: $adspotName: onAdDataPrepared.isLastAd: $isLastAd")
                    // The callback parameter shadows the field, so the manager instance has to be
                    // named to store the flag.
                    this@JioAdVideoManager.isLastAd = isLastAd
                    this@JioAdVideoManager.currentAd = jAds
                    this@JioAdVideoManager.prepareAdForDownload(jAds)
                }

                override fun onAdFailedToLoad(jioAdView: JioAdView?, error: JioAdError?) {
                    Logger.printer.logDebug("Offline: $adspotName: Error while fetching offline ads.Error= ${error?.getErrorDescription()}")
                    adLoaderListener?.onAdFailedToLoad(jioAdView, error)
                }

                override fun onAdMediaEnd(ad: JioAdView?) {
                    Logger.printer.logDebug("Offline: $adspotName: onAdMediaEnd")
                    adLoaderListener?.onAdRender(ad)
                }

                override fun onAdMediaProgress(totalDuration: Long, progress: Long) {
                    Logger.printer.logDebug("Offline: $adspotName: onAdMediaProgress() callback totalDuration = $totalDuration, progress = $progress")
                }

                override fun onAdPrepared(ad: JioAdView?) {
                    Logger.printer.logDebug("Offline: $adspotName: onAdPrepared, $isLastAd")
                    // Here isLastAd is the manager's field. Fetching continues one ad at a time
                    // until the data of an ad reports that it is the last one.
                    if (isLastAd.not() && ad!=null)
                        ad.fetchNextAdData()
                }

                override fun onAdReceived(ad: JioAdView?) {
                    Logger.printer.logDebug("Offline: $adspotName:onAdReceived")
                    adLoaderListener?.onAdReceived(ad)
                }

                override fun onAdRender(ad: JioAdView?) {
                    Logger.printer.logDebug("$adspotName: Offline ad onAdRender")
                    adLoaderListener?.onAdRender(ad)
                }

                override fun onAllAdsExhausted() {
                    Logger.printer.logDebug("Offline: $adspotName: onAllAdsExhausted")
                    // Marks the batch as finished, so any later prepareAdForDownload call also
                    // starts downloads.
                    isLastAd = true
                    Logger.printer.logDebug("Offline: ${mediaList.size}")
                    if (mediaList.isNotEmpty()) {
                        downloadOfflineVideos(mediaList)
                    }
                }

            })
            // A requested duration of 120 is set before the custom ad load starts.
            setRequestedAdDuration(120)
            loadCustomAd()
        }
    }

    /**
     * Turns one ad's data into an AdMediaItem that has a local target path and an impression id,
     * adds it to mediaList if its id is new, and starts downloading the whole list when this ad is
     * the last one. Any exception is logged, and that ad is then skipped.
     */
    private fun prepareAdForDownload(jAds: JioAd?) {
        try {
            Logger.printer.logDebug("Offline: Preparing to download Ad : ${jAds?.getAdId()}")
            val url = jAds?.getVideoAd()?.getMedia()?.getMediaUrl()
            var urlPath = Uri.parse(url).path
            if (!TextUtils.isEmpty(urlPath)) {
                // The URL path is flattened into a single file name: "/media/ads/v1.mp4" becomes
                // "_media_ads_v1.mp4" and then "media_ads_v1.mp4" once the leading underscore is
                // removed.
                urlPath = if (urlPath?.contains("/") == true) {
                    urlPath.replace("/", "_").removePrefix("_")
                } else {
                    urlPath
                }
            }

            Logger.printer.logDebug("$adspotName: Final urlPath= $urlPath")
            val destinationFileName = Uri.fromFile(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
            ).toString() + "/" + OfflineStore.getFolderName() + "/" + urlPath
            var tempFileLocation: String?=null
            tempFileLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString() + "/" + OfflineStore.getFolderName() + "/" + urlPath
            } else {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString() + "/" + OfflineStore.getFolderName() + "/" + urlPath
            }

            Logger.printer.logDebug("Offline: destFileName : $destinationFileName")
            Logger.printer.logDebug("Offline: TempFileLocation For checking if file exists: $tempFileLocation")
            val file = File(tempFileLocation)
            Logger.printer.logDebug("Offline: $adspotName: Is $file exist: ${file.exists()}")

            //Deleting tracker in SP when mediaList is cleared
            if(OfflineStore.readPref(context, "mediaTrackers").isNotEmpty() && mediaList.isEmpty()) {
                // Runs only when mediaList is still empty, which means on the first ad of a fresh
                // batch; it stores an empty string in place of the earlier stored list.
                CachePrefsProvider.putPreference(
                    context,
                    0,
                    "offline_video_cache_pref",
                    "mediaTrackers",
                    ""
                )
            }
            // Removes any earlier copy at the target path before a new download to that name is
            // queued.
            if (file.exists()) {
                Logger.printer.logDebug("Offline: $adspotName: Deleting files from download folder")
                file.delete()
                context.deleteFile(file.name);
                file.canonicalFile.delete()
            }
            Logger.printer.logDebug("Is File Existing for AdID:  ${jAds?.getAdId()}: ${file.exists()}")

            // The metadata must contain an "ads" array; if it is missing, a JSONException is
            // thrown and caught at the end of this method.
            val metadataJson =
                JSONObject(jAds?.getMetadata().toString())
            val adsArray: JSONArray = metadataJson.getJSONArray("ads")
            var impressionId = ""
            // Each ad object that has meta.id overwrites impressionId, so the last one wins: ids
            // "x" then "y" give "y".
            for (i in 0 until adsArray.length()) {
                val adObject = adsArray.getJSONObject(i)

                // Extract values from "meta" object
                if (adObject.has("meta")) {
                    val metaObject: JSONObject = adObject.getJSONObject("meta")
                    if (metaObject.has("id")) {
                        val idValue: String = metaObject.getString("id")
                        impressionId = idValue
                    }
                }
            }


            // Arguments in order: local file URI, raw metadata JSON, adspot name, impression id
            // and the video ad object.
            val adData = AdMediaItem(
                destinationFileName,
                jAds?.getMetadata().toString(),
                adspotName,
                impressionId,
                jAds?.getVideoAd()
            )
            // The ad is added only when no item with the same ad id is in the list yet
            if (mediaList.none { it.getMetaId() == adData.getMetaId() }) {
                this.mediaList.add(adData)
            }
            Logger.printer.logDebug(
                "Offline: Adding Ad into mediaList: ${
                    jAds?.getAdId()
                }"
            )
            // When the offline view reports the last ad, the list collected so far is downloaded
            // right away, without waiting for onAllAdsExhausted.
            if (isLastAd) {
                if(mediaList.isNotEmpty()) {
                    Logger.printer.logError("Offline: $adspotName: last ad and mMediaList is not null so trying to download videos")
                    downloadOfflineVideos(mediaList)
                } else {
                    Logger.printer.logDebug("Offline: Media List is empty while downloading all videos")
                }
            }
        } catch (e: Exception) {
            Logger.printer.logDebug("Offline: Error while preparing for offline video download: $e")
        }
    }

    /**
     * cacheAd must have run first so adLayout is set; onlineAdView is asserted non-null, so this
     * call cannot follow onDestory or closeAd.
     */
    fun loadAd() {
        Logger.printer.logDebug("$adspotName: JioAdLoader loadAd() is called")
        if (adLayout != null) {
            playVideo(adLayout!!, onlineAdView!!)
        } else {
            Logger.printer.logError("Layout is null")
        }
    }

    fun loadOfflineAds() {
        // On the com.galsavik.halotv package, no offline ads are fetched. cacheAd reports a no-fill
        // there instead of falling back to offline playback.
        if (!Utility.isPackage(context, "com.galsavik.halotv", null)) {
            initOfflineAdView()
        }
    }

    /**
     * Each item is checked against the stored "mediaTrackers" data, and only items not yet
     * downloaded are queued. An exception ends the loop, and the items after it are not queued.
     */
    private fun downloadOfflineVideos(mMediaList: ArrayList<AdMediaItem>) {
        try {
            Logger.printer.logDebug("Offline: Inside DownloadOfflineVideo list size : ${mMediaList.size}")
            mMediaList.forEach { adData ->
                val isDownloaded =
                    OfflineStore.checkAlreadyDownloaded(context, "mediaTrackers", adData)
                Logger.printer.logError("Offline: Video id ${adData.getMetaId()} already downloded : $isDownloaded")
                if (!isDownloaded) {
                    downloadAd(adData)
                } else {
                    Logger.printer.logError("Offline: Avoiding Download Video ID ${adData.getMetaId()}")
                }

            }
        } catch (e: Exception) {
            Logger.printer.logDebug("Offline: Error while downloading offline video: $e")
        }
    }

    /**
     * Reads ads[0].media.url from the item's stored metadata; an empty URL means nothing is queued
     * for this item.
     */
    private fun downloadAd(adData: AdMediaItem) {
        Logger.printer.logError("Offline: downloading started")
        val metadata = adData.getMediaObject()
        var mediaUrl = ""
        try {
            val metaDataJson = JSONObject(metadata)
            mediaUrl = metaDataJson.optJSONArray("ads")!!
                .optJSONObject(0)!!.optJSONObject("media")!!.optString("url")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if(!TextUtils.isEmpty(mediaUrl)) {
            Logger.printer.logError("Offline: media url : $mediaUrl")
            downloadVideo(
                context,
                mediaUrl,
                adData,
                mediaList,
                object : OfflineDownloadListener {
                    override fun onDownloadComplete() {
                        // Passes an empty string as the download result to the caller's listener.
                        adLoaderListener?.onOfflineVideoDownloaded("")
                    }

                })
        }
    }

    /**
     * Registers a completion receiver for this one item, then queues the download and stores its
     * DownloadManager id on the item, so the receiver can match finished downloads to items by
     * that id.
     */
    private fun downloadVideo(
        mContext: Context,
        url: String,
        aAdData: AdMediaItem,
        mMediaList: ArrayList<AdMediaItem>,
        mAdListener: OfflineDownloadListener?
    ) {
        // Stored in the field because the enqueue below goes through it.
        downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Create a BroadcastReceiver to wait for the download to finish
        mContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // -1 is the default when the broadcast carries no download id, and such broadcasts
                // are ignored.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id != -1L) {
                    // Every item whose stored id matches the finished download is flagged.
                    // Broadcasts for other apps' downloads match nothing.
                    for(i in 0..<mMediaList.size) {
                        if(mMediaList[i].getDownloadId() == id)
                            mMediaList[i].setDownloaded(true)
                    }
                    // allAdsDownloaded reads the manager's mediaList, which is the same list
                    // downloadAd passes in here.
                    if(allAdsDownloaded()) {
                        // Each receiver unregisters itself only after the whole batch is done.
                        // With three items, three receivers see the last completion; each one adds
                        // one to the counter, and only the one that brings it to 3 calls the
                        // listener.
                        completedDownloads++
                        mContext.unregisterReceiver(this)
                        val gson = Gson()
                        // Despite its name, byteArray holds the Gson JSON string of the whole
                        // list, including each item's download id and downloaded flag.
                        val byteArray = gson.toJson(mMediaList)
                        Logger.printer.logDebug("Offline Video Download complete, Storing video trackers in SP")
                        CachePrefsProvider.putPreference(
                            mContext,
                            0,
                            "offline_video_cache_pref",
                            "mediaTrackers",
                            byteArray
                        )
                        if(completedDownloads == mMediaList.size) {
                            mAdListener?.onDownloadComplete()
                        }
                    }
                }
            }

        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        // Set the destination folder and file name
        Logger.printer.logDebug("Offline: Downloading offline video to following location: ${aAdData.getMediaFilePath()}")
        request.setDestinationUri(Uri.parse(aAdData.getMediaFilePath()))


        // Start the download
        aAdData.setDownloadId(downloadManager!!.enqueue(request))
    }

    /**
     * Both tracker kinds are skipped on the com.galsavik.halotv package, and each is also skipped
     * when no internet is available.
     */
    fun firePendingTrackers() {
        if(!Utility.isPackage(context, "com.galsavik.halotv", null)) {
            fireOnlinePendingTrackers()
            fireOfflinePendingTrackers()
        }
    }

    /**
     * Every ad callback in this class is forwarded to this listener; while it is null, the events
     * are only logged.
     */
    fun setAdLoaderListener(adListener: JioAdVideoListener?) {
        adLoaderListener = adListener
    }

    /**
     * onDestory clears both views on its first call, so the second null check finds offlineAdView
     * already null once the online view existed.
     */
    fun closeAd() {
        Logger.printer.logDebug("Publisher Close Ad Called")
        isVideoPlaying = false
        if (onlineAdView != null) {
            onlineAdView?.closeAd()
            onDestory()
        }
        if(offlineAdView != null) {
            offlineAdView?.closeAd()
            onDestory()
        }
        adLayout?.removeAllViews()
    }

    /**
     * Releases only the offline player. The ad views and the flags stay unchanged.
     */
    fun closeOfflineAd() {
        Logger.printer.logDebug("Closing Offline Video Stream")
        videoController?.releasePlayer()
    }
    /**
     * Stores the layout, sends pending trackers, then replaces the online ad view with a new one:
     * it attaches the forwarding listener, applies the container and pod settings, enables media
     * caching and starts caching. Load failures can fall back to offline playback in the same
     * layout.
     */
    fun cacheAd(adLayout: FrameLayout) {
        this.adLayout = adLayout
        firePendingTrackers()
        // An empty adspotName takes the else branch, which reports ERROR_MANDATORY_PARAM_MISSING.
        if (context != null && !TextUtils.isEmpty(this.adspotName)) {
            // The previous online view is destroyed first, so only one online view is live at a
            // time.
            onlineAdView?.onDestroy()
            onlineAdView = null
            onlineAdView = JioAdView(
                context,
                this.adspotName,
                JioAdView.AD_TYPE.INSTREAM_VIDEO
            )
            jioAdListener = object : JioAdListener() {
                override fun onAdChange(adView: JioAdView?, position: Int) {
                    Logger.printer.logDebug("Online: OnAdChange Online")
                    adLoaderListener?.onAdChange(adView)
                }

                override fun onAdClicked(adView: JioAdView?) {
                    Logger.printer.logDebug("Online: Inside onAdClicked()")
                    adLoaderListener?.onAdClicked(adView)
                }

                override fun onAdClosed(
                    ad: JioAdView?,
                    bolVideoCompleted: Boolean,
                    isEligibileForReward: Boolean
                ) {
                    adLoaderListener?.onAdClosed(ad)
                }

                override fun onAdFailedToLoad(jioAdView: JioAdView?, error: JioAdError?) {
                    Logger.printer.logError("Online: $adspotName On Ad Failed :: ${error?.getErrorDescription()}")
                    Logger.printer.logDebug("Offline video status ${videoController == null} and ${videoController?.isPlaying()}")
                    // On com.galsavik.halotv there is no offline fallback, so the failure is reported
                    // as a no-fill.
                    if (Utility.isPackage(context, "com.galsavik.halotv", null)) {
                        val jioAdError = JioAdError.create(
                            JioAdError.JioAdErrorType.ERROR_NOFILL
                        )
                        jioAdError.setErrorDescription("No Fill")
                        adLoaderListener?.onAdFailedToLoad(jioAdView, jioAdError)
                    } else if(!offlineVideoPlaying) {
                        // Set before offline playback starts, so a later online onAdPrepared is
                        // not forwarded; playOfflineAd2 resets it when no media can be played.
                        isVideoPlaying = true
                        Logger.printer.logDebug("Offline: Switching to Offline Video Playback because ${error?.getErrorDescription()}")
                        // adLayout here is the cacheAd parameter, which shadows the field of the
                        // same name.
                        playOfflineAd2(adLayout,object:OfflinePlaybackListener {
                            override fun onMediaCompleted() {
                                Logger.printer.logDebug("Offline: onAdMediaCompleted()")
                            }
                            override fun onAdError(title: String, description: String) {
                                Logger.printer.logDebug("Offline: onAdError() called: $title, $description")
                                val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                                jioAdError.setErrorDescription(title)
                                // The offline failure is reported as a no-fill, with the offline
                                // error title as its description.
                                adLoaderListener?.onAdFailedToLoad(jioAdView, jioAdError)
                            }

                        })
                    }
                    else{
                        Logger.printer.logError("Online OnAdFailed :Offline video already playing")
                    }
                }

                override fun onAdMediaEnd(ad: JioAdView?) {
                    Logger.printer.logDebug("Online: Inside onAdMediaEnd()")
                    // Clearing the flag lets the next prepared online ad be forwarded again.
                    isVideoPlaying = false
                }

                override fun onAdPrepared(ad: JioAdView?) {
                    Logger.printer.logDebug("Online: Inside onAdPrepared()")
                    Logger.printer.logDebug("Online: isVideoPlaying : $isVideoPlaying")
                    if (!isVideoPlaying) {
                        Logger.printer.logDebug("Online: First Time Video is been played")
                        // Only the first prepared ad is forwarded; it also marks offline playback
                        // as not running.
                        adLoaderListener?.onAdPrepared(ad)
                        isVideoPlaying = true
                        offlineVideoPlaying = false
                    } else {
                        Logger.printer.logDebug("Online: Video is already playing")
                    }
                }

                override fun onAdReceived(ad: JioAdView?) {
                    Logger.printer.logDebug("Online: Inside onAdReceived()")
                    adLoaderListener?.onAdReceived(ad)
                }

                override fun onAdRender(ad: JioAdView?) {
                    Logger.printer.logDebug("Online: Inside onAdRender()")
                    adLoaderListener?.onAdRender(ad)
                }
            }
            // The listener is attached before cacheAd so that no early callback is missed.
            onlineAdView?.setAdListener(jioAdListener!!)
            if(customContainer!=0)
                onlineAdView?.setCustomInstreamAdContainer(customContainer)
            adPodVariant?.let {
                onlineAdView?.setAdpodVariant(it)
            }
            Logger.printer.logDebug("Online CacheAd Adspot Hash: ${onlineAdView?.hashCode()}")
            // All media types are cached, so playVideo can later start from a cached ad.
            onlineAdView?.enableMediaCaching(JioAds.MediaType.ALL)
            onlineAdView?.cacheAd()
        } else {
            // Reported with the online view as it stands, which is whatever the last cacheAd
            // created.
            val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
            jioAdError.setErrorDescription("Adspot is null")
            adLoaderListener?.onAdFailedToLoad(onlineAdView, jioAdError)
        }
    }

    /**
     * Stores a layout id, which takes effect the next time offline playback starts.
     */
    fun setOfflineInstreamAdContainer(offlinePlayerLayout: Int) {
        this.offlineContainer = offlinePlayerLayout
    }
    /**
     * Takes effect only on the next cacheAd, and only when it is non-zero.
     */
    fun setCustomInstreamAdContainer(container: Int) {
        customContainer = container
    }

    /**
     * Applied only to online views created by later cacheAd calls.
     */
    fun setAdPodVariant(adPod: Constants.AdPodVariant) {
        this.adPodVariant = adPod
    }

    /**
     * In offline mode the media URL of the current item serves as the ad id; without a player the
     * id is an empty string.
     */
    private fun getOfflineUniqueAdId()
    : String {
        return if (videoController != null) {
            videoController!!.getMediaUrl()
        } else {
            Logger.printer.logDebug("AdTitle: VideoAdController is null")
            ""
        }
    }

    /**
     * The getters below all pick their source by isOfflineMode: the offline player or the online
     * view.
     */
    fun getUniqueAdId(): String? {
        return if (isOfflineMode) {
            Logger.printer.logDebug(" Offline getUniqueAdId called")
            getOfflineUniqueAdId()
        } else {
            Logger.printer.logDebug(" Online getUniqueAdId called")
            onlineAdView?.getAdId()
        }
    }

    /**
     * Returns null in offline mode when no player exists, and null online when there is no view.
     */
    fun getAdDuration(): Int? {
        return if (isOfflineMode) {
            Logger.printer.logDebug(" offline Ad Duration called")
            getOfflineAdDuration2()
        } else {
            Logger.printer.logDebug(" online Ad Duration called")
            onlineAdView?.getAdDuration()
        }
    }

    /**
     * Returns null when no offline player exists.
     */
    private fun getOfflineAdDuration2()
    :Int? {
        Logger.printer.logDebug("getOfflineAdDuration() called")
        return if (videoController != null) {
            videoController!!.getAdDuration()
        } else {
            Logger.printer.logDebug("Duration: VideoAdController is null")
            null
        }
    }

    /**
     * Offline mode without a player falls back to a fixed label; online mode returns null when
     * there is no view.
     */
    fun getAdCtaText(): String? {
        return if (isOfflineMode) {
            Logger.printer.logDebug(" getAdCtaText called")
            getOfflineAdCtaText()
        } else {
            Logger.printer.logDebug(" getAdCtaText called")
            onlineAdView?.getAdCtaText()
        }
    }

    private fun getOfflineAdCtaText()
    :String {
        Logger.printer.logDebug("getOfflineAdTitle() called")
        return if (videoController != null) {
            videoController!!.getCtaText()
        } else {
            Logger.printer.logDebug("AdTitle: VideoAdController is null")
            "Visit Advertiser"
        }
    }

    /**
     * The online title is read through the ad metadata's parameters, and any null step along the
     * way gives null.
     */
    fun getAdTitle(): String? {
        return if (isOfflineMode) {
            Logger.printer.logDebug(" offline Ad Title called")
            getOfflineAdTitle2()
        } else {
            Logger.printer.logDebug(" online Ad Title called")
            onlineAdView?.getAdMetadata()?.getAdParams()?.getAdTitle()
        }
    }

    private fun getOfflineAdTitle2()
    : String? {
        Logger.printer.logDebug("getOfflineAdTitle() called")
        return if (videoController != null) {
            videoController!!.getAdTitle()
        } else {
            Logger.printer.logDebug("AdTitle: VideoAdController is null")
            null
        }
    }

    /**
     * Offline mode without a player answers false; online mode without a view answers null.
     */
    fun isAdClickable(): Boolean? {
        return if (isOfflineMode) {
            Logger.printer.logDebug(" Offline isAdClickable called")
            isOfflineAdClickable()
        } else {
            Logger.printer.logDebug("Online isAdClickable called")
            onlineAdView?.isAdClickable()
        }
    }

    private fun isOfflineAdClickable():Boolean? {
        Logger.printer.logDebug("getOfflineAdTitle() called")
        return if (videoController != null) {
            videoController!!.hasValidClickTarget()
        } else {
            Logger.printer.logDebug("AdTitle: VideoAdController is null")
            false
        }
    }

    /**
     * Only the online view receives the key code; offline playback does not get it.
     */
    fun setClickEventKey(keycode: Int) {
        Logger.printer.logDebug("KeyCode Passed: $keycode")
        onlineAdView?.setClickEventKey(keycode)
    }

    /**
     * Drops the media list, both ad views and the player. A later loadAd needs a fresh cacheAd
     * because onlineAdView is null afterwards.
     */
    fun onDestory() {
        Logger.printer.logDebug("OnDestroy called for JioAdVideoManager")
        mediaList.clear()
        onlineAdView?.onDestroy()
        offlineAdView?.onDestroy()
        videoController?.releasePlayer()
        onlineAdView = null
        offlineAdView = null
        videoController = null

    }

    /**
     * Fires pending trackers, then shows the given view as the only child of the layout. Playback
     * starts only from the PREPARED or RECEIVED state; in any other state the view is attached but
     * not loaded.
     */
    fun playVideo(adLayout: FrameLayout, jioAdView: JioAdView) {
        firePendingTrackers()
        adLayout.removeAllViews()
        adLayout.visibility = View.VISIBLE
        adLayout.addView(jioAdView)
        Logger.printer.logDebug("Online: JioAdview state inside playvideo: "+jioAdView.getAdState())
        if(jioAdView.getAdState() == JioAdView.AdState.PREPARED || jioAdView.getAdState() == JioAdView.AdState.RECEIVED) {
            Logger.printer.logDebug("Online Video Playing and is Prepared")
            isOfflineMode = false
            jioAdView.loadAd()
        } else{
            Logger.printer.logDebug("JioadView is not prepared ${jioAdView.getAdState()} ${offlineAdView?.getAdState()}")
        }
    }

    /**
     * Mute and unmute act only on the online view; the offline player is untouched.
     */
    fun muteVideo() {
        Logger.printer.logDebug("mute video called")
        onlineAdView?.muteVideoAd()
    }

    fun unMuteVideo() {
        Logger.printer.logDebug("unmute video called")
        onlineAdView?.unMUteVideoAd()
    }
    /**
     * Passed only to the online view; with no view the call has no effect.
     */
    fun setMetaData(metaData: HashMap<String, String>?) {
        onlineAdView?.setMetaData(metaData)
    }

    /**
     * An empty list counts as fully downloaded, so this returns true.
     */
    fun allAdsDownloaded(): Boolean {
        if(mediaList.isNotEmpty()) {
            for(i in 0..<mediaList.size) {
                if(!mediaList[i].isDownloaded())
                    return false
            }
        }
        return true
    }

    /**
     * Loads the stored media list and plays it with AdVideoPlayer. When playback completes it
     * tears down the offline view and hands the layout back to the online view. Missing or
     * unreadable stored data, or a player going idle, is reported through callback.onAdError with
     * isVideoPlaying reset.
     */
    private fun playOfflineAd2(
        adLayout: FrameLayout,
        callback: OfflinePlaybackListener
    ) {

        Logger.printer.logDebug("Offline: Inside playOfflineAd()")
        if (context != null) {
            firePendingTrackers()
            Logger.printer.logDebug("Offline: After firing pending trackers")
            val mediaTracker =
                OfflineStore.readPref(
                    context,
                    "mediaTrackers"
                )
            // An empty stored value means no batch has finished downloading, so there is nothing
            // to play.
            if (mediaTracker.isEmpty()) {
                Logger.printer.logDebug("Offline: Media is not yet downloaded")
                isVideoPlaying = false
                callback.onAdError("EMPTY MEDIA", "Media is not yet downloaded")
                return
            } else {
                Logger.printer.logDebug("Offline: Media is downloaded")
            }
            try {
                val listType: Type =
                    object : TypeToken<ArrayList<AdMediaItem>>() {}.type
                // The in-memory list is replaced by the stored one, so file paths and download
                // flags come from the last completed batch.
                this.mediaList = Gson().fromJson<ArrayList<AdMediaItem>>(
                    mediaTracker,
                    listType
                )
            } catch (e: Exception) {
                Logger.printer.logDebug("Offline: Error while parsing media list")
                isVideoPlaying = false
                callback.onAdError("EMPTY MEDIA", "Media is not yet downloaded")
                return
            }
            isOfflineMode = true
            adLayout.visibility = View.VISIBLE
            // onlineAdView must exist here because it is asserted non-null; the player is given it
            // so that completion can resume online playback with it.
            videoController = AdVideoPlayer(
                context,
                adLayout,
                object : AdVideoPlayer.StateListener {
                    override fun onStateChanged(playbackState: Int) {
                        Logger.printer.logDebug("Offline: Player state change: $playbackState")
                        if (playbackState == Player.STATE_ENDED) {
                            callback.onMediaCompleted()
                        } else if (playbackState == Player.STATE_IDLE) {
                            offlineVideoPlaying = false
                            isVideoPlaying = false
                            callback.onAdError("PLAYBACK ERROR", "Offline media could not be played")
                        }
                    }

                }, onlineAdView!!,offlineContainer
            )
            Logger.printer.logDebug("Offline: mMediaList Size : ${this.mediaList.size}")
            Logger.printer.logDebug("Offline: mMediaList Size : initializePlayer")
            videoController?.initializePlayer(this.mediaList,object:
                AdCompletionListener {
                // The player is released and any offline ad view is closed and destroyed; then the
                // online view passed back is replayed through playVideo, which starts it only if
                // it is already prepared or received.
                override fun onAdCompleted(jioAdView: JioAdView) {
                    Logger.printer.logDebug("Offline: onAdCompleted")

                    Logger.printer.logDebug("Online JioAdView State inside OnAdCompleted : ${jioAdView.getAdState()}")
                    videoController?.releasePlayer()

                    if(offlineAdView != null) {
                        offlineAdView?.closeAd()
                        offlineAdView?.onDestroy()
                        offlineAdView = null
                    }
                    offlineVideoPlaying = false
                    isVideoPlaying = false
                    playVideo(adLayout,jioAdView)
                }

                override fun onAdChange(mediaObject: String) {
                    Logger.printer.logDebug("Offline: OnAdChange")

                    // The listener gets null because no online view belongs to the offline item.
                    adLoaderListener?.onAdChange(null)
                }

            })
            // Set only after the player is handed the list; while true, cacheAd's failure path
            // does not start offline playback again.
            offlineVideoPlaying = true
        }
        else {
            Logger.printer.logDebug("Offline: Context is Null")
            callback.onAdError("Mandatory parameters missing", "context is null")
        }
    }
    /**
     * Sends stored offline tracker stats on a new thread; nothing is sent when no internet is
     * available.
     */
    fun fireOfflinePendingTrackers() {
        if(Utility.isInternetAvailable(context)) {
            Thread{
                fireOfflineTrackers(this)
            }.start()
        }
    }

    /**
     * Sends stored online impression URLs on a new thread; nothing is sent when no internet is
     * available.
     */
    fun fireOnlinePendingTrackers() {
        if(Utility.isInternetAvailable(context)) {
            Thread{
                fireOnlineTrackers(this)
            }.start()
        }
    }
    /**
     * Matches each saved stat to stored media items by comparing its mediaUrl to the item's file
     * path, ignoring case, and fires impressions with the item's metadata and the stat's ccb. The
     * stats are then cleared; if no media list is stored, they are cleared without being sent.
     */
    private fun fireOfflineTrackers(jioAdVideoManager: JioAdVideoManager) {
        val trackerStatString =
            OfflineStore.readPrefOther(
                jioAdVideoManager.context,
                "trackerStats"
            )
        if (trackerStatString.isEmpty()) {
            return
        }
        Logger.printer.logDebug("Tracker stats of Offline Ads: $trackerStatString")
        val gson = Gson()
        jioAdVideoManager.trackerStats = gson.fromJson(
            trackerStatString,
            object : TypeToken<ArrayList<TrackerStat>>() {}.type
        )
        val encryptedBase64Value = OfflineStore.readPref(
            jioAdVideoManager.context,
            "mediaTrackers"
        )
        if (encryptedBase64Value.isEmpty()) {
            Logger.printer.logError("Tracker stats are pending but Media URLs not available")
            OfflineStore.saveTrackerStats(jioAdVideoManager.context, "")
            return
        }

        val storedMediaList: ArrayList<AdMediaItem> = gson.fromJson(
            encryptedBase64Value,
            object : TypeToken<ArrayList<AdMediaItem>>() {}.type
        )

        // Every matching pair fires: a stat whose mediaUrl equals the paths of two stored items
        // fires impressions twice.
        for(i in 0..<jioAdVideoManager.trackerStats.size) {
            Logger.printer.logDebug(" Firing offline video trackers")
            for(j in 0..<storedMediaList.size) {
                if(jioAdVideoManager.trackerStats[i].mediaUrl
                        .equals(storedMediaList[j].getMediaFilePath(),true)) {
                    OfflineStore.fireImpressions(jioAdVideoManager.context, storedMediaList[j].getMediaObject(), jioAdVideoManager.trackerStats[i].ccb)
                }
            }
        }
        // Cleared after the loop whether or not any stat matched, so unmatched stats are dropped.
        OfflineStore.saveTrackerStats(jioAdVideoManager.context, "")
    }

    /**
     * Reads a JSON array of impression URL strings, fires each one in order, then clears the
     * stored value.
     */
    private fun fireOnlineTrackers(jioAdVideoManager: JioAdVideoManager) {
        val trackerStatString =
            OfflineStore.readPrefAlt(
                jioAdVideoManager.context,
                "onlinetrackerStats"
            )

        if (trackerStatString.isEmpty()) {
            Logger.printer.logDebug("No Offline Trackers Found")
            return
        }
        Logger.printer.logDebug("Tracker stats of Online Ads: $trackerStatString")

        var impressionURLs = ArrayList<String>()
        val gson = Gson()
        if (trackerStatString.isNotEmpty()) {
            impressionURLs = gson.fromJson(trackerStatString, object : TypeToken<ArrayList<String>>() {}.type)
        }

        for (urlObject in impressionURLs) {
            OfflineStore.fireTrackers(jioAdVideoManager.context, urlObject)
        }
        // Cleared after the loop, so URLs are not stored for a retry whatever fireTrackers did
        // with them.
        OfflineStore.saveOnlineTrackerStats(jioAdVideoManager.context, "")
    }

}
