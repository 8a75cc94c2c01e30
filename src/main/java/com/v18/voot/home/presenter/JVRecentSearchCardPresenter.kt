/*
 * Supplies Leanback rows with recent search cards. Each view holder wraps a new
 * JVRecentSearchCardView that gets the one focus colour string the presenter was built with.
 * Binding hands a JVAsset to setData, and unbinding calls unbind on the card's binding.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.ui.JVRecentSearchCardView

class JVRecentSearchCardPresenter(
    val cardFocusColour: String?
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        return ViewHolder(
            JVRecentSearchCardView(
                parent.context,
                cardFocusColour
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        // Null items and items that are not JVAsset are not bound.
        item?.let { content ->
            if (content is JVAsset) {
                (item as? JVAsset)?.let { (holder?.view as JVRecentSearchCardView).setData(it) }
            }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {
        (holder?.view as JVRecentSearchCardView).recentSearchCardBinding.unbind()
    }
}
