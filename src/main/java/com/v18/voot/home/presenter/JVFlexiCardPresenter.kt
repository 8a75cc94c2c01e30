/*
 * Leanback Presenter that builds a JVFlexiCardView from the tray's layout and card config with
 * screen type NO_SCREEN. It fills the view with a JVAsset on bind and releases the view's binding
 * on unbind.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.JVScreenType
import com.v18.voot.common.ui.JVFlexiCardView
import com.v18.voot.core.model.JVAsset

class JVFlexiCardPresenter(
    val trayLayoutOptions: JVLayoutConfig?,
    val trayCardConfig: JVCardConfig?
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val flexiCardView = JVFlexiCardView(
            parent.context,
            trayLayoutOptions,
            trayCardConfig,
            JVScreenType.NO_SCREEN
        )
        return ViewHolder(flexiCardView)
    }

    /**
     * Items that are not a JVAsset are skipped, so the view keeps its earlier content.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {


        if (item is JVAsset) {
            val jvFlexiCardView = viewHolder?.view as JVFlexiCardView
            jvFlexiCardView.setData(item)

        }
    }

    /**
     * Requires a non-null holder whose view is a JVFlexiCardView, or the cast throws.
     */
    override fun onUnbindViewHolder(holder: ViewHolder?) {
        (holder?.view as JVFlexiCardView).flexiCardBinding.unbind()
    }
}
