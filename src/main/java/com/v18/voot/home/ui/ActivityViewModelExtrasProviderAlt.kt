package com.v18.voot.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Same lookup order as the non-Alt extras provider.
 */
internal class ActivityViewModelExtrasProviderAlt(
    private val fragment: Fragment,
) : () -> CreationExtras {
    // No custom extras producer is supplied, so the activity's defaults are used.
    internal val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        // extrasProducer is always null, so the activity's default extras are always returned.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
