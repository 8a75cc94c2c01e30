/*
 * Draws one language choice as a themed card showing the language name, its native name, and a
 * check icon when selected. setData fills both texts, caches the selection flag and colors the
 * native name. onFocusChanged swaps the background, name size and text colors on focus gain. On
 * focus loss it uses the cached flag to restore the native-name color, so that color is only as
 * current as the last setData call.
 */
package com.v18.voot.account.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.account.R
import com.v18.voot.account.databinding.ItemLanguageBinding
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.utils.JVViewUtils

class JVLanguageItemView : JVBaseCard {

    constructor(context: Context, theme: ThemeTemplate?) : super(context) {
        settingTheme = theme
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.item_language, this, true)
    }

    private lateinit var binding: ItemLanguageBinding

    private var isLanguageSelected = false

    /**
     * Assigned in the constructor body, which runs after these initializers, so the null default
     * does not overwrite it.
     */
    private var settingTheme: ThemeTemplate? = null

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Unlike the genre card, focus stays on the card itself. Both texts take the same resource
        // color while focused.
        if (gainFocus) {
            binding.lytLanguage.background =
                JVViewUtils.getGradientDrawable(
                    Color.parseColor("#D9D6E6"),
                    12f
                )
            binding.txtLang.textSize = 20f
            binding.txtLang.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_unselected_preference
                )
            )
            binding.txtLocalLang.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_unselected_preference
                )
            )
        } else {
            // For an unselected language, focus loss uses the color_bg_selected_preference
            // resource. setData instead uses the theme's onBackground or its fallback, so the two
            // paths can leave different colors.
            if (isLanguageSelected) binding.txtLocalLang.setTextColor(
                Color.parseColor(
                    settingTheme?.baseColors?.primary ?: "#D9008D"
                )
            )
            else binding.txtLocalLang.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_selected_preference
                )
            )
            binding.lytLanguage.background =
                JVViewUtils.getGradientDrawable(
                    Color.parseColor("#211E2C"),
                    12f
                )
            // The name size returns from 20 to 18, and its color returns to the resource used for
            // the unfocused state.
            binding.txtLang.textSize = 18f
            binding.txtLang.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_selected_preference
                )
            )
        }
    }

    fun setData(mPreferences: JVPreference?) {
        if (mPreferences != null) {
            binding.txtLocalLang.text = mPreferences.native
            // setData leaves txtLang's color alone, so it keeps the layout's color or the one set
            // by the last focus change.
            binding.txtLang.text = mPreferences.name
            // A null isLanguageSelected counts as not selected.
            if (mPreferences.isLanguageSelected == true) {
                isLanguageSelected = true
                binding.txtLocalLang.setTextColor(
                    Color.parseColor(
                        settingTheme?.baseColors?.primary ?: "#D9008D"
                    )
                )
                binding.imgItemSelect.visibility = VISIBLE
            } else {
                isLanguageSelected = false
                binding.txtLocalLang.setTextColor(
                    Color.parseColor(
                        settingTheme?.baseColors?.onBackground ?: "#FFFFFFFF"
                    )
                )
                binding.imgItemSelect.visibility = GONE
            }
        }
    }
}
