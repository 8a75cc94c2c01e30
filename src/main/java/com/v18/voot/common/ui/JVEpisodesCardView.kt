/*
 * Renders one episode tile. setData fills the image, duration badge, now-playing mask, episode
 * number, full title and a season and date line from a JVAsset, hiding each view whose value is
 * missing. onFocusChanged separately puts a white rounded stroke behind the image. Both paths
 * share cornerRadius and strokeWidth, so the padding and margins set in setData leave a
 * strokeWidth inset where the focus stroke stays visible.
 */
package com.v18.voot.common.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.v18.voot.common.databinding.ViewEpisodesCardBinding
import com.v18.voot.core.R
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVImageLoader

/**
 * Card showing an episode's image, duration, title and details.
 *
 * @param context The view context
 */
class JVEpisodesCardView(context: Context) : JVBaseCard(context) {
    private lateinit var binding: ViewEpisodesCardBinding
    /**
     * Shared by the image loader, the focus stroke and the now-playing mask, so the corners of all
     * three line up.
     */
    private val cornerRadius: Float = 10f
    /**
     * Used as the stroke width in pixels and also as the image padding and overlay margins, so the
     * stroke is drawn in the inset that the padding leaves clear.
     */
    private val strokeWidth: Int = 4

    init {
        binding = ViewEpisodesCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun getEpisodeImageStrokeDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(context.resources.getColor(R.color.color_transparent))
            this.cornerRadius = this@JVEpisodesCardView.cornerRadius
            setStroke(strokeWidth, context.resources.getColor(R.color.colorWhite))
        }
    }

    private fun getNowPlayingGradient(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(context.resources.getColor(R.color.black_70))
            this.cornerRadius = this@JVEpisodesCardView.cornerRadius
        }
    }

    /**
     * Gaining focus sets a fresh white-stroked transparent drawable as the image background.
     * Losing focus clears it, so only the focused card shows the outline.
     */
    override fun onFocusChanged(
        hasFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        val drawableFocus = getEpisodeImageStrokeDrawable()
        if (hasFocus) {
            binding.episodeImage.background = drawableFocus
        } else {
            binding.episodeImage.background = null
        }
    }

    /**
     * Set the video data on card view
     *
     * @param asset entity
     */
    fun setData(asset: JVAsset?) {
        // A null asset leaves every view exactly as it was, so the card keeps its earlier content.
        asset?.let {
            JVImageLoader.loadImageWithCornerRadius(
                binding.episodeImage,
                it.imageUri, cornerRadius
            )

            // A null duration counts as 0, so the badge is hidden. A positive Long is narrowed to
            // Int before it is formatted.
            if ((it.duration ?: 0L) > 0) {
                binding.episodeDuration.isVisible = true
                binding.episodeDuration.text =
                    JVAssetUtils.convertToTime((it.duration ?: 0L).toInt())
            } else {
                binding.episodeDuration.isVisible = false
            }

            // Insets both the image and the gradient overlay by strokeWidth on every side, so
            // neither of them covers the focus stroke.
            binding.episodeImage.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            val drawableBackground = binding.viewEpisodeImageGradient.layoutParams
            (drawableBackground as ViewGroup.MarginLayoutParams).setMargins(
                strokeWidth,
                strokeWidth,
                strokeWidth,
                strokeWidth
            )
            binding.viewEpisodeImageGradient.layoutParams = drawableBackground
            val drawableDurationMask = getNowPlayingGradient()

            // Only a now-playing asset gets the translucent black mask and the label. Otherwise
            // both are cleared, so reused cards do not show a stale state.
            if (it.isPlayingNow) {
                binding.viewEpisodeImageGradient.background = drawableDurationMask
                binding.textEpisodeNowPlaying.isVisible = true
            } else {
                binding.viewEpisodeImageGradient.background = null
                binding.textEpisodeNowPlaying.isVisible = false
            }
            // For example, episode "3" gives "Episode 3", while a null or empty episode hides the
            // title view.
            val title = if (!TextUtils.isEmpty(it.episode)) "Episode ${it.episode}" else null
            if (!TextUtils.isEmpty(title)) {
                binding.episodeTitle.isVisible = true
                binding.episodeTitle.text = title
            } else {
                binding.episodeTitle.isVisible = false
            }

            if (!TextUtils.isEmpty(it.fullTitle)) {
                binding.episodeText.isVisible = true
                binding.episodeText.text = it.fullTitle
            } else {
                binding.episodeText.isVisible = false
            }
            val description = StringBuilder()
            var season = ""
            // For example, name "Show" and season "2" give "Show  S2". With no season, an empty
            // string is passed to appendString.
            val seasonString = if (!TextUtils.isEmpty(it.season)) "${it.name}  S${it.season}" else null
            if (!TextUtils.isEmpty(seasonString)) season = seasonString + ""
            JVAssetUtils.appendString(description, season, " \u2022  ")
            // A null or empty telecastDate skips the date. A date that formats to null is appended
            // as an empty string.
            if (!TextUtils.isEmpty(it.telecastDate) && (it.telecastDate?.length ?: 0) > 0) {
                val displayDate = JVAppUtils.getFormattedDate(it.telecastDate, "dd MMM yy")
                JVAssetUtils.appendString(description, displayDate ?: "", " \u2022  ")
            }
            // If both the season part and the date part come out empty, the date line is hidden.
            val episodeDesc = description.toString()
            if (!TextUtils.isEmpty(episodeDesc)) {
                binding.episodeDate.isVisible = true
                binding.episodeDate.text = episodeDesc
            } else {
                binding.episodeDate.isVisible = false
            }
        }
    }
}
