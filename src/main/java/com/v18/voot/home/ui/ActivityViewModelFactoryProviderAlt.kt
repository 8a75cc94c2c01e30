/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws if
 * the fragment is detached.
 */
package com.v18.voot.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProviderAlt(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
