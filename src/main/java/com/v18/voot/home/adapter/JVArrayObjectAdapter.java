/*
 * Leanback ArrayObjectAdapter whose presenters come from a JVCardPresenterSelector, with
 * addAllItems appending a whole list after the current items.
 */
package com.v18.voot.home.adapter;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.v18.voot.home.presenter.JVCardPresenterSelector;

import java.util.List;

public final class JVArrayObjectAdapter extends ArrayObjectAdapter {
    public JVArrayObjectAdapter(JVCardPresenterSelector jVCardPresenterSelector) {
        super(jVCardPresenterSelector);
    }

    public final void addAllItems(List<? extends Object> list) {
        // Null or empty lists are ignored, leaving the adapter unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = size();
        int count = list.size();
        if (count != 0) {
            addAll(size, list);
        }
    }
}
