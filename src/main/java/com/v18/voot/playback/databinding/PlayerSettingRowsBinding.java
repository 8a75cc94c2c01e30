/*
 * Holds typed references to the views of one settings row, namely the fan-commentary icon, the
 * parent layout, the checkbox image and the video-quality text. It also offers a factory that
 * inflates the player_setting_rows layout through the default binding component, and a subclass
 * supplies the actual binding logic.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.v18.voot.playback.R;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class PlayerSettingRowsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fanCommentaryIcon;

  @NonNull
  public final ConstraintLayout itemParentLayout;

  @NonNull
  public final ImageView settingOptionsCheckbox;

  @NonNull
  public final JVTextView settingOptionsVideoQuality;

  public PlayerSettingRowsBinding(Object _bindingComponent, View _root,
      ImageView fanCommentaryIcon, ConstraintLayout itemParentLayout, ImageView settingOptionsCheckbox,
      JVTextView settingOptionsVideoQuality) {
    // Zero observable local fields are tracked, which matches onFieldChange in the implementation
    // always returning false.
    super(_bindingComponent, _root, 0);
    this.fanCommentaryIcon = fanCommentaryIcon;
    this.itemParentLayout = itemParentLayout;
    this.settingOptionsCheckbox = settingOptionsCheckbox;
    this.settingOptionsVideoQuality = settingOptionsVideoQuality;
  }

    /**
     * Inflates the layout and binds it through the app's DataBinding mapper.
     */
    public static PlayerSettingRowsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding is built from the player_setting_rows layout resource and comes back already
        // typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.player_setting_rows, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
