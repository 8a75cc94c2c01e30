/*
 * Shows audio language names as focusable, clickable rows and passes clicks and focus gains to a
 * Callback. The owner fills assetBylanguageList, and RecyclerView then calls onCreateViewHolder
 * and onBindViewHolder. Each bind stores the row's JVAssetByLanguage in its holder, so a later
 * click can report that asset and its isSelected flag. Focus changes restyle the row in place, and
 * the row at position 0 asks for focus whenever it is bound.
 */
package com.v18.voot.playback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.playback.databinding.ItemMultiAudioBinding
import timber.log.Timber

class JVMultiAudioAdapter(private var callback: Callback?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "JVMultiAudioAdapter"

    /**
     * Reassigned on every onCreateViewHolder, so it only refers to the most recently inflated row;
     * each holder keeps and uses its own binding instead.
     */
    private lateinit var binding: ItemMultiAudioBinding
    /**
     * Read directly on every bind and count; the adapter sends no change notifications itself, so
     * whoever replaces or edits this list has to notify RecyclerView.
     */
    var assetBylanguageList: ArrayList<JVAssetByLanguage> = ArrayList()

    /**
     * This interface [Callback] reports clicks on multi audio languages and
     * focus changes of the language items.
     */
    interface Callback {
        fun onLanguageClicked(asset: JVAssetByLanguage?, isSelected: Boolean?)
        fun onAudioLanguageFocusChange()
    }

    /**
     * Inner Class [MultiAudioViewHolder] to handle the click of multi audio items.
     * It contains the reference of binding to access the id in it.
     */
    inner class MultiAudioViewHolder(val binding: ItemMultiAudioBinding, var callback: Callback?) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnFocusChangeListener {
        /**
         * Set in onBindViewHolder; until the holder is first bound it stays null, and a click then
         * reports null for both callback arguments.
         */
        var jvAssetByLanguage: JVAssetByLanguage? = null
        init {
            binding.itemParentLayout.isClickable = true
            binding.itemParentLayout.setOnClickListener(this)
            binding.itemParentLayout.onFocusChangeListener = this
        }
        override fun onClick(view: View?) {
            Timber.tag(TAG).d("On language clicked")
            callback?.onLanguageClicked(
                jvAssetByLanguage,
                jvAssetByLanguage?.isSelected
            )
        }
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // The callback fires before the restyling and only on gaining focus; losing focus
                // just resets the look.
                callback?.onAudioLanguageFocusChange()
                binding.itemParentLayout.background =
                    ContextCompat.getDrawable(
                        binding.itemParentLayout.context,
                        com.v18.voot.core.R.drawable.bg_multi_audio_focus
                    )
                JVFontManager.setFont(binding.textLanguageMultiAudio, "jio_type_bold")
            } else {
                // Setting null removes the focus drawable entirely rather than restoring any
                // earlier background.
                binding.itemParentLayout.background = null
                JVFontManager.setFont(binding.textLanguageMultiAudio, "jio_type_regular")
            }
        }
    }

    /**
     * This function logs and returns the size of [assetBylanguageList].
     */
    override fun getItemCount() = assetBylanguageList.size.also {
        // Logs the count on every call, and RecyclerView queries this often, so repeated log lines
        // are expected.
        Timber.tag(TAG).d(it.toString())
    }

    /**
     * This function binds the data in the [assetBylanguageList] with the ids in the layout
     * using DataBinding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MultiAudioViewHolder).apply {
            if (JVAppUtils.isListNotNullOrEmpty(assetBylanguageList)) {
                jvAssetByLanguage = assetBylanguageList[position]
                jvAssetByLanguage?.let { assetByLanguage ->
                    binding.textLanguageMultiAudio.text = assetByLanguage.language
                }
                // Every rebind of position 0 (first layout, scrolling back, a data refresh) pulls
                // focus to the first language, which also runs onFocusChange and the focus
                // callback.
                if (position == 0) {
                    binding.itemParentLayout.requestFocus()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemMultiAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets its own reference to the adapter's callback as it is at creation.
        return MultiAudioViewHolder(binding, callback)
    }
}
