/*
 * Exposes the two views of one audio-language list item, the parent layout and the language text,
 * and inflates that layout through data binding. inflate hands the inflater, layout and parent to
 * the data binding library with its default component, and the library picks the implementation
 * that builds this object.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.v18.voot.playback.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ItemMultiAudioBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout itemParentLayout;

    @NonNull
    public final JVTextView textLanguageMultiAudio;

    public ItemMultiAudioBinding(Object _bindingComponent, View _root
            , ConstraintLayout itemParentLayout
            , JVTextView textLanguageMultiAudio
            ) {
        // Zero observable fields: the item has no variables to track.
        super(_bindingComponent, _root, 0);
        this.itemParentLayout = itemParentLayout;
        this.textLanguageMultiAudio = textLanguageMultiAudio;
    }

    /**
     * Inflates the layout and binds it through the app's DataBinding mapper.
     */
    public static ItemMultiAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_multi_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
