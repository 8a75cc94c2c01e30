/*
 * Hilt entry point whose method injects the settings fragment's members.
 */
package com.v18.voot.account.ui.fragments;

public interface JVSettingsFragment_GeneratedInjector {
    void injectJVSettingsFragment();
}
