/*
 * Declares the views of the settings screen as public final fields, so callers can reach them
 * without looking them up. The constructor only stores the views it is given, and the subclass
 * decides which view lands in which field. inflate is the usual entry point: it inflates the
 * fragment_settings layout and returns the binding that the default binding component creates for
 * it.
 */
package com.v18.voot.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.v18.voot.account.R;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.v18.voot.common.databinding.ViewErrorBinding;
import com.v18.voot.core.widgets.JVTextView;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    public final VerticalGridView gridPreferences;
    public final ImageView imgQrcode;
    /**
     * Included error layout wrapped in its own binding; it is null when the inflated layout has no
     * such view.
     */
    public final ViewErrorBinding layoutError;
    public final LinearLayout lytHelpFeedback;
    public final ConstraintLayout lytSetting;
    public final RecyclerView settingItemRecyclerView;
    public final CircularProgressIndicator settingProgressbar;
    public final JVTextView textMuxVersion;
    public final JVTextView textPleaseVisit;
    public final JVTextView textVersion;
    public final JVTextView txtFeedbackLink;
    public final JVTextView txtHeading;
    public final JVTextView txtSetting;

    public FragmentSettingsBinding(Object bindingComponent, View root, VerticalGridView gridPreferences, ImageView imgQrcode, ViewErrorBinding layoutError, LinearLayout lytHelpFeedback, ConstraintLayout lytSetting, RecyclerView settingItemRecyclerView, CircularProgressIndicator settingProgressbar, JVTextView textMuxVersion, JVTextView textPleaseVisit, JVTextView textVersion, JVTextView txtFeedbackLink, JVTextView txtHeading, JVTextView txtSetting) {
        // The 0 tells the base class that this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.gridPreferences = gridPreferences;
        this.imgQrcode = imgQrcode;
        this.layoutError = layoutError;
        this.lytHelpFeedback = lytHelpFeedback;
        this.lytSetting = lytSetting;
        this.settingItemRecyclerView = settingItemRecyclerView;
        this.settingProgressbar = settingProgressbar;
        this.textMuxVersion = textMuxVersion;
        this.textPleaseVisit = textPleaseVisit;
        this.textVersion = textVersion;
        this.txtFeedbackLink = txtFeedbackLink;
        this.txtHeading = txtHeading;
        this.txtSetting = txtSetting;
    }

    /**
     * Takes no argument, unlike the other screens' setFragment, so there is no fragment to bind
     * here.
     */
    public abstract void setFragment();

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
