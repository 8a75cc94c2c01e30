/*
 * A season tab card whose background and font reflect both focus and whether its season is the
 * selected tab. setData records the selection in isCardSelected and paints the resting background.
 * On focus, onFocusChanged paints a white background with bold text. On blur, it restores a
 * selected or transparent background with white regular text. setData must run before focus
 * changes, or the blur state uses a stale selection.
 */
package com.v18.voot.home.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.home.R
import com.v18.voot.home.databinding.SeasonCardViewBinding

class JVSeasonCardView(context: Context) : JVBaseCard(context) {

    /**
     * Inflated and attached at construction.
     */
    var binding: SeasonCardViewBinding =
        SeasonCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set from isSelectedTab in setData each time the card is bound.
     */
    var isCardSelected: Boolean = false
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            binding.seasonCardParent.setBackgroundColor(resources.getColor(R.color.colorWhite))
            binding.seasonTextView.setTextColor(resources.getColor(R.color.login_page_btn_txt))
            JVFontManager.setFont(
                binding.seasonTextView,
                "jio_type_bold"
            )
        } else {
            // A selected season keeps a highlight after focus leaves; any other card goes
            // transparent.
            if (isCardSelected) {
                binding.seasonCardParent.setBackgroundColor(resources.getColor(R.color.color_patriarch))
            } else {
                binding.seasonCardParent.setBackgroundColor(resources.getColor(R.color.color_transparent))
            }
            binding.seasonTextView.setTextColor(resources.getColor(R.color.colorWhite))
            JVFontManager.setFont(
                binding.seasonTextView,
                "jio_type_regular"
            )
        }
    }

    fun setData(assets: JVAsset) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = 12f
        binding.seasonCardParent.background = drawable
        // The resting background is chosen here, and isCardSelected is kept in step with it so
        // that the blur branch of onFocusChanged agrees.
        if (assets.isSelectedTab){
            isCardSelected = true
            binding.seasonCardParent.setBackgroundColor(Color.parseColor("#79007F"))
        }else {
            isCardSelected = false
            binding.seasonCardParent.setBackgroundColor(resources.getColor(R.color.color_transparent))
        }
        // A null seasonTab or label leaves the text empty.
        binding.seasonTextView.text = assets.seasonTab?.label
    }
}
