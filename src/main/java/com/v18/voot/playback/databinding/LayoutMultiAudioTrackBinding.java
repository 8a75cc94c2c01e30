/*
 * Holds the multi-audio include's root layout and its recycler view as a plain holder, not a data
 * binding. FragmentPlaybackBindingImpl builds it only after confirming that the recycler view
 * exists.
 */
package com.v18.voot.playback.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutMultiAudioTrackBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewMultiAudio;

    public LayoutMultiAudioTrackBinding(ConstraintLayout rootView
            , RecyclerView recyclerViewMultiAudio
            ) {
        this.rootView = rootView;
        this.recyclerViewMultiAudio = recyclerViewMultiAudio;
    }

}
