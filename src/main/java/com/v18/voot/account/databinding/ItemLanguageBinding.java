/*
 * Holds the views of a language list item: its container, the language name, a second
 * local-language name and a selection image.
 */
package com.v18.voot.account.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ItemLanguageBinding extends ViewDataBinding {
    public final ImageView imgItemSelect;
    public final ConstraintLayout lytLanguage;
    public final JVTextView txtLang;
    public final JVTextView txtLocalLang;

    public ItemLanguageBinding(Object bindingComponent, View root, ImageView imgItemSelect, ConstraintLayout lytLanguage, JVTextView txtLang, JVTextView txtLocalLang) {
        // The 0 tells the base class that this layout tracks no observable fields.
        super(bindingComponent, root, 0);
        this.imgItemSelect = imgItemSelect;
        this.lytLanguage = lytLanguage;
        this.txtLang = txtLang;
        this.txtLocalLang = txtLocalLang;
    }
}
