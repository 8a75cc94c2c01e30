/*
 * A RecyclerView adapter that shows a list of search suggestion strings, one TextView per row.
 * Tapping a row sends its string to Callback.onSuggestionClick. A null list shows no rows.
 */
package com.v18.voot.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.v18.voot.common.R

class JVSuggestionAdapter(private val mList: List<String>?, private val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_suggestion_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A click listener is set on every bind, so a recycled view reports the string it
        // currently shows.
        val suggestion = mList?.get(position)
        (holder as ViewHolder).tvSuggestion.text = suggestion
        holder.tvSuggestion.setOnClickListener { callback.onSuggestionClick(suggestion) }
    }

    override fun getItemCount(): Int {
        // A null list gives a count of 0, so get is never reached through a null list.
        return mList?.size ?: 0
    }

    interface Callback {
        fun onSuggestionClick(suggestion: String?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSuggestion: TextView = itemView.findViewById(R.id.tv_suggestions_search)
    }
}
