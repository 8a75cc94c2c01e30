/*
 * A Leanback presenter that creates key-moment card views and binds JVAsset items to them. It
 * passes the focus listener in when the card is created and sets the click listener each time an
 * item is bound.
 */
package com.v18.voot.playback.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.ui.JVKeyMomentsCardView

class JVKeyMomentsPresenter(
    private val focusListener: JVOnKeyMomentItemFocusListener?,
    private val keyMomentItemClickListener: JVOnKeyMomentItemClickListener?
) : Presenter() {


    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items that are not JVAsset leave the card with whatever data and click listener it had
        // before.
        if (item is JVAsset) {
            // A null holder, or a view of another type, makes this cast throw.
            val cardView = viewHolder?.view as JVKeyMomentsCardView
            cardView.setData(item)
            // The listener is replaced on every bind, so a recycled card reports its current item.
            cardView.setOnClickListener {
                keyMomentItemClickListener?.onKeyMomentItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = JVKeyMomentsCardView(
            parent.context, focusListener
        )
        return ViewHolder(cardView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        val cardView = viewHolder?.view as JVKeyMomentsCardView
    }
}
