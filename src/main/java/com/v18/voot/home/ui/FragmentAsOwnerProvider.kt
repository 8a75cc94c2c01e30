/*
 * Returns the given fragment itself, so it serves as the owner.
 */
package com.v18.voot.home.ui

import androidx.fragment.app.Fragment

internal class FragmentAsOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
