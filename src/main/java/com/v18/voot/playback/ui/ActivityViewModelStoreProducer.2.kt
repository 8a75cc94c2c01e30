/*
 * Returns the host activity's ViewModelStore, so requested view models live in the activity's
 * scope.
 */
package com.v18.voot.playback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke() = fragment.requireActivity().viewModelStore

}
