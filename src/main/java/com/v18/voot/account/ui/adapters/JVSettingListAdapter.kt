/*
 * Shows setting entries as JVSettingCardView cards, all built with the same theme. Each holder
 * listens to its own card's clicks and focus changes. A click marks the bound JVPreference as
 * selected and reports its settingItem together with the holder's adapter position. Gaining focus
 * hands the whole JVPreference to the listener.
 */
package com.v18.voot.account.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.account.ui.cards.JVSettingCardView
import com.v18.voot.common.adapter.JVBaseRecyclerViewAdapter
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.core.base.JVBaseViewHolder

/**
 * Adapter for the settings list.
 * Binds [JVPreference] to [JVSettingCardView] for the settings screen.
 */
class JVSettingListAdapter(
    private val onItemClickListener: OnItemClickListener?,
    item: MutableList<JVPreference>?,
    private val theme: ThemeTemplate?
) : JVBaseRecyclerViewAdapter<JVBaseViewHolder>(item) {


    override fun onBindViewHolder(holder: JVBaseViewHolder, position: Int) {
        // Reads the backing list directly. If items is null, the holder receives null and
        // onBindData leaves it unchanged.
        holder.onBindData(items?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JVBaseViewHolder {
        return SettingListViewHolder(
            JVSettingCardView(parent.context, theme),
            onItemClickListener
        )
    }

    class SettingListViewHolder(
        view: View,
        private val onItemClickListener: OnItemClickListener?
    ) : JVBaseViewHolder(view),
        View.OnClickListener, View.OnFocusChangeListener {

        private var mPreferences: JVPreference? = null

        init {
            view.apply {
                isClickable = true
                setOnClickListener(this@SettingListViewHolder)
                onFocusChangeListener = this@SettingListViewHolder
            }
        }

        override fun <T : Any> onBindData(dataModel: T?, position: Int) {
            if (dataModel is JVPreference) {
                mPreferences = dataModel
                when (itemView) {
                    is JVSettingCardView -> {
                        (itemView as JVSettingCardView?)?.setData(mPreferences)
                    }
                }
            }
        }

        override fun onClick(view: View) {
            // isSelected is written on the bound model object itself, and nothing in this adapter
            // sets it back to false.
            mPreferences?.isSelected = true
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
            // bound to this adapter, so the listener can receive -1.
            onItemClickListener?.onSettingItemClick(mPreferences?.settingItem, bindingAdapterPosition)
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Passes the full model, which is null if nothing has been bound yet. Focus loss
                // is ignored.
                onItemClickListener?.onSettingItemFocus(mPreferences)
            }
        }
    }

    interface OnItemClickListener {
        fun onSettingItemClick(settingItem: String?, position: Int)
        fun onSettingItemFocus(preference: JVPreference?)
    }
}
