/*
 * Data binding mapper for this module. It hands lookups on to the base adapters mapper through
 * collectDependencies and keeps its own layout table, which starts empty. While the table has no
 * entry for a layout id, get returns 0, so both getDataBinder methods return null. If an id has a
 * positive entry and the view has no tag, they throw instead. No binding id maps to a name, and
 * every tag resolves to layout id 0.
 */
package com.v18.voot.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to internal indices. SparseIntArray.get returns 0 for a missing key, and the
     * binder methods treat 0 as "not handled".
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity is 1 because the list holds one dependency mapper.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        // A known layout on a tagged view also returns null. Only a known layout on an untagged
        // view reaches the throw.
        if (i2 <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Only the first root is checked. The length test comes first, so an empty array returns
        // null before viewArr[0] is read.
        if (viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any tag gives 0, so no layout is recognised by tag here.
        return 0;
    }
}
