/*
 * Presents masthead cards. Each holder gets a JVMastHeadCardView built with the ads info and view
 * model, bound items that are JVAsset are handed to the card, and unbinding releases the card's
 * banner ad.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.core.model.AdsInfoModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.ui.JVMastHeadCardView
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import timber.log.Timber

class JVMastHeadCardPresenter(private val layoutConfig: JVLayoutConfig, private val cardConfig: JVCardConfig?, private val adsInfo: AdsInfoModel?, val viewModel: JVHomeRowsViewModel?) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = JVMastHeadCardView(parent.context, adsInfo, viewModel)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items of any other type are ignored and leave the card's current data unchanged.
        when (item) {
            is JVAsset -> {
                (viewHolder?.view as JVMastHeadCardView).setData(item)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        val cardView = viewHolder?.view as JVMastHeadCardView
        // Any Throwable raised while releasing the ad is only logged at debug level, so unbinding
        // never fails. A null ad controller state skips the release.
        try {
            cardView.jioBannerAdControllerState?.releaseAd()
        } catch (e: Throwable) {
            Timber.tag(cardView.TAG).d("Exception :- $e")
        }
    }
}
