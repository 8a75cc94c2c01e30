/*
 * Supplies Leanback rows with season cards built from JVAsset items. This presenter takes no
 * configuration, so each JVSeasonCardView gets only the parent's context.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.ui.JVSeasonCardView

class JVSeasonCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(JVSeasonCardView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        item?.let { content ->
            if (content is JVAsset) {
                (item as? JVAsset)?.let { (holder?.view as JVSeasonCardView).setData(it) }
            }
        }
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {
        (holder?.view as JVSeasonCardView).binding.unbind()
    }
}
