package com.v18.voot.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras for activity-scoped view models.
 */
internal class ActivityViewModelExtrasProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
    // No custom extras producer is supplied, so the activity's defaults are used.
    internal val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        // extrasProducer is always null here, so this step never returns early.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
