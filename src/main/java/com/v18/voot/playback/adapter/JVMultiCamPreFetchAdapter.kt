/*
 * Renders multi-camera preview cards, each with a thumbnail, a styled title badge and, for the
 * selected card, a gradient overlay with a "now playing" label. The owner fills multiCamAssets.
 * onBindViewHolder stores each asset in its holder, builds the image path from the asset type,
 * styles every view in code and decides which card takes focus. Clicks pass the bound asset to the
 * Callback. Binding a selected card at a position other than 0 also reports that position through
 * onMultiCamAssetsLoaded, while focus only swaps the outline behind the image.
 */
package com.v18.voot.playback.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.v18.voot.common.databinding.ItemMultiCamPreFetchBinding
import com.v18.voot.core.model.JVAssetMultiCamPreFetch
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.core.utils.JVViewUtils

class JVMultiCamPreFetchAdapter(private var callback: Callback?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder, so it only refers to the last inflated card; each
     * holder binds through its own binding property.
     */
    private lateinit var binding: ItemMultiCamPreFetchBinding
    /**
     * Read directly on every bind and count; changing it needs a RecyclerView notification from
     * the caller, since the adapter sends none.
     */
    var multiCamAssets: ArrayList<JVAssetMultiCamPreFetch> = ArrayList()

    /**
     * This interface [Callback] handles clicks on multi cam preFetch items and
     * reports the position of the selected item once it is bound.
     */
    interface Callback {
        // Receives the adapter position of a selected card when it is bound; position 0 is never
        // reported, because that branch only requests focus.
        fun onMultiCamAssetsLoaded(position: Int?)
        fun onMultiCamPreFetchItemClicked(asset: JVAssetMultiCamPreFetch?)
    }

    /**
     * Inner Class [MultiCamPreFetchViewHolder] to handle the click of multi cam preFetch items.
     * It contains the reference of binding to access the id in it.
     */
    inner class MultiCamPreFetchViewHolder(
        val binding: ItemMultiCamPreFetchBinding,
        var callback: Callback?
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener, View.OnFocusChangeListener {
        /**
         * Null until the first bind, so a click before then reports null.
         */
        var jvAssetMultiCamPreFetch: JVAssetMultiCamPreFetch? = null

        init {
            binding.parentLayoutMultiCamPreFetch.isClickable = true
            binding.parentLayoutMultiCamPreFetch.setOnClickListener(this)
            binding.parentLayoutMultiCamPreFetch.onFocusChangeListener = this
        }

        override fun onClick(view: View?) {
            callback?.onMultiCamPreFetchItemClicked(jvAssetMultiCamPreFetch)
        }

        /**
         * The outline depends on focus alone, not on selection; both states set a drawable, so a
         * recycled card never keeps a stale outline.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                binding.multiCamImageParent.setBackgroundResource(com.v18.voot.core.R.drawable.card_focused_outline)
            } else {
                binding.multiCamImageParent.setBackgroundResource(com.v18.voot.core.R.drawable.card_non_focus_outline)
            }
        }


    }

    override fun getItemCount() = multiCamAssets.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as MultiCamPreFetchViewHolder).apply {
            if (JVAppUtils.isListNotNullOrEmpty(multiCamAssets)) {
                jvAssetMultiCamPreFetch = multiCamAssets[position]
                jvAssetMultiCamPreFetch?.let { assetByLanguage ->
                    val cdnHost = "https://images.example/"
                    val cdnTail = "?imformat=chrome"
                    val imagePath: String
                    // MainFeed assets use thumbnail as is, or an empty string if missing; every
                    // other type gets the host prefix and query suffix wrapped around the
                    // thumbnail.
                    if (assetByLanguage.type == "MainFeed") {
                        imagePath = if (jvAssetMultiCamPreFetch != null) {
                            jvAssetMultiCamPreFetch?.thumbnail ?: ""
                        } else {
                            ""
                        }
                    } else {
                        imagePath = cdnHost + jvAssetMultiCamPreFetch?.thumbnail + cdnTail
                    }
                    // A rounded solid background with the same 10f radius as the image is set
                    // under the image before loading starts.
                    binding.multiCamPreFetchImage.background = JVViewUtils.getGradientDrawable(
                        binding.multiCamPreFetchImage.resources.getColor(com.v18.voot.core.R.color.login_page_card_background),
                        10f
                    )
                    JVImageLoader.loadImageWithCornerRadius(
                        binding.multiCamPreFetchImage,
                        imagePath,
                        10f
                    )
                }

                jvAssetMultiCamPreFetch?.let { jvAssetMultiCamPreFetch ->
                    val textTitle = jvAssetMultiCamPreFetch.title
                    // All title styling is reapplied on every bind, so a recycled holder always
                    // ends up with the same margins, padding, typeface and badge whatever it
                    // showed before.
                    with(binding.textTitleMultiCamPreFetch) {
                        // The cast requires the title's parent to supply margin layout params; any
                        // other kind throws ClassCastException.
                        val params = (layoutParams as ViewGroup.MarginLayoutParams)
                        val margin3 = resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_3)
                        params.marginEnd = margin3
                        params.topMargin = margin3
                        setPadding(resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_8), margin3, resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_8), margin3)
                        // Assigning layoutParams back after editing the margins makes the view
                        // request a layout with the new values.
                        layoutParams = params
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        setTypeface(null, Typeface.BOLD_ITALIC)
                        // A new badge drawable with an 8f corner radius is created on each bind.
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.cornerRadius = 8f
                        gradientDrawable.setColor(resources.getColor(com.v18.voot.core.R.color.color_royal_blue))
                        background = gradientDrawable
                        isVisible = true
                        text = textTitle
                    }
                    // The overlay's gradient comes from the shader factory below, which sizes it
                    // to the view's height, with corners rounded by margin_5.
                    binding.gradientView.background = PaintDrawable().apply {
                        shape = RectShape()
                        setCornerRadius(binding.gradientView.resources.getDimensionPixelSize(
                            com.v18.voot.core.R.dimen.margin_5)
                            .toFloat())
                        shaderFactory = linearGradientShaderFactory
                    }
                    // Only isSelected == true shows the overlay and label; false or null hides
                    // both, which also clears them from a recycled holder that last showed a
                    // selected card.
                    if (jvAssetMultiCamPreFetch.isSelected == true) {
                        with(binding.textNowPlaying){
                            text = "Now Playing".uppercase()
                            val params = (layoutParams as ViewGroup.MarginLayoutParams)
                            val margin6 = resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6)
                            params.bottomMargin = margin6
                            layoutParams = params
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.text_size_12)
                                    .toFloat()
                            )
                            gravity = Gravity.CENTER_HORIZONTAL
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            JVFontManager.setFont(this, "jio_type_bold")
                            isVisible = true
                        }
                        binding.gradientView.isVisible = true
                    }else{
                        binding.gradientView.isVisible = false
                        binding.textNowPlaying.isVisible = false
                    }
                }
                // Position 0 always requests focus; any other card requests focus and reports its
                // position only when selected. Example with three cards where index 2 is selected:
                // binding 0 focuses card 0, then binding 2 calls onMultiCamAssetsLoaded(2) and
                // moves focus to card 2, since the later request wins.
                if (position == 0) {
                    binding.parentLayoutMultiCamPreFetch.requestFocus()
                } else if (position < itemCount) {
                    jvAssetMultiCamPreFetch?.isSelected?.let { isSelected ->
                        if (isSelected){
                            // Calls through the adapter's callback field, not the holder's copy.
                            this@JVMultiCamPreFetchAdapter.callback?.onMultiCamAssetsLoaded(position)
                            binding.parentLayoutMultiCamPreFetch.requestFocus()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemMultiCamPreFetchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder receives the adapter's callback as it is at creation.
        return MultiCamPreFetchViewHolder(binding, callback)
    }

    // Vertical gradient from a transparent to a mostly opaque dark tone, drawn behind the "now playing" label.
    private var linearGradientShaderFactory = object : ShapeDrawable.ShaderFactory() {
        // Called with the drawable's bounds; the gradient runs from y = 0 to y = height with the
        // two colours at stops 0 and 1. REPEAT would only matter outside that span, which the
        // shape does not reach.
        override fun resize(width: Int, height: Int): Shader {
            return LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                intArrayOf(
                    0x0A051C,
                    0xE60A051C.toInt(),
                ),
                floatArrayOf(0f, 1f), Shader.TileMode.REPEAT
            )
        }
    }

}
