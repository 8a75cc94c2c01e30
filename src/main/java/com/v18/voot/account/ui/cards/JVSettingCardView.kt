/*
 * A settings list card that shows one preference's text and restyles it by focus and by whether
 * that preference is selected. setData records the selection flag and applies the first style.
 * onFocusChanged reads the flag so that a selected item keeps its highlight colour when focus
 * leaves, while an unselected item dims to half alpha. Since the flag starts false, setData should
 * run before focus changes for the style to match the data.
 */
package com.v18.voot.account.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.account.R
import com.v18.voot.account.databinding.ItemSettingBinding
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.utils.JVFontManager

class JVSettingCardView(context: Context, private var settingTheme: ThemeTemplate?) : JVBaseCard(context) {
    private var binding: ItemSettingBinding
    /**
     * Set only by setData, so before any data arrives the card styles itself as unselected.
     */
    private var isOptionSelected: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this card.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_setting,
            this,
            true
        )
    }

    override fun onFocusChanged(hasFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        if (hasFocus) {
            // A selected item keeps its highlight style while focused; only an unselected one
            // turns white and bold.
            if (!isOptionSelected) {
                binding.txtItem.setTextColor(Color.parseColor("#FFFFFFFF"))
                JVFontManager.setFont(binding.txtItem, "jio_type_bold")
                binding.txtItem.requestFocus()
                binding.txtItem.alpha = 1.0f
            }
        } else {
            if (isOptionSelected) {
                binding.txtItem.setTextColor(Color.parseColor("#79007F"))
                JVFontManager.setFont(binding.txtItem, "jio_type_bold")
                binding.txtItem.alpha = 1.0f
            } else {
                binding.txtItem.alpha = 0.5f
                // Falls back to opaque white when the theme or its onBackground colour is null;
                // parseColor throws on a malformed theme string.
                binding.txtItem.setTextColor(Color.parseColor(settingTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))
                JVFontManager.setFont(binding.txtItem, "jio_type_regular")
            }
        }
    }

    fun setData(data: JVPreference?) {
        // A null preference leaves the text, the style and the flag unchanged.
        data?.let { jvPreference ->
            if (jvPreference.isSelected == true) {
                isOptionSelected = true
                binding.txtItem.setTextColor(Color.parseColor("#79007F"))
                JVFontManager.setFont(binding.txtItem, "jio_type_bold")
                binding.txtItem.alpha = 1.0f
            } else {
                isOptionSelected = false
                binding.txtItem.alpha = 0.5f
                binding.txtItem.setTextColor(Color.parseColor(settingTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))
                JVFontManager.setFont(binding.txtItem, "jio_type_regular")
            }
            binding.txtItem.text = jvPreference.settingItem
        }
    }
}
