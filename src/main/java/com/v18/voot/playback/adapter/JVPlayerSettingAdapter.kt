/*
 * Backs a RecyclerView list of player setting options such as quality or audio choices, showing a
 * check mark on the selected one and a focused or unfocused background as focus moves. The host
 * fills it through addAllItems with an optionType, which decides whether rows show an icon and how
 * a click changes selection. Clicks go from each row holder back to the host through Callback,
 * after the list is rebound. The adapter and its inner holders share optionList and optionType.
 */
package com.v18.voot.playback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.v18.voot.core.model.JVOption
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.R
import com.v18.voot.playback.databinding.PlayerSettingRowsBinding
import timber.log.Timber
import com.v18.voot.core.R as CoreR

class JVPlayerSettingAdapter(var callback: Callback?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TAG = "JVPlayerSettingAdapter"
    private lateinit var binding: PlayerSettingRowsBinding
    private var optionList: ArrayList<JVOption> = ArrayList()
    /**
     * Set to true on the first bind and never reset, so the check below runs once per adapter,
     * even after clearList.
     */
    private var firstItemLoaded: Boolean? = false
    var optionType: Int? = null

    companion object{
        /**
         * Both values are compared with optionType, not with row positions.
         */
        const val FAN_COMMENTARY_POSITION = 7
        const val AUDIO_POSITION = 1
    }

    /**
     * Appends rather than replaces, so earlier items stay unless clearList runs first; optionType
     * is overwritten for the whole list.
     */
    fun addAllItems(videoQualityList: List<JVOption>, optionType: Int?) {
        this.optionType = optionType
        optionList.addAll(videoQualityList)
        notifyDataSetChanged()
    }

    fun clearList(){
        optionList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        Timber.tag(TAG).d(optionList.size.toString())
        return optionList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SettingOptionsViewHolder
        if (JVAppUtils.isListNotNullOrEmpty(optionList)) {
            val option = optionList[position]
            viewHolder.option = option

            // The selected row asks for focus, so focus lands on the current choice when the list
            // is drawn.
            if (option.isSelected) {
                viewHolder.binding.settingOptionsCheckbox.visibility = View.VISIBLE
                viewHolder.binding.itemParentLayout.requestFocus()
            } else {
                viewHolder.binding.settingOptionsCheckbox.visibility =
                    View.INVISIBLE
            }

            // Only the type equal to FAN_COMMENTARY_POSITION (7) shows an icon loaded from
            // option.icon; every other type hides it with GONE.
            if (optionType != null && FAN_COMMENTARY_POSITION == optionType) {
                viewHolder.binding.fanCommentaryIcon.visibility = View.VISIBLE
                JVImageLoader.loadImage(viewHolder.binding?.fanCommentaryIcon, option.icon)
            } else {
                viewHolder.binding.fanCommentaryIcon.visibility = View.GONE
            }
            viewHolder.binding.settingOptionsVideoQuality.text = option.text
        }

        // Applies only if the adapter's very first bind is for position 0; row 0 then takes focus
        // when no option is selected.
        if (firstItemLoaded != true) {
            firstItemLoaded = true
            if (position == 0) {
                var optionListOne = optionList.find { it.isSelected }
                if (optionListOne == null) {
                    viewHolder.binding.itemParentLayout.requestFocus()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        binding = PlayerSettingRowsBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return SettingOptionsViewHolder(binding, callback)
    }


    inner class SettingOptionsViewHolder(
        val binding: PlayerSettingRowsBinding,
        private var callback: Callback?,

        ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnFocusChangeListener {

        var option: JVOption? = null

        init {
            binding.apply {
                itemParentLayout.isClickable = true
                itemParentLayout.setOnClickListener(this@SettingOptionsViewHolder)
                itemParentLayout.setOnFocusChangeListener(this@SettingOptionsViewHolder)
            }
        }

        override fun onClick(v: View?) {
            Timber.tag(TAG).d("On Setting Option Clicked")
            for (viewOption: JVOption in optionList) {
                if (optionType == null || AUDIO_POSITION != optionType) {
                    // The comparison result is not applied to the option here
                    val isSame = viewOption.isSelected.equals(viewOption.trackUniqueId.equals(option?.trackUniqueId))
                }else{
                    // When optionType is AUDIO_POSITION (1), an option stays selected only if its
                    // videoQualityType equals the clicked one's. For example, clicking a row of
                    // type "x" selects every option of type "x", and an option whose
                    // videoQualityType is null becomes unselected.
                    val isSame = viewOption.videoQualityType?.equals(option?.videoQualityType)
                    viewOption.isSelected = isSame ?: false
                }
            }
            // The full rebind redraws every check mark before the host is told which option was
            // clicked.
            notifyDataSetChanged()
            callback?.onOptionItemSelected(option, optionType)
        }

        /**
         * Swaps between the focused and unfocused drawables, so the highlight follows focus rather
         * than selection.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                binding.itemParentLayout.background =
                    ContextCompat.getDrawable(binding.itemParentLayout.context, CoreR.drawable.bg_player_right_panel_item_focused)
            } else {
                binding.itemParentLayout.background =
                    ContextCompat.getDrawable(binding.itemParentLayout.context, CoreR.drawable.bg_player_right_panel_item_unfocused)
            }
        }

    }

    interface Callback {
        fun onOptionItemSelected(option: JVOption?, optionType: Int?)
    }
}
