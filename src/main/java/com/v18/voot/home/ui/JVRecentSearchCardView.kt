/*
 * A search-history card that shows an asset name. While focused, its background gets a stroke in a
 * color supplied by the caller; otherwise it reverts to a fixed drawable.
 */
package com.v18.voot.home.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.R
import com.v18.voot.home.databinding.RecentSearchCardBinding

class JVRecentSearchCardView(context: Context, val cardFocusColor: String?) : JVBaseCard(context) {

    /**
     * Inflated and attached to this card at construction, so setData can be called right away.
     */
    var recentSearchCardBinding: RecentSearchCardBinding =
        RecentSearchCardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // cardFocusColor must be a color string that Color.parseColor can read, such as
            // "#FFFFFF". A null or malformed value makes parseColor throw on focus. The stroke is
            // 2 dp wide.
            val drawable = resources.getDrawable(R.drawable.bg_search) as GradientDrawable
            drawable.setStroke(
                JVAppUtils.dpToPx(context, 2f).toInt(),
                Color.parseColor(cardFocusColor)
            )
            recentSearchCardBinding.rlSearch.background = drawable
        } else {
            recentSearchCardBinding.rlSearch.setBackgroundResource(R.drawable.bg_recentsearch)
        }
    }

    fun setData(assets: JVAsset) {
        recentSearchCardBinding.tvSearchitem.text = assets.name
    }
}
