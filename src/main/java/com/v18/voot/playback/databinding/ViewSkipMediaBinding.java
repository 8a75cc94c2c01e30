/*
 * Exposes the skip-media button and its container layout. It also holds the JVPlaybackFragment
 * variable that the implementation reads when the button is tapped.
 */
package com.v18.voot.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.playback.ui.JVPlaybackFragment;

public abstract class ViewSkipMediaBinding extends ViewDataBinding {
  @NonNull
  public final JVButton skipMediaButton;

  @NonNull
  public final ConstraintLayout skipMediaLayout;

  /**
   * Assigned through setPlayBackFragment and read again on every click, so the click always sees
   * the current value.
   */
  public JVPlaybackFragment mPlayBackFragment;

  public ViewSkipMediaBinding(Object _bindingComponent, View _root,
      JVButton skipMediaButton, ConstraintLayout skipMediaLayout) {
    super(_bindingComponent, _root, 0);
    this.skipMediaButton = skipMediaButton;
    this.skipMediaLayout = skipMediaLayout;
  }

  public abstract void setPlayBackFragment(@Nullable JVPlaybackFragment playBackFragment);
}
