/*
 * Callback for an asset click, with its title and list position.
 */
package com.v18.voot.home.listener;

import com.v18.voot.core.model.JVAsset;

public interface JVOnItemClickListener {
    void onItemClick( JVAsset asset, String title, int position);
}
