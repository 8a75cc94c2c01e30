/*
 * Leanback vertical grid presenter with no focus zoom, dimming or shadow. Optional spacing is
 * applied to each grid as its holder is set up.
 */
package com.v18.voot.home.presenter;

import androidx.annotation.Nullable;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridPresenter;

public final class JVVerticalGridPresenter extends VerticalGridPresenter {
    public @Nullable Integer verticalSpacing;
    public @Nullable Integer horizontalSpacing;

    public JVVerticalGridPresenter(Integer verticalSpacing, Integer horizontalSpacing) {
        // Zoom factor 0 means no focus zoom; false turns off the focus dimmer.
        super(0, false);
        setShadowEnabled(false);
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public final void initializeGridViewHolder(final VerticalGridPresenter.ViewHolder vh) {
        super.initializeGridViewHolder(vh);
        BaseGridView baseGridView = vh.getGridView();
        // Spacing is set only when positive, so null, 0 or a negative value keeps the grid's own
        // default. A value of 24 gives 24 pixels between rows.
        if (verticalSpacing != null && verticalSpacing > 0 && baseGridView != null) {
            baseGridView.setVerticalSpacing(verticalSpacing != null ? verticalSpacing : 0);
        }
        if (horizontalSpacing != null && horizontalSpacing > 0 && baseGridView != null) {
            baseGridView.setHorizontalSpacing(horizontalSpacing != null ? horizontalSpacing : 0);
        }
    }
}
