/*
 * Supplies view-model creation extras for a fragment. A caller-given producer wins when it returns
 * non-null; otherwise the host activity's default extras are used.
 */
package com.v18.voot.account.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val fragment: Fragment,
    private val extrasProducer: (() -> CreationExtras?)? = null
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
