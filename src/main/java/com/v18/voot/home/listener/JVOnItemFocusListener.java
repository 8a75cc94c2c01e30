/*
 * Callback passing the asset that has just received focus.
 */
package com.v18.voot.home.listener;

import com.v18.voot.core.model.JVAsset;

public interface JVOnItemFocusListener {
    void onItemFocus( JVAsset asset);
}
