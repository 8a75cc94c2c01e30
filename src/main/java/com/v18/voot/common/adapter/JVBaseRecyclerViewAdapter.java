/*
 * Keeps a shared list of JVPreference items for a RecyclerView adapter whose subclasses bind rows
 * through their own view holders. A null list makes the adapter report zero items and ignore
 * edits. Stable ids are turned on in the constructor, so each row's id comes from getItemId, which
 * uses the item's hashCode and falls back to 0 when no item exists at that position.
 */
package com.v18.voot.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.v18.voot.common.data.model.JVPreference;
import com.v18.voot.core.base.JVBaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class JVBaseRecyclerViewAdapter<VH extends JVBaseViewHolder>
        extends RecyclerView.Adapter<VH> {
    public final List<JVPreference> items;

    public JVBaseRecyclerViewAdapter(List<JVPreference> items) {
        this.items = items;
        this.setHasStableIds(true);
    }

    public final void clear() {
        if (items != null) {
            items.clear();
        }
    }

    public final void addAll(Collection<JVPreference> newItems) {
        if (newItems != null && items != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public final JVPreference getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    final public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        JVPreference item = getItem(position);
        return item != null ? item.hashCode() : 0;
    }
}
