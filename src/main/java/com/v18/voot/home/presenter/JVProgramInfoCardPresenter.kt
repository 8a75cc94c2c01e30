/*
 * Supplies Leanback rows with program info cards for JVAsset items. Each view holder wraps a new
 * JVProgramInfoCardView that gets the presenter's click listener, watchlist listener, view model
 * and card config, so every card it creates shares those objects. Binding hands the asset to
 * setData, and unbinding calls unbind on the card's binding.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVWatchListListener
import com.v18.voot.home.ui.JVProgramInfoCardView
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel

class JVProgramInfoCardPresenter(
    val onItemClickListener: JVOnItemClickListener?,
    val watchListListener: JVWatchListListener?,
    val viewModel: JVHomeRowsViewModel?,
    val cardConfig: JVCardConfig?
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        return ViewHolder(
            JVProgramInfoCardView(
                parent.context,
                onItemClickListener,
                watchListListener,
                viewModel,
                cardConfig
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        // Null items and items that are not JVAsset skip setData, so the card is left untouched.
        item?.let { content ->
            if (content is JVAsset) {
                (item as? JVAsset)?.let { (holder?.view as JVProgramInfoCardView).setData(it) }
            }
        }
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {
        (holder?.view as JVProgramInfoCardView).programInfoCardViewBinding.unbind()
    }
}
