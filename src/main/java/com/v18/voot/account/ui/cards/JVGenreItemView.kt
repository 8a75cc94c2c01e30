/*
 * Draws one genre choice as a themed card and restyles it when focus changes. setData stores
 * whether the genre is selected and colors the label and check icon to match. onFocusChanged then
 * uses that stored flag to restore the right label color when focus leaves. setData must therefore
 * run before focus moves for the colors to match the model.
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
import com.v18.voot.account.databinding.ItemGenreBinding
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.utils.JVViewUtils

class JVGenreItemView : JVBaseCard {

    constructor(context: Context, theme: ThemeTemplate?) : super(context) {
        settingTheme = theme
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.item_genre, this, true)
    }

    private lateinit var binding: ItemGenreBinding

    /**
     * Kotlin runs these property initializers before the secondary constructor body, so the theme
     * assigned there is not reset to null.
     */
    private var settingTheme: ThemeTemplate? = null

    /**
     * Cached from the last setData call and read only when focus is lost, to pick the label color.
     */
    private var isGenreSelected = false

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // Asks the label to take focus once the card gains it.
            binding.txtItemGenre.requestFocus()
            binding.lytGenre.background =
                JVViewUtils.getGradientDrawable(
                    Color.parseColor("#D9D6E6"),
                    12f
                )
            binding.txtItemGenre.textSize = 20f
            binding.txtItemGenre.setTextColor(ContextCompat.getColor(context, R.color.color_black))
        } else {
            // Uses the primary theme color for a selected genre and onBackground otherwise. Each
            // falls back to a fixed color when the theme or its value is null.
            if (isGenreSelected) binding.txtItemGenre.setTextColor(
                Color.parseColor(
                    settingTheme?.baseColors?.primary ?: "#D9008D"
                )
            )
            else binding.txtItemGenre.setTextColor(
                Color.parseColor(
                    settingTheme?.baseColors?.onBackground ?: "#FFFFFFFF"
                )
            )
            binding.lytGenre.background =
                JVViewUtils.getGradientDrawable(
                    Color.parseColor("#211E2C"),
                    12f
                )
            binding.txtItemGenre.textSize = 18f
        }
    }

    fun setData(mPreferences: JVPreference?) {
        if (mPreferences != null) {
            binding.txtItemGenre.text = mPreferences.genre
            // isGenreSelected on the model is nullable, so null counts as not selected.
            if (mPreferences.isGenreSelected == true) {
                isGenreSelected = true
                binding.txtItemGenre.setTextColor(
                    Color.parseColor(
                        settingTheme?.baseColors?.primary ?: "#D9008D"
                    )
                )
                binding.imgItemSelect.visibility = VISIBLE
            } else {
                isGenreSelected = false
                binding.txtItemGenre.setTextColor(
                    Color.parseColor(
                        settingTheme?.baseColors?.onBackground ?: "#FFFFFFFF"
                    )
                )
                binding.imgItemSelect.visibility = GONE
            }
        }
    }


}
