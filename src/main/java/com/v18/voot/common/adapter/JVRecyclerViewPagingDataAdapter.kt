/*
 * A Paging 3 adapter for JVAsset items whose card type is fixed per adapter by adapterFor: flexi
 * cards for view-all and multi-cam, and episode cards for the player. Each holder keeps its bound
 * asset and reports focus and clicks to OnItemClickListener. The adapter tracks which asset has
 * isPlayingNow set in currentPlaying. It reports that asset through onItemLoaded when the asset is
 * bound. On an episode click, it moves the flag to the clicked asset and redraws every row.
 */
package com.v18.voot.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.JVScreenType
import com.v18.voot.common.ui.JVEpisodesCardView
import com.v18.voot.common.ui.JVFlexiCardView
import com.v18.voot.core.base.JVBaseViewHolder
import com.v18.voot.core.model.JVAsset
import timber.log.Timber

class JVRecyclerViewPagingDataAdapter(
    private val layoutConfig: JVLayoutConfig?,
    private val cardConfig: JVCardConfig?,
    private val onItemClickListener: OnItemClickListener?,
    private val adapterFor: AdapterType
) :
    PagingDataAdapter<JVAsset, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<JVAsset>() {

        override fun areItemsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean = oldItem.id == newItem.id

        /**
         * Items count as unchanged when they are equal or when only their isPlayingNow values
         * match. An asset whose title changed but which stayed not-playing is therefore not
         * rebound.
         */
        override fun areContentsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean =
            oldItem == newItem || oldItem.isPlayingNow == newItem.isPlayingNow
    }) {
    // Set on bind of a playing item and on episode click, and read on the next click to clear the
    // old flag.
    private var currentPlaying: JVAsset? = null

    // Every bind appends, so scrolling back over an item adds it again.
    var allItemsList: ArrayList<JVAsset>? = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecyclerViewViewHolder).apply {
            try {
                val item = getItem(position)
                if (item != null) {
                    allItemsList?.add(item)
                }
                // Each bind of a playing item calls onItemLoaded again with that item's position.
                if (position < itemCount && getItem(position)?.isPlayingNow == true) {
                    currentPlaying = getItem(position)
                    onItemClickListener?.onItemLoaded(currentPlaying, position, adapterFor)
                }
                onBindData(getItem(position), position)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in one adapter uses the same card class.
        return when (adapterFor) {
            AdapterType.VIEW_ALL -> {
                val view = JVFlexiCardView(parent.context, layoutConfig, cardConfig, JVScreenType.NO_SCREEN)
                RecyclerViewViewHolder(view)
            }

            AdapterType.PLAYER_EPISODES -> {
                val view = JVEpisodesCardView(parent.context)
                RecyclerViewViewHolder(view)
            }

            AdapterType.PLAYER_MULTI_CAM -> {
                val view = JVFlexiCardView(
                    parent.context, layoutConfig, cardConfig,
                    JVScreenType.PLAYER_MULTI_CAM
                )
                RecyclerViewViewHolder(view)
            }
        }
    }

    // Declared inner so clicks can read adapterFor, update currentPlaying and call
    // notifyDataSetChanged.
    inner class RecyclerViewViewHolder(itemView: View) : JVBaseViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
        private var asset: JVAsset? = null

        init {
            itemView.isClickable = true
            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
        }

        override fun <T> onBindData(data: T, position: Int) {
            if (data is JVAsset) {
                asset = data
                // The adapter position is stored on the asset under "viewall_position" for later
                // readers of customParam.
                data.customParam?.set("viewall_position", position)
                if (itemView is JVFlexiCardView) {
                    (itemView as JVFlexiCardView).setData(data)
                } else if (itemView is JVEpisodesCardView) {
                    (itemView as JVEpisodesCardView).setData(data)
                }
            }
            // In view-all mode, binding row 0 pulls focus to it, which also fires onItemFocus for
            // that asset.
            if (AdapterType.VIEW_ALL == adapterFor && position == 0) {
                itemView.requestFocus()
            }
        }

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                onItemClickListener?.onItemFocus(asset)
            }
        }

        override fun onClick(view: View?) {
            // For episodes, the previous asset is cleared and the clicked one is marked before a
            // full redraw, so only one card shows as playing. Other modes only forward the click.
            if (AdapterType.PLAYER_EPISODES == adapterFor) {
                currentPlaying?.isPlayingNow = false
                asset?.isPlayingNow = true
                currentPlaying = asset
                notifyDataSetChanged()
            }
            onItemClickListener?.onItemClick(asset, adapterFor)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(asset: JVAsset?, adapterFor: AdapterType)
        fun onItemLoaded(asset: JVAsset?, position: Int?, adapterFor: AdapterType)
        fun onItemFocus(asset: JVAsset?)
    }
}
