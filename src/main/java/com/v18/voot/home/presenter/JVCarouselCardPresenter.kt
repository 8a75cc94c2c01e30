/*
 * Leanback Presenter that creates a JVCarouselCardView for each holder, passing in every
 * constructor argument unchanged. Binding hands a JVAsset to the view, and unbinding stops the
 * view's auto-scroll and concurrency jobs and then releases its binding.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleCoroutineScope
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVOnItemFocusListener
import com.v18.voot.home.ui.JVCarouselCardView
import com.v18.voot.home.ui.JVHomeRowsFragment
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel

/**
 * The listeners are read only when a view is created, so changing them later affects new views but
 * not existing ones.
 */
class JVCarouselCardPresenter(
    var onItemFocusListener: JVOnItemFocusListener?,
    var onItemClickListener: JVOnItemClickListener?,
    val trayCardConfig: JVCardConfig?,
    val pageState: JVHomeRowsFragment.PageState,
    val viewModel: JVHomeRowsViewModel?,
    val jvLayoutConfig: JVLayoutConfig?,
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val concurrencyCarouselRepository: ConcurrencyCarouselRepository
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = JVCarouselCardView(
            parent.context,
            onItemFocusListener,
            onItemClickListener,
            trayCardConfig,
            pageState,
            viewModel,
            jvLayoutConfig,
            lifecycleCoroutineScope,
            concurrencyCarouselRepository
        )
        return ViewHolder(view)
    }

    /**
     * Items that are not a JVAsset are ignored, and the view keeps whatever it showed before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (item is JVAsset) {
            val cardView = viewHolder?.view as JVCarouselCardView
            cardView.setData(item)
        }
    }
    /**
     * Cancelling the jobs keeps coroutine work for the previous asset from running on a recycled
     * view. The holder must be non-null and hold a JVCarouselCardView, or the cast throws.
     */
    override fun onUnbindViewHolder(holder: ViewHolder?) {
        (holder?.view as JVCarouselCardView).cancelAutoScrollJob()
        (holder.view as JVCarouselCardView).concurrencyJob?.cancel()
        (holder.view as JVCarouselCardView).binding.unbind()
    }

}
