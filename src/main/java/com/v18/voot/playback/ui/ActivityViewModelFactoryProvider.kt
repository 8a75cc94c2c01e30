/*
 * Supplies the host activity's default ViewModel factory to a fragment, as a no-argument function
 * that produces factories.
 */
package com.v18.voot.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if called while the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
