/*
 * Turns a JVAsset into a TV ContentRecommendation. toNotification builds an intent for
 * JVHomeActivity that carries the asset's app-link URI. It loads a bitmap from the URL returned by
 * toRecommendationImageUrl and fills in the title, id, genres, content type, group and sort key.
 * toRecommendationImageUrl builds that URL from the icon base plus showThumb, or else from the
 * 16x9 base plus image16x9.
 */
package com.v18.voot.recommendation

import android.content.Intent
import android.net.Uri

import androidx.recommendation.app.ContentRecommendation

import com.galsavik.media.stb.ondimand.R
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.utils.JVAppLinkHelper
import com.v18.voot.common.utils.JVPathsConfigHelper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.loadBitmap
import com.v18.voot.ui.JVHomeActivity

import timber.log.Timber

/**
 * Suspends while the bitmap loads. The rank is stored as its string form, so 1.5f sorts as "1.5",
 * and channelId becomes the group.
 */
suspend fun JVAsset.toNotification(rank: Float, channelId: String?): ContentRecommendation {

    Timber.d("Converting JVAsset to notification: $this")

    val appContext = JVAppUtils.applicationContext
    val intent = Intent(appContext, JVHomeActivity::class.java)
    intent.data = JVAppLinkHelper.INSTANCE.getAppLinkUri(this)

    val uri = toRecommendationImageUrl()
    // When there is no URL, loading is skipped and the recommendation is built without a content
    // image.
    val bitmap = if (uri == null) null else {
        Timber.d("Loading image from: $uri")
        loadBitmap(JVAppUtils.applicationContext, uri)
    }
    Timber.d("Image loaded? ${bitmap != null} ")

    val builder = ContentRecommendation.Builder()
        .setBadgeIcon(R.drawable.ic_recommendation_logo)
        .setContentTitle(this.name!!)
        .setContentText(this.shortDescription)
        .setIdTag(this.id!!)
        .setContentIntentData(ContentRecommendation.INTENT_TYPE_ACTIVITY, intent, 0, null)
        .setContentGenres(this.genres?.toTypedArray())
        .setContentStatus(ContentRecommendation.CONTENT_STATUS_READY)
        .setContentTypes(
            if (this.isMovieAsset()) {
                arrayOf(ContentRecommendation.CONTENT_TYPE_MOVIE)
            } else if (this.isEpisodeAsset()) {
                arrayOf(ContentRecommendation.CONTENT_TYPE_SERIAL)
            } else {
                arrayOf()
            }
        )
        .setContentPrice(
            ContentRecommendation.CONTENT_PRICE_FREE,
            null
        )
        .setGroup(channelId)
        .setSortKey(rank.toString())

    bitmap?.let { builder.setContentImage(it) }

    val durationMs = this.duration?.toLong()
    durationMs?.let {
        // Running time and progress are set only for a positive duration, and a missing
        // watchedDuration counts as 0. For example, duration 3600 with no watched value gives
        // progress 0 of 3600.
        if (it > 0) {
            builder.setRunningTime(durationMs)
            val prog = (this.watchedDuration ?: 0L).toInt()
            val total = durationMs.toInt()
            builder.setProgress(total, prog)
        }
    }

    return builder.build()

}

fun JVAsset.toRecommendationImageUrl(): Uri? {
    val urlPrefix = JVPathsConfigHelper.INSTANCE.getPaths().androidImageBase?.icon
    // Falls back to the 16x9 base plus image16x9 when either the icon prefix or showThumb is
    // blank.
    val additional = if (urlPrefix.isNullOrBlank() || showThumb.isNullOrBlank()) {
        val paths = JVFeatureRequestHelper.PathsConfiguration()
        // If the fallback base is null, string concatenation yields the literal "null" followed by
        // image16x9, not a null result.
        paths?.imageBase?.size16x9?.imgUrl1 + image16x9
    } else urlPrefix + showThumb

    Timber.d("Recommendation image URL: $additional")
    // If parsing throws, the failure is logged and null is returned, so toNotification builds
    // without an image.
    val imageUri = try {
        Uri.parse(additional)
    } catch (e: Exception) {
        Timber.w("Cannot parse image URL for recommendation: $this")
        null
    }
    return imageUri
}
