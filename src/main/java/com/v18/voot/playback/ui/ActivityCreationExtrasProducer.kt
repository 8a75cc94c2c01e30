/*
 * Supplies ViewModel creation extras from the host activity unless the optional producer returns a
 * non-null value.
 */
package com.v18.voot.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val fragment: Fragment) : Function0<CreationExtras> {

    private val extrasProducer: (() -> CreationExtras?)? = null

    /**
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
