/*
 * Presents content rows without focus zoom or shadows, and uses CustomRowHeaderPresenter for their
 * headers. After the default binding, a JVListRow restyles its header text from its tray title and
 * can hide the header entirely.
 */
package com.v18.voot.home.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowHeaderView
import androidx.leanback.widget.RowPresenter
import com.v18.voot.core.R
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.adapter.JVListRow

class JVListRowPresenter : ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE) {

    init {
        shadowEnabled = false
        headerPresenter = CustomRowHeaderPresenter()
    }

    @SuppressLint("RestrictedApi")
    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)

        // Rows that are not JVListRow keep the default header styling.
        if (item is JVListRow) {
            if (item.headerItem != null) {
                val trayTitle = item.trayTitle
                val view = holder.headerViewHolder.view.findViewById<RowHeaderView>(R.id.row_header)
                // The tray font size is taken in dp, defaulting to 14, and converted to pixels,
                // because setTextSize is given COMPLEX_UNIT_PX.
                view.setTextSize(COMPLEX_UNIT_PX, JVAppUtils.dpToPx(view.context, (trayTitle?.fontSize ?: 14).toFloat()))
                view.setTextColor(Color.parseColor(trayTitle?.fontColor ?: "#FFFFFF"))
            }
            // Only an explicit false hides the header. Null or true leaves its visibility as it
            // already is.
            if (item.trayTitle?.show == false) {
                holder.headerViewHolder?.view.let { it?.visibility = View.GONE }
            }
        }
    }
}
