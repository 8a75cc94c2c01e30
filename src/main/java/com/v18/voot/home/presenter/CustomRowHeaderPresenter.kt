/*
 * Lets leanback build the normal row header view holder, then switches the header text to the
 * semi-bold font.
 */
package com.v18.voot.home.presenter

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowHeaderView
import com.v18.voot.core.R

class CustomRowHeaderPresenter : RowHeaderPresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent)

            // Expects the header layout to contain a RowHeaderView with id row_header; the font is
            // loaded through that view's context.
            val rowHeaderView = viewHolder.view.findViewById<RowHeaderView>(R.id.row_header)
            rowHeaderView.typeface = ResourcesCompat.getFont(
                rowHeaderView.context,
                R.font.inter_semi_bold
            )

        return viewHolder
    }
}
