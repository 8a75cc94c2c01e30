package com.v18.voot.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer2(private val fragment: Fragment) : Function0<CreationExtras> {
    // No custom extras producer is supplied, so the activity's defaults are used
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * Throws through requireActivity if the fragment is not attached when invoked.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
