/*
 * Hilt_JVVerticalGridFragment casts its component to this type and passes itself, cast to
 * JVVerticalGridFragment, on first attach.
 */
package com.v18.voot.home.ui;

/**
 * Cast target for the generated component in the JVVerticalGridFragment's attach path.
 */
public interface JVVerticalGridFragment_GeneratedInjector {
    void injectJVVerticalGridFragment(JVVerticalGridFragment fragment);
}
