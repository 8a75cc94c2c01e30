/*
 * Leanback ListRow carrying tray metadata as public mutable fields that callers set and read: card
 * config, template id, position, layout, id and title.
 */
package com.v18.voot.home.adapter;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.v18.gardarix.data.config.domain.model.TrayTitle;
import com.v18.voot.common.data.model.JVCardConfig;

public final class JVListRow extends ListRow {
    public JVCardConfig cardConfig;
    public String cardTemplateId;
    public Integer trayPosition;
    public String trayLayout = null;
    public String trayID = null;
    public TrayTitle trayTitle = null;

    public JVListRow(HeaderItem headerItem, ObjectAdapter objectAdapter) {
        super(headerItem, objectAdapter);
        // Both constructors start trayPosition at 0; every other field starts null.
        this.trayPosition = 0;
    }

    public JVListRow(ObjectAdapter objectAdapter) {
        super(objectAdapter);
        this.trayPosition = 0;
    }
}
