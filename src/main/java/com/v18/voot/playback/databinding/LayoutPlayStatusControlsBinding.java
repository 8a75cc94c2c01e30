/*
 * Plain holder for the forward/rewind icon row: a final class, not a data binding, that keeps
 * references to two icons and their parent constraint layout.
 */
package com.v18.voot.playback.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutPlayStatusControlsBinding {

    @NonNull
    public final ConstraintLayout playerForwardRewindLayout;

    @NonNull
    public final ImageView playerForwardIcon;

    @NonNull
    public final ImageView playerRewindIcon;

    /**
     * The parameter order (forward icon, layout, rewind icon) differs from the field order, so
     * callers must match it by position.
     */
    public LayoutPlayStatusControlsBinding(@NonNull ImageView playerForwardIcon, @NonNull ConstraintLayout playerForwardRewindLayout, @NonNull ImageView playerRewindIcon) {
        this.playerForwardRewindLayout = playerForwardRewindLayout;
        this.playerForwardIcon = playerForwardIcon;
        this.playerRewindIcon = playerRewindIcon;
    }
}
