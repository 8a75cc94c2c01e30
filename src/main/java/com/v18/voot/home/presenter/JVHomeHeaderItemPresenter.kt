/*
 * Builds and styles the entries of a leanback browse side menu, where each entry is a ListRow
 * whose JVCustomHeaderItem carries a tab with a route. Binding compares the tab's route, ignoring
 * case, with the route the Callback reports as selected. It then sets the icon opacity, the tinted
 * icon, the font, the text size and the theme colour, and installs a focus listener. On each focus
 * change that listener restyles the same views through updateMenuItemState. onSelectLevelChanged
 * separately fades the whole entry between the unselected alpha, read when a holder is created,
 * and full opacity.
 */
package com.v18.voot.home.presenter

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.home.R
import com.v18.voot.home.databinding.ViewHomeHeaderBinding
import com.v18.voot.home.widget.JVCustomHeaderItem

class JVHomeHeaderItemPresenter(
    private var callback: Callback?,
    private var menuTheme: ThemeTemplate?,
) : RowHeaderPresenter() {
    /**
     * Stays 0 until the first onCreateViewHolder reads the resource, so the fade in
     * onSelectLevelChanged depends on a holder having been created first.
     */
    private var mUnselectedAlpha = 0f

    /**
     * Supplies the route of the currently selected menu. Both bind and focus handling match it
     * against each tab's route, ignoring case.
     */
    interface Callback {
        fun getSelectedMenu(): String?
    }

    /**
     * Holds only the most recently inflated binding; onBindViewHolder binds the holder's own view
     * and uses this only when no holder view is given.
     */
    private lateinit var binding: ViewHomeHeaderBinding

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // With base 1 and parent base 1, getFraction returns the resource's fraction unscaled.
        mUnselectedAlpha = parent.resources
            .getFraction(com.v18.voot.core.R.fraction.lb_browse_header_unselect_alpha, 1, 1)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_home_header, null, false)
        binding = ViewHomeHeaderBinding.bind(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // Any item that is not a ListRow with a JVCustomHeaderItem header makes these casts throw.
        // A header whose tab is null leaves the view untouched, so a recycled view keeps its
        // previous content.
        val row: ListRow = item as ListRow
        val customHeaderItem = row.headerItem as JVCustomHeaderItem
        customHeaderItem.tab?.let { tabData ->
            (viewHolder?.view?.let { ViewHomeHeaderBinding.bind(it) } ?: binding).apply {
                if (headerText.context != null) {
                    headerText.text = customHeaderItem.name
                    headerText.tag = tabData.route
                    // Selected style: opaque icon, 16 size and the theme's content colour,
                    // defaulting to opaque white. Color.parseColor throws on a malformed theme
                    // string.
                    if (callback?.getSelectedMenu() != null && callback?.getSelectedMenu().equals(tabData.route, true)) {
                        headerIcon.alpha = 1.0f
                        setImage(customHeaderItem, headerIcon)
                        JVFontManager.setFont(headerText, "jio_type_bold")
                        headerText.setTextSize(
                            COMPLEX_UNIT_PX,
                            headerText.resources.getDimension(R.dimen.text_size_16),
                        )
                        headerText.setTextColor(Color.parseColor(menuTheme?.mainMenuTheme?.contentColor ?: "#FFFFFFFF"))
                    } else {
                        // Unselected style: half-transparent icon, 14 size and the inactive title
                        // colour, defaulting to half-transparent white.
                        headerIcon.alpha = 0.5f
                        setImage(customHeaderItem, headerIcon)
                        JVFontManager.setFont(headerText, "jio_type_bold")
                        headerText.setTextSize(
                            COMPLEX_UNIT_PX,
                            headerText.resources.getDimension(R.dimen.text_size_14),
                        )
                        headerText.setTextColor(
                            Color.parseColor(
                                menuTheme?.mainMenuTheme?.titleInactiveColor
                                    ?: "#80FFFFFF",
                            ),
                        )
                    }
                    // The settings entry gets extra spacing above it
                    if (JVScreen.Settings.route.equals(tabData.route, true)) {
                        // The resources block only guards against null. The margin is written into
                        // the holder view's own layout params.
                        headerText.context?.resources?.apply {
                            (viewHolder?.view?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                headerText.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_76)
                        }
                    }
                    headerLayout.tag = tabData.route
                    // Assigning the listener replaces any earlier one, so a rebound view reacts
                    // with the views and header item from this bind.
                    headerLayout.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            updateMenuItemState(
                                headerIcon,
                                headerText,
                                customHeaderItem,
                                hasFocus,
                            )
                        }
                }
            }
        }
    }

    /**
     * Picks one of three styles. The selected route wins whatever the focus. A focused, unselected
     * entry gets the 16 size and the active title colour. Anything else gets the inactive style.
     * Unlike onBindViewHolder, an empty selected route here never counts as a match.
     */
    fun updateMenuItemState(
        icon: ImageView?, header: TextView?,
        customHeaderItem: JVCustomHeaderItem,
        hasFocus: Boolean,
    ) {
        if (icon != null && header != null && header.context != null) {
            if (callback?.getSelectedMenu() != null && !TextUtils.isEmpty(callback?.getSelectedMenu()) &&
                callback?.getSelectedMenu().equals(customHeaderItem.tab?.route, true)
            ) {
                icon.alpha = 1.0f
                setImage(customHeaderItem, icon)
                JVFontManager.setFont(header, "jio_type_bold")
                header.setTextSize(COMPLEX_UNIT_PX, header.resources.getDimension(R.dimen.text_size_16))
                header.setTextColor(Color.parseColor(menuTheme?.mainMenuTheme?.contentColor ?: "#FFFFFFFF"))
            } else {
                if (hasFocus) {
                    icon.alpha = 1.0f
                    setImage(customHeaderItem, icon)
                    JVFontManager.setFont(header, "jio_type_bold")
                    header.setTextSize(COMPLEX_UNIT_PX, header.resources.getDimension(R.dimen.text_size_16))
                    header.setTextColor(Color.parseColor(menuTheme?.mainMenuTheme?.titleActiveColor ?: "#FFFFFFFF"))
                } else {
                    icon.alpha = 0.5f
                    setImage(customHeaderItem, icon)
                    JVFontManager.setFont(header, "jio_type_bold")
                    header.setTextSize(COMPLEX_UNIT_PX, header.resources.getDimension(R.dimen.text_size_14))
                    header.setTextColor(
                        Color.parseColor(
                            menuTheme?.mainMenuTheme?.titleInactiveColor
                                ?: "#80FFFFFF",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Resolves the icon from the tab's inactive icon URL through JVAppUtils.getMenuIcon. A null or
     * empty result loads nothing and leaves the previous image and tint in place. Otherwise the
     * icon is tinted with the primary colour when selected and with white when not.
     */
    fun setImage(customHeaderItem: JVCustomHeaderItem, headerIcon: ImageView) {
        val menuIcon = JVAppUtils.getMenuIcon(customHeaderItem.tab?.svgInactiveIconUrl)
        if (!menuIcon.isNullOrEmpty()) {
            JVImageLoader.loadImage(headerIcon, menuIcon)
            // Copies the mutable property into a local so the null check holds for the calls that
            // follow.
            val callback = callback
            if (callback != null && !TextUtils.isEmpty(callback.getSelectedMenu()) && callback.getSelectedMenu().equals(customHeaderItem.tab?.route, true)) {
                headerIcon.setColorFilter(
                    ContextCompat.getColor(
                        headerIcon.context,
                        com.v18.voot.core.R.color.newColorPrimary,
                    ),
                )
            } else {
                headerIcon.setColorFilter(
                    ContextCompat.getColor(
                        headerIcon.context,
                        com.v18.voot.core.R.color.colorWhite,
                    ),
                )
            }
        }
    }

    override fun onSelectLevelChanged(holder: ViewHolder) {
        // Interpolates linearly from the unselected alpha to 1. For example, an unselected alpha
        // of 0.5 at select level 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
        holder.view.alpha = mUnselectedAlpha + holder.getSelectLevel() * (1.0f - mUnselectedAlpha)
    }
}
