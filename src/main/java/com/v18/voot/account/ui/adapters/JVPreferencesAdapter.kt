/*
 * Shows a list of JVPreference items as language or genre cards. The card type is picked once per
 * adapter from the PreferenceAdapterType given at construction, not per row. Each view holder
 * registers itself as the click and focus listener on its card and keeps the last bound
 * JVPreference. It forwards clicks, with that model and the adapter type, and focus gains to the
 * one OnItemClickListener shared by all holders. Binding goes through the holder's generic
 * onBindData, which ignores any model that is not a JVPreference.
 */
package com.v18.voot.account.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.account.ui.cards.JVGenreItemView
import com.v18.voot.account.ui.cards.JVLanguageItemView
import com.v18.voot.common.adapter.JVBaseRecyclerViewAdapter
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.common.data.model.PreferenceAdapterType
import com.v18.voot.core.base.JVBaseViewHolder

/**
 * Adapter for language and genre preference items.
 * Binds [JVPreference] to [JVLanguageItemView] or [JVGenreItemView] based on [PreferenceAdapterType].
 */
class JVPreferencesAdapter(
    private val onItemClickListener: OnItemClickListener?,
    private val item: MutableList<JVPreference>?,
    private val adapterType: PreferenceAdapterType,
    private val theme: ThemeTemplate?
) : JVBaseRecyclerViewAdapter<JVBaseViewHolder>(item) {


    /**
     * Binding passes the model through getItem.
     */
    override fun onBindViewHolder(holder: JVBaseViewHolder, position: Int) {
        holder.onBindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JVBaseViewHolder {
        // viewType is ignored, so every row of one adapter gets the same card class. Because this
        // when is an expression with no else, it must name every PreferenceAdapterType value.
        return when (adapterType) {
            PreferenceAdapterType.LANGUAGES -> LangGenreDataViewHolder(
                JVLanguageItemView(
                    parent.context,
                    theme
                ), onItemClickListener, adapterType
            )

            PreferenceAdapterType.GENRE -> LangGenreDataViewHolder(
                JVGenreItemView(
                    parent.context,
                    theme
                ), onItemClickListener, adapterType
            )
        }
    }

    class LangGenreDataViewHolder(
        view: View,
        private val onItemClickListener: OnItemClickListener?,
        private val adapterType: PreferenceAdapterType
    ) : JVBaseViewHolder(view),
        View.OnClickListener, View.OnFocusChangeListener {

        /**
         * Last model bound to this holder. It stays null until the first JVPreference bind, so a
         * click before that reports null.
         */
        private var mPreferences: JVPreference? = null

        init {
            view.apply {
                isClickable = true
                setOnClickListener(this@LangGenreDataViewHolder)
                setOnFocusChangeListener(this@LangGenreDataViewHolder)
            }
        }

        override fun <T : Any> onBindData(dataModel: T?, position: Int) {
            // Any other model type leaves mPreferences and the card unchanged, so a recycled
            // holder keeps its previous row's data.
            if (dataModel is JVPreference) {
                mPreferences = dataModel
                when (itemView) {
                    is JVLanguageItemView -> {
                        (itemView as JVLanguageItemView?)?.setData(mPreferences)
                    }

                    is JVGenreItemView -> {
                        (itemView as JVGenreItemView?)?.setData(mPreferences)
                    }
                }
            }
        }

        override fun onClick(view: View) {
            onItemClickListener?.onPreferenceItemClick(mPreferences, adapterType)
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Only focus gains are reported; losing focus calls nothing.
            if (hasFocus) {
                onItemClickListener?.onPreferenceItemFocus()
            }
        }

    }

    interface OnItemClickListener {
        fun onPreferenceItemClick(preference: JVPreference?, type: PreferenceAdapterType)
        fun onPreferenceItemFocus()
    }
}
