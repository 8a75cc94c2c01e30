/*
 * Shows one key moment as a focusable card in the playback UI, inflating its layout directly into
 * itself. setData stores the asset and fills the thumbnail, title, synopsis, score and cam-count
 * views. onFocusChanged switches the card between a larger, fully opaque style with a white stroke
 * and a smaller style at 0.6 alpha, and reports the stored asset to the optional focus listener.
 * setData should run before the card can gain focus, or the listener receives null.
 */
package com.v18.voot.playback.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.v18.voot.common.R
import com.v18.voot.common.databinding.ItemKeyMomentCardBinding
import com.v18.voot.core.R as CoreR
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener

/**
 * The focus listener is optional; with null, focus changes only restyle the card.
 */
class JVKeyMomentsCardView(context: Context, val focusListener: JVOnKeyMomentItemFocusListener?) : JVBaseCard(context) {
    /**
     * Assigned once in init, before any focus or data call can reach it.
     */
    private lateinit var binding: ItemKeyMomentCardBinding
    private val cornerRadius = 13f
    /**
     * Used both as the stroke width in pixels and as the image padding, so the 6 px ring drawn in
     * the background sits outside the padded thumbnail.
     */
    private val strokeWidth = 6
    /**
     * Larger than the 13 px image radius, so the outer stroke's curve encloses the image's rounded
     * corners.
     */
    private val cornerRadiusStroke = 24f
    /**
     * Kept so onFocusChanged can pass the current asset to the listener; it stays null until
     * setData is called.
     */
    private var asset: JVAsset? = null

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // With attachToParent set to true, the inflated root becomes a child of this card rather
        // than a separate view.
        binding = ItemKeyMomentCardBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Builds a new drawable on each call with a transparent fill, so only the white ring shows
     * around the image.
     */
    private fun getKeyMomentImageStrokeDrawable(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(context.resources.getColor(CoreR.color.color_transparent))
        gradientDrawable.setCornerRadius(cornerRadiusStroke)
        gradientDrawable.setStroke(strokeWidth, context.resources.getColor(CoreR.color.colorWhite))

        return gradientDrawable
    }

    /**
     * Focused and unfocused branches set the same properties, so each state fully overwrites what
     * the other set.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (gainFocus) {
            binding.parentLayoutKeyMoment.alpha = 1f
            binding.parentLayoutKeyMoment.layoutParams.width =
                resources.getDimensionPixelSize(CoreR.dimen.margin_414)
            binding.imageKeyMoment.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_119)
            binding.imageKeyMoment.layoutParams.width =
                resources.getDimensionPixelSize(CoreR.dimen.margin_213)
            // The width and height changes above only mutate the params object; assigning
            // layoutParams back goes through the view's setter, which requests a new layout so all
            // of them take effect.
            binding.imageKeyMoment.layoutParams = (binding.imageKeyMoment.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0),
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0),
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0),
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0)
                )
            }

            // The image padding set in setData leaves a 6 px gap on each side where this stroke is
            // drawn.
            binding.imageKeyMoment.background = getKeyMomentImageStrokeDrawable()

            // Fires on every focus gain, even if the same card regains focus, and may pass null if
            // no asset was set.
            focusListener?.onKeyMomentItemFocus(asset)

            // getDimension already returns pixels, so the size is given with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            binding.textKeyMomentTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_20)
            )
            binding.textKeyMomentScore?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_14)
            )
            binding.textKeyMomentDescription?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_14)
            )
            binding.textKeyMomentCamsCount?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_12)
            )
            binding.imageKeyMomentsCam?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    CoreR.drawable.ic_cam_focus,
                    null
                )
            )
            binding.imageKeyMomentsCam.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_15)
            binding.imageKeyMomentsCam.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_15)
            binding.textKeyMomentDescription.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_52)
        } else {
            // Dims the whole unfocused card to 60% opacity.
            binding.parentLayoutKeyMoment.alpha = 0.6f
            binding.parentLayoutKeyMoment.layoutParams.width =
                resources.getDimensionPixelSize(CoreR.dimen.margin_310)
            binding.imageKeyMoment.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_88_5)
            binding.imageKeyMoment.layoutParams.width =
                resources.getDimensionPixelSize(CoreR.dimen.margin_157_5)
            // The unfocused state adds a top margin from the margin_10 dimension, pushing the
            // smaller image down.
            binding.imageKeyMoment.layoutParams = (binding.imageKeyMoment.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0),
                    resources.getDimensionPixelSize(CoreR.dimen.margin_10),
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0),
                    resources.getDimensionPixelSize(CoreR.dimen.margin_0)
                )
            }

            // Removing the background hides the stroke, leaving the padded gap around the image
            // empty.
            binding.imageKeyMoment.background = null

            binding.textKeyMomentTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_15)
            )
            binding.textKeyMomentScore?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_10_5)
            )
            binding.textKeyMomentDescription?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_10_5)
            )
            binding.textKeyMomentCamsCount?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(CoreR.dimen.text_size_9)
            )
            binding.imageKeyMomentsCam?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    CoreR.drawable.ic_cam_non_focus,
                    null
                )
            )
            binding.imageKeyMomentsCam.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_12)
            binding.imageKeyMomentsCam.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_12)
            binding.textKeyMomentDescription.layoutParams.height =
                resources.getDimensionPixelSize(CoreR.dimen.margin_42)
        }

        // The base card's focus handling runs after the restyle.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    /**
     * Empty fields are hidden or cleared, so a reused card does not show an earlier asset's text.
     * A null asset leaves every view as it was.
     */
    fun setData(asset: JVAsset?) {
        // Stored before the null check, so a null argument also clears what the focus listener
        // will later receive.
        this.asset = asset
        asset?.run {
            // Load the video thumbnail with room for the focus stroke
            binding.imageKeyMoment.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            JVImageLoader.loadImageWithCornerRadius(binding.imageKeyMoment, imageUri, cornerRadius)
            // TextUtils.isEmpty treats both null and an empty string as empty.
            if (!TextUtils.isEmpty(fullTitle)) {
                binding.textKeyMomentTitle?.visibility = View.VISIBLE
                binding.textKeyMomentTitle?.text = fullTitle
            } else {
                // INVISIBLE still reserves the view's space, so the card keeps its layout whether
                // or not a title is present.
                binding.textKeyMomentTitle?.visibility = View.INVISIBLE
            }
            if (!TextUtils.isEmpty(fullSynopsis)) {
                binding.textKeyMomentDescription?.visibility = View.VISIBLE
                binding.textKeyMomentDescription?.text = fullSynopsis
            } else {
                binding.textKeyMomentDescription?.visibility = View.INVISIBLE
            }
            // An empty line1 hides the score view.
            if (!TextUtils.isEmpty(line1)) {
                binding.textKeyMomentScore?.visibility = View.VISIBLE
                binding.textKeyMomentScore?.text = line1
            } else {
                binding.textKeyMomentScore?.visibility = View.INVISIBLE
            }

            // The cam-count view is never hidden here; an empty or null line3 leaves it visible
            // with blank text.
            if (!line3.isNullOrEmpty()){
                binding.textKeyMomentCamsCount?.text = line3
            } else {
                binding.textKeyMomentCamsCount?.text = ""
            }
        }
    }


}
