/*
 * Supplies the host activity's default ViewModel factory, so fragment lookups build view models
 * the activity's way; throws when detached.
 */
package com.v18.voot.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
