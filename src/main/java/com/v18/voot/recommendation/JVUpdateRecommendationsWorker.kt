/*
 * Fetches the recommendation rails configured for the TV home screen and publishes them, either as
 * Android TV preview channels holding programs or, on older Android, as recommendation
 * notifications. doWork runs callRecommendationTrayForHome, which calls getRecommendationResponse
 * once per configured rail, and each successful response is handled in a coroutine launched into
 * the doWork scope. On O and above that handler finds or creates a preview channel in the TV
 * provider, then deletePrograms clears its rows and createPrograms inserts one program per asset
 * built by buildProgram. Models containing AFT and the JioTV partner get only a notification
 * channel, and below O handleRecommendationAndroid7Older posts notifications instead. Runs are
 * queued through the companion, where a new request replaces any pending one.
 */
package com.v18.voot.recommendation

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.recommendation.app.ContentRecommendation
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.gardarix.partner.utils.JVPartnerUtils
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.R
import com.v18.voot.common.utils.JVAppLinkHelper
import com.v18.voot.common.utils.JVPathsConfigHelper
import com.v18.voot.common.utils.JVTvUtil
import com.v18.voot.core.mapper.JVAssetMapper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVHomeRail
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.domain.JVRecommendationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.IOException
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

/**
 * Built through Factory with the context and parameters WorkManager supplies; the two lateinit
 * fields below are not constructor arguments and must be injected before doWork runs, or the first
 * access throws UninitializedPropertyAccessException.
 */
class JVUpdateRecommendationsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    @Inject
    lateinit var recommendationUseCase: JVRecommendationUseCase

    /**
     * Supplies the login flag and access token sent with every rail request.
     */
    @Inject
    lateinit var userPrefRepository: UserPrefRepository

    /**
     * Lets dependency injection build the worker from the two values that exist only once
     * WorkManager creates it.
     */
    @AssistedFactory
    interface Factory {
        fun create(context: Context, param: WorkerParameters): JVUpdateRecommendationsWorker
    }

    /**
     * Read once at construction; as? yields null instead of throwing when the service is not a
     * NotificationManager, and handleRecommendationAndroid7Older checks for that null before
     * posting.
     */
    val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Requests each configured TV home rail one at a time, awaiting each before the next starts; a
     * null rails map requests nothing. The rail keyed default is always requested, while other
     * keys are skipped on models containing AFT, on the JioTV partner and below Android O, so on
     * those devices only the default rail reaches the response handling.
     */
    private suspend fun callRecommendationTrayForHome(coroutineScope: CoroutineScope) {
            Timber.d("Updating recommendations")
            JVPathsConfigHelper.INSTANCE.paths.tvHomeRails?.forEach {
                if (!"default".equals(it.key, true)) {
                    val partnerName = JVPartnerUtils.INSTANCE
                    if ((Build.MODEL?.contains("AFT") == true ||
                                partnerName.isJioTV() || JVAppUtils.isOAndAbove().not())
                    ) {
                        Timber.d("Skipping API for ${it.key}")
                    } else {
                        // supervisorScope with a caught await keeps a failing rail from cancelling
                        // the worker's scope or ending the loop; the error is only logged.
                        supervisorScope {
                            val recommendationDeferred = async { getRecommendationResponse(it, coroutineScope) }
                            try {
                                recommendationDeferred.await()
                            } catch (e: Throwable) {
                                Timber.e(e)
                            }
                        }
                    }
                } else {
                    supervisorScope {
                        val recommendationDeferred = async { getRecommendationResponse(it, coroutineScope) }
                        try {
                            recommendationDeferred.await()
                        } catch (e: Throwable) {
                            Timber.e(e)
                        }
                    }
                }
            }

    }

    /**
     * Builds the request from the stored login state and token plus the rail's url, asking for up
     * to HOME_RECOMMENDATION_SIZE items, and passes the use case a callback whose result is
     * folded. Failures are only logged. Successes are processed in a coroutine launched on
     * coroutineScope, which is the doWork supervisorScope, so that work is a child the scope waits
     * for, and a crash there does not cancel other rails.
     */
    private suspend fun getRecommendationResponse(
        railContent: Map.Entry<String, JVHomeRail>,
        coroutineScope: CoroutineScope
    ) {
        Timber.d("getRecommendationResponse")
        val userLoggedIn = userPrefRepository.isUserLoggedIn()
        val accessToken = userPrefRepository.getAccessToken()

        val params = JVRecommendationUseCase.PlatformParams(
            accessToken,
            railContent.value.url,
            userLoggedIn,
            pageSize = HOME_RECOMMENDATION_SIZE
        )
        recommendationUseCase(
            params = params,
            scope = coroutineScope,
            resultDispatcher = Dispatchers.IO
        ) {
            it.fold(
                { failure ->
                    Timber.d("getRecommendationResponse Error : $failure")
                },
                { success ->
                    Timber.d("getRecommendationResponse: Success - $success")
                    coroutineScope.launch {
                        val channelId = railContent.key
                        Timber.d("assetsResponse : $success")
                        // A null response or null asset list skips everything below; an empty list
                        // still runs the channel steps, so on O and above an existing channel
                        // loses its old programs and gains none.
                        success?.asset?.toList()?.let { assetsList ->
                            if (JVTvUtil.INSTANCE.hasTvInputFramework(JVAppUtils.applicationContext).not()) {
                                return@let
                            }
                            // On these devices only a notification channel is created and nothing
                            // is written to the provider or posted. Only the default rail gets
                            // here, because callRecommendationTrayForHome already skipped the
                            // other keys on the same devices.
                            if (Build.MODEL?.contains("AFT") == true ||
                                JVPartnerUtils.INSTANCE.isJioTV()
                            ) {
                                JVTvUtil.INSTANCE.createNotificationChannel(JVAppUtils.applicationContext)
                                return@let
                            }
                            if (JVAppUtils.isOAndAbove()) {
                                val context = applicationContext
                                // -1 means no channel found yet. It stays -1 when the scan finds
                                // nothing and is then replaced by the id of the inserted row.
                                var mChannelId: Long = -1
                                // Created fresh for each response, so it only holds ids recorded
                                // during this call.
                                val channelCacheMap = HashMap<String, Long>()
                                val cursor = context.contentResolver
                                    .query(
                                        TvContractCompat.Channels.CONTENT_URI,
                                        JVTvUtil.CHANNELS_PROJECTION,
                                        null, null, null
                                    )
                                // Scans channel rows in provider order and stops at the first
                                // match. For the default key the first browsable row is adopted
                                // whatever its name, and its label, description and display order
                                // are rewritten from the current config. For any key, a row whose
                                // display name equals the key's configured label, ignoring case,
                                // is also adopted.
                                if (cursor != null && cursor.moveToFirst()) {
                                    do {
                                        val onChannel = Channel.fromCursor(cursor)
                                        if (onChannel.isBrowsable && channelId.equals(
                                                "default",
                                                true)
                                        ) {
                                            channelCacheMap[channelId] = onChannel.id
                                            val updateBuilder =
                                                Channel.Builder(onChannel)
                                            val channelTitles =
                                                JVPathsConfigHelper.INSTANCE.getHomeChannelLabel(channelId)
                                            updateBuilder.setDisplayName(channelTitles)
                                            updateBuilder.setDescription(channelTitles)
                                            updateBuilder.setConfigurationDisplayOrder(
                                                JVTvUtil.INSTANCE.getChannelDisplayOrder(
                                                    channelId
                                                )
                                            )
                                            // Writing the refreshed values back lets the existing
                                            // default channel follow config changes without being
                                            // deleted and recreated.
                                            context.contentResolver.update(
                                                TvContract.buildChannelUri(onChannel.id),
                                                updateBuilder.build().toContentValues(),
                                                null,
                                                null
                                            )
                                            mChannelId = onChannel.id
                                            break
                                        } else if (!TextUtils.isEmpty(channelId) && channelCacheMap.containsKey(
                                                channelId
                                            )
                                        ) {
                                            if (onChannel.id == channelCacheMap[channelId]) {
                                                mChannelId = onChannel.id
                                                break
                                            }
                                        }
                                        val channelTitles =
                                            JVPathsConfigHelper.INSTANCE.getHomeChannelLabel(channelId)
                                        if (!TextUtils.isEmpty(channelId) && onChannel.getDisplayName()
                                                .equals(channelTitles, true)
                                        ) {
                                            mChannelId = onChannel.id
                                            break
                                        }
                                    } while (cursor.moveToNext())
                                    cursor.close()
                                }
                                // No row matched, so a new preview channel is inserted with the
                                // configured label (an empty string when none is configured), its
                                // logo is written, and for the default key the system is asked to
                                // make it browsable.
                                if (mChannelId == -1L) {
                                    Timber.tag(JVAppLinkHelper.TAG)
                                        .d("buildChannelUri channelId :$DEFAULT_CHANNEL_ID")
                                    val uri: Uri =
                                        if (DEFAULT_CHANNEL_ID.equals(DEFAULT_CHANNEL_ID, true)) {
                                            Uri.parse("exampletv://app.example/")
                                                .buildUpon()
                                                .appendPath("home")
                                                .build()
                                        } else {
                                            Uri.parse("exampletv://app.example/channel")
                                                .buildUpon()
                                                .appendPath(DEFAULT_CHANNEL_ID)
                                                .build()
                                        }
                                    Timber.tag(JVAppLinkHelper.TAG).d("buildChannelUri :$uri")
                                    val channelUri =
                                        Uri.parse(uri.toString())
                                    val builder: Channel.Builder? =
                                        Channel.Builder()
                                    val channelTitles =
                                        JVPathsConfigHelper.INSTANCE.getHomeChannelLabel(channelId)
                                            ?: ""
                                    builder!!
                                        .setType(TvContractCompat.Channels.TYPE_PREVIEW)
                                        .setDisplayName(channelTitles)
                                        .setDescription(channelTitles)
                                        .setAppLinkIntentUri(channelUri)
                                        .setConfigurationDisplayOrder(
                                            JVTvUtil.INSTANCE.getChannelDisplayOrder(
                                                channelId
                                            )
                                        )
                                    val mContentUri = context.contentResolver
                                        .insert(
                                            TvContractCompat.Channels.CONTENT_URI,
                                            builder.build().toContentValues()
                                        )
                                    // If insert returns null the id stays -1, and the program
                                    // refresh further down is skipped.
                                    mChannelId = if (mContentUri != null) ContentUris.parseId(
                                        mContentUri
                                    ) else -1
                                    val gardaRixIcon7 = R.drawable.ic_recommendation
                                    val drawable: Drawable? =
                                        context.getDrawable(gardaRixIcon7)
                                    // BitmapFactory cannot decode vector drawables, so a vector
                                    // icon is drawn onto a canvas at its intrinsic size; other
                                    // resource types are decoded directly.
                                    val bitmap: Bitmap? = if (drawable is VectorDrawable) {
                                        val vectorDrawable = drawable as VectorDrawable?
                                        val bitmapImage: Bitmap = Bitmap.createBitmap(
                                            vectorDrawable!!.intrinsicWidth,
                                            vectorDrawable.intrinsicHeight,
                                            Bitmap.Config.ARGB_8888
                                        )
                                        val canvas = Canvas(bitmapImage)
                                        vectorDrawable.setBounds(
                                            0,
                                            0,
                                            canvas.width,
                                            canvas.height
                                        )
                                        vectorDrawable.draw(canvas)
                                        bitmapImage
                                    } else {
                                        BitmapFactory.decodeResource(
                                            context.resources,
                                            gardaRixIcon7
                                        )
                                    }
                                    val channelLogoUri = TvContract.buildChannelLogoUri(mChannelId)
                                    // The logo is written as PNG, which is lossless, so the
                                    // quality value of 100 has no effect. SQLite and IO failures
                                    // are logged and the channel is kept without a logo.
                                    try {
                                        context.contentResolver.openOutputStream(channelLogoUri)
                                            .use { os ->
                                                bitmap!!.compress(
                                                    Bitmap.CompressFormat.PNG,
                                                    100,
                                                    os
                                                )
                                                os.flush()
                                            }
                                    } catch (sqle: SQLiteException) {
                                        Log.i(
                                            ChannelLogoUtils::class.java.simpleName,
                                            "Failed to store the logo to the system content provider.\n",
                                            sqle
                                        )
                                    } catch (ioe: IOException) {
                                        Log.i(
                                            ChannelLogoUtils::class.java.simpleName,
                                            "Failed to store the logo to the system content provider.\n",
                                            ioe
                                        )
                                    }
                                    // Only the default rail's channel is passed to
                                    // requestChannelBrowsable.
                                    if ("default".equals(channelId, true)) {
                                        TvContractCompat.requestChannelBrowsable(
                                            context,
                                            mChannelId
                                        )
                                    }
                                    channelCacheMap[channelId] = mChannelId
                                }
                                Timber.d("channelId : $mChannelId")
                                // Programs are replaced only when querying the channel's own URI
                                // returns a row. Deletion runs before insertion so the channel
                                // ends up holding only the new set; any exception is logged and
                                // the cursor is closed in finally.
                                var programCursor: Cursor? = null
                                try {
                                    if (mChannelId != -1L) {
                                        programCursor = applicationContext.contentResolver.query(
                                            TvContract.buildChannelUri(mChannelId),
                                            null,
                                            null,
                                            null,
                                            null
                                        )
                                        if (programCursor != null && programCursor.moveToNext()) {
                                            deletePrograms(mChannelId)
                                            createPrograms(mChannelId, assetsList, channelId)
                                        }
                                    }

                                } catch (e: Throwable) {
                                    Timber.e(e)
                                } finally {
                                    programCursor?.close()
                                }
                            } else {
                                // Notifications for Android 7 and lower
                                handleRecommendationAndroid7Older(assetsList, channelId)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Maps one asset to a PreviewProgram on the given channel row, or returns null when no app
     * link exists for the asset or any step throws. Poster art falls back to the packaged
     * ic_banner resource URI when the asset has no recommendation image. The rail label, or
     * CHANNEL_PROPERTY_TITLE for the default rail, is added to the app link as the src query
     * parameter; a label Movies adds src=Movies, and an empty key adds nothing.
     */
    @SuppressLint("RestrictedApi")
    fun buildProgram(channelId: Long, jvAsset: JVAsset, channelKey: String?): PreviewProgram? {
        try {
            val posterArtUri =
                "android.resource://" + applicationContext.packageName + "/drawable/ic_banner.png"
            var artUri = jvAsset.toRecommendationImageUrl()
            if (artUri == null) {
                artUri = Uri.parse(posterArtUri)
            }
            var appLinkIntentUri = JVAppLinkHelper.INSTANCE.getAppLinkUri(jvAsset)
            val title = if (!TextUtils.isEmpty(channelKey)) {
                if ("default".equals(channelKey, true)) {
                    CHANNEL_PROPERTY_TITLE
                } else {
                    JVPathsConfigHelper.INSTANCE.getHomeChannelLabel(channelKey)
                }
            } else {
                null
            }
            if (!TextUtils.isEmpty(title)) {
                appLinkIntentUri =
                    appLinkIntentUri?.buildUpon()?.appendQueryParameter("src", title)?.build()
            }
            appLinkIntentUri?.let {
                val builder = PreviewProgram.Builder()
                builder.setChannelId(channelId)
                    .setTitle(jvAsset.name)
                    .setDescription(jvAsset.fullSynopsis)
                    .setGenre(jvAsset.defaultGenre)
                    .setReleaseDate(jvAsset.releaseYear?.toString())
                    .setPosterArtUri(artUri)
                    .setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9)
                    .setLive(jvAsset.isLiveAsset())
                    .setIntentUri(appLinkIntentUri)
                // Checks run in order: movie, then media type CAC ignoring case, then episode,
                // with TV series as the fallback. Only movies and episodes get a duration.
                if (jvAsset.isMovieAsset()) {
                    builder.setType(TvContractCompat.PreviewPrograms.TYPE_MOVIE)
                    // The value is multiplied by 1000 to fill a millisecond field, so 5400 becomes
                    // 5,400,000. The Long-to-Int conversion keeps only the low 32 bits, so only
                    // products up to Int.MAX_VALUE, about 24.8 days, come through unchanged.
                    val duration = ((jvAsset.duration ?:  0L) * 1000).toInt()
                    builder.setDurationMillis(duration)

                } else if ("CAC".equals(jvAsset.mediaType, true)) {
                    builder.setType(TvContractCompat.PreviewPrograms.TYPE_CLIP)
                } else if (jvAsset.isEpisodeAsset()) {
                    builder.setType(TvContractCompat.PreviewPrograms.TYPE_TV_EPISODE)
                    // A missing episode or season becomes 0, used both as the display string "0"
                    // and as the number.
                    val episodeNumber = jvAsset.episode?.toInt()?:0
                    val episode = episodeNumber.toString()
                    builder.setEpisodeNumber(episode, episodeNumber)
                    val seasonNumber = jvAsset.season?.toInt()?:0
                    val seasonDisplayNumber = seasonNumber.toString()
                    builder.setSeasonNumber(seasonDisplayNumber, seasonNumber)
                    val duration = ((jvAsset.duration ?: 0L) * 1000).toInt()
                    builder.setDurationMillis(duration)
                    // watchedDuration is scaled the same way to give the resume position.
                    val lastPlaybackPosition = ((jvAsset.watchedDuration ?: 0L) * 1000).toInt()
                    builder.setLastPlaybackPositionMillis(lastPlaybackPosition)
                } else {
                    builder.setType(TvContractCompat.PreviewPrograms.TYPE_TV_SERIES)
                }

                // The list holds at most the single default language, so audio languages are set
                // only when that value is non-null.
                if (JVAppUtils.isListNotNullOrEmpty(listOfNotNull(jvAsset.defaultLanguage))) {
                    val languages = listOfNotNull(jvAsset.defaultLanguage).toTypedArray()
                    builder.setAudioLanguages(languages)
                }
                return builder.build()
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return null
    }


    /**
     * Converts each network item to a domain asset and inserts one preview program for each item
     * that buildProgram accepts; items that yield null are skipped. The try wraps the whole loop,
     * so an exception while mapping or inserting one item stops the remaining items, and rows
     * already inserted stay.
     */
    fun createPrograms(
        channelId: Long,
        programsResponseList: List<JVAssetItemDomainModel>,
        channelKey: String
    ) {
        try {
            programsResponseList.forEach {
                val jvAsset = JVAssetMapper().mapNetworkToDomainModel(it)
                val program = buildProgram(channelId, jvAsset, channelKey)
                if (program != null) {
                    val mResult = applicationContext.contentResolver
                        .insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues())
                    if (mResult != null) {
                        Timber.d("Inserted new program: " + ContentUris.parseId(mResult))
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)

        }
    }

    /**
     * Finds this channel's preview programs by passing its id as the channel query parameter, then
     * deletes them one row at a time by _ID, adding up the counts each delete reports. A missing
     * _ID column throws and is logged, leaving the remaining rows in place. The cursor is closed
     * in every case.
     */
    fun deletePrograms(channelId: Long) {
        var programCursor: Cursor? = null
        try {
            programCursor = applicationContext.contentResolver.query(
                TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                    .appendQueryParameter(
                        "channel",
                        channelId.toString()
                    ).build(), null, null, null,
                null
            )
            var n = 0
            if (programCursor != null) {
                while (programCursor.moveToNext()) {
                    n += applicationContext.contentResolver.delete(
                        TvContract.buildPreviewProgramUri(
                            programCursor.getLong(programCursor.getColumnIndexOrThrow(TvContract.PreviewPrograms._ID))
                        ),
                        null, null
                    )
                }
            }
            Timber.d("Deleted $n programs for  channel $channelId")
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            programCursor?.close()
        }
    }

    /**
     * Returns success even when the rail pass threw, since that error is caught and logged inside;
     * failure is returned only if something escapes the supervisorScope, and retry is never
     * returned. The scope also waits for the response handlers launched into it, so WorkManager
     * sees the work finish only after they end.
     */
    override suspend fun doWork(): Result {
        return try {
            supervisorScope {
                val recommendationDeferred = async { callRecommendationTrayForHome(this) }
                try {
                    recommendationDeferred.await()
                } catch (e: Throwable) {
                    Timber.e(e)
                }
                Result.success()
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Result.failure()
        }
    }

    /**
     * Posts legacy recommendation notifications for up to the configured number of assets. On
     * pre-O devices only the default rail reaches this method, because the other rails are skipped
     * earlier. cancelAll first clears every notification this app is showing, so the visible set
     * comes from this response alone.
     */
    suspend fun handleRecommendationAndroid7Older(assetList: List<JVAssetItemDomainModel>, channelId: String) {
        if (notificationManager == null) {
            Timber.w("Missing NotificationManager")
            return
        }
        notificationManager.cancelAll()
        // This value caps how many notifications are posted, with 20 when the feature config gives
        // none. With a cap of 20 and 35 assets, totalCount is 20; with 8 assets it is 8.
        val retryCount = JVFeatureRequestHelper.TvGoogleHomeConfig()?.default?.count?: 20L
        val totalCount = min(retryCount.toInt(), assetList.size)
        for (count in 0 until totalCount) {
            val jvAsset = JVAssetMapper().mapNetworkToDomainModel(assetList[count])

            // Weight is clamped to the range [0, 1].
            val weight = (((totalCount.toFloat() / (jvAsset.positionInTray ?: 1))))
            val validWeight = when {
                weight < 0 -> 0f
                weight > 1 -> 1f
                else -> weight
            }

            val recommendation: ContentRecommendation = jvAsset.toNotification(validWeight,channelId)

            val notification = recommendation.getNotificationObject(applicationContext)
            if (notification != null) {
                // The notification id is the hash of the asset id, so posting the same asset again
                // replaces its earlier notification instead of adding another.
                notificationManager.notify(
                    jvAsset.id.hashCode(),
                    notification,
                )
            }
        }
    }

    companion object{
        /**
         * Unique name for the work; with ExistingWorkPolicy.REPLACE a new request cancels and
         * removes any unfinished work already queued under this name.
         */
        private const val WORK_NAME = "JVUpdateRecommendationsWorker"

        /**
         * Queues one refresh of the recommendation rails; a refresh still queued is replaced.
         */
        fun getInstance(context: Context): WorkManager =
            WorkManager.getInstance(context).apply {
                enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<JVUpdateRecommendationsWorker>().build()
                )
            }

        private const val DEFAULT_CHANNEL_ID = "DefaultRecommendationChannelId"
        /**
         * Used as the src value on the app links of programs in the default rail.
         */
        private const val CHANNEL_PROPERTY_TITLE = "mix_property_recommendation_channel"
        /**
         * Page size requested for each rail.
         */
        private const val HOME_RECOMMENDATION_SIZE = 100L
    }
}
