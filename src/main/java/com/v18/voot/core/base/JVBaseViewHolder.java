/*
 * Base RecyclerView view holder. Subclasses fill their view from an item of any type and its
 * adapter position.
 */
package com.v18.voot.core.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class JVBaseViewHolder extends RecyclerView.ViewHolder {
    public JVBaseViewHolder(View view) {
        super(view);
    }

    public abstract <T> void onBindData(T data, int bindingAdapterPosition);
}
